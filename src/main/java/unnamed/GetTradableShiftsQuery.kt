/*
 * Defines a GraphQL query on the Apollo Android runtime that fetches the tradable shifts for a
 * given shift and location, with optional filters. The outer class supplies the query text,
 * operation id, name and variables, and the runtime serializes those variables through the
 * variables marshaller. The runtime parses the response through Data.invoke, which goes into
 * GetTradableShifts, then into each TradableShift and its Fragments, and into the Cursor. Each
 * nested class pairs a RESPONSE_FIELDS array with an invoke reader and a marshaller that use the
 * same indexes, so adding or reordering a field means changing all three together. Fields declared
 * non-null are checked with !!, so a missing one makes parsing throw.
 */
package unnamed

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser

import fragment.GqlShiftDetails

import okio.BufferedSource
import okio.ByteString

import type.CustomType
import type.TradableShiftsFilters

/**
 * filters defaults to Input.absent(), which leaves the filters key out of both valueMap and the
 * marshalled variables; a defined Input holding null still writes the key with a null value.
 */
data class GetTradableShiftsQuery(val shiftId: String, val locationId: String, val filters: Input<TradableShiftsFilters?> = com.apollographql.apollo.api.Input.absent()) : Query<GetTradableShiftsQuery.Data, GetTradableShiftsQuery.Data, Operation.Variables> {

	/**
	 * Transient so Java serialization skips this anonymous object; it reads shiftId, locationId
	 * and filters from the enclosing query each time it is called.
	 */
	@Transient
	private val variables = object : Operation.Variables() {
		// Builds a new map on every call: shiftId and locationId are always present, and filters
		// only when defined, so a query built with default filters yields exactly two entries.
		override fun valueMap(): Map<String, Any?> {
			val result = mutableMapOf<String, Any?>()
			result["shiftId"] = shiftId
			result["locationId"] = locationId
			if (filters.defined) {
				result["filters"] = filters.value
			}
			return result
		}

		// IDs are written through CustomType.ID so any adapter registered for that scalar is
		// applied; filters uses its own marshaller, or null when the defined value is null.
		override fun marshaller() = InputFieldMarshaller {
			it.writeCustom("shiftId", CustomType.ID, shiftId)
			it.writeCustom("locationId", CustomType.ID, locationId)
			if (filters.defined) {
				it.writeObject("filters", filters.value?.marshaller())
			}
		}
	}

	override fun queryDocument() = QUERY_DOCUMENT

	override fun variables() = variables

	override fun name() = OPERATION_NAME

	/**
	 * Parsing starts here: the reader is placed at the response data object and handed to
	 * Data.invoke.
	 */
	override fun responseFieldMapper() = ResponseFieldMapper {
		Data.invoke(it)
	}

	/**
	 * The ByteString and default-adapter overloads below all end up in this BufferedSource form.
	 */
	@Throws(java.io.IOException::class)
	override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters) = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

	@Throws(java.io.IOException::class)
	override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters) = parse(okio.Buffer().write(byteString), scalarTypeAdapters)

	@Throws(java.io.IOException::class)
	override fun parse(source: BufferedSource) = parse(source, ScalarTypeAdapters.DEFAULT)

	@Throws(java.io.IOException::class)
	override fun parse(byteString: ByteString) = parse(byteString, ScalarTypeAdapters.DEFAULT)

	/**
	 * The defaults turn off automatic persisted queries and include the full query document in the
	 * body.
	 */
	override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters) = OperationRequestBodyComposer.compose(this@GetTradableShiftsQuery, false, true, scalarTypeAdapters)

	override fun composeRequestBody() = OperationRequestBodyComposer.compose(this@GetTradableShiftsQuery, false, true, ScalarTypeAdapters.DEFAULT)

	override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters) = OperationRequestBodyComposer.compose(this@GetTradableShiftsQuery, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

	/**
	 * Returns the fixed OPERATION_ID constant rather than computing it from QUERY_DOCUMENT.
	 */
	override fun operationId() = OPERATION_ID

	/**
	 * The data type and the wrapped type are the same, so the parsed data is returned unchanged.
	 */
	override fun wrapData(data: Data?) = data

	data class TradableShift(val __typename: String = "Shift", val fragments: Fragments) {
		fun marshaller() = ResponseFieldMarshaller {
			it.writeString(RESPONSE_FIELDS[0], this@TradableShift.__typename)
			this@TradableShift.fragments.marshaller().marshal(it)
		}

		companion object {
			private val RESPONSE_FIELDS = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forString("__typename", "__typename", null, false, null))

			/**
			 * __typename and the fragment fields are both read from the same reader, because the
			 * fragment's fields sit in the same JSON object as __typename.
			 */
			operator fun invoke(reader: ResponseReader): TradableShift {
				val __typename = reader.readString(RESPONSE_FIELDS[0])!!
				val fragments = Fragments.invoke(reader)
				return TradableShift(__typename, fragments)
			}

			fun Mapper() = ResponseFieldMapper {
				TradableShift.invoke(it)
			}
		}
		/**
		 * Holds the gqlShiftDetails fragment, which is parsed from the shift object itself and not
		 * from a nested field.
		 */
		data class Fragments(val gqlShiftDetails: GqlShiftDetails) {
			fun marshaller() = ResponseFieldMarshaller {
				it.writeFragment(this@Fragments.gqlShiftDetails.marshaller())
			}

			companion object {
				private val RESPONSE_FIELDS = arrayOf(
					ResponseField.forFragment("__typename", "__typename", null))

				operator fun invoke(reader: ResponseReader): Fragments {
					// The fragment field has no type conditions, so it is always read; a null
					// result throws a NullPointerException through !!.
					val gqlShiftDetails = reader.readFragment<GqlShiftDetails>(RESPONSE_FIELDS[0]) { GqlShiftDetails.invoke(it) }!!
					return Fragments(gqlShiftDetails)
				}

				fun Mapper() = ResponseFieldMapper {
					Fragments.invoke(it)
				}
			}
		}
	}

	/**
	 * next is the only nullable field in this response, and it is read as the ID custom type.
	 */
	data class Cursor(val __typename: String = "Cursor", val next: String?) {
		fun marshaller() = ResponseFieldMarshaller {
			it.writeString(RESPONSE_FIELDS[0], this@Cursor.__typename)
			// The cast is needed because RESPONSE_FIELDS is typed Array<ResponseField>, while
			// writeCustom needs a CustomTypeField.
			it.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Cursor.next)
		}

		companion object {
			private val RESPONSE_FIELDS = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forCustomType("next", "next", null, true, CustomType.ID, null))

			operator fun invoke(reader: ResponseReader): Cursor {
				val __typename = reader.readString(RESPONSE_FIELDS[0])!!
				val next = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
				return Cursor(__typename, next)
			}

			fun Mapper() = ResponseFieldMapper {
				Cursor.invoke(it)
			}
		}
	}

	data class GetTradableShifts(val __typename: String = "TradableShiftsResponse", val tradableShifts: List<TradableShift>, val cursor: Cursor) {
		fun marshaller() = ResponseFieldMarshaller {
			it.writeString(RESPONSE_FIELDS[0], this@GetTradableShifts.__typename)
			// Each shift is written as a nested object through its own marshaller; an empty list
			// writes an empty array.
			it.writeList(RESPONSE_FIELDS[1], this@GetTradableShifts.tradableShifts) { value, listItemWriter ->
				value?.forEach { value -> listItemWriter.writeObject(value.marshaller()) }
			}
			it.writeObject(RESPONSE_FIELDS[2], cursor.marshaller())
		}

		companion object {
			private val RESPONSE_FIELDS = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forList("tradableShifts", "tradableShifts", null, false, null),
				ResponseField.forObject("cursor", "cursor", null, false, null))

			operator fun invoke(reader: ResponseReader): GetTradableShifts {
				val __typename = reader.readString(RESPONSE_FIELDS[0])!!
				// readList returns a nullable list of nullable items; the reader for each item
				// builds a TradableShift from that item's object.
				val tradableShifts = reader.readList<TradableShift>(RESPONSE_FIELDS[1]) { listItemReader -> listItemReader.readObject<TradableShift> { TradableShift.invoke(it) } }
				val cursor = reader.readObject<Cursor>(RESPONSE_FIELDS[2]) { Cursor.invoke(it) }!!
				// The !! on the list and on each element means that a null list, or a list such as
				// [shiftA, null], throws instead of producing a partial result.
				return GetTradableShifts(__typename, tradableShifts!!.map { it!! }, cursor)
			}

			fun Mapper() = ResponseFieldMapper {
				GetTradableShifts.invoke(it)
			}
		}
	}

	data class Data(val getTradableShifts: GetTradableShifts) : Operation.Data {
		override fun marshaller() = ResponseFieldMarshaller {
			it.writeObject(RESPONSE_FIELDS[0], this@Data.getTradableShifts.marshaller())
		}

		companion object {
			/**
			 * Each argument refers by name to an operation variable rather than holding a literal,
			 * so the runtime resolves it from valueMap.
			 */
			private val RESPONSE_FIELDS = arrayOf(
				ResponseField.forObject("getTradableShifts", "getTradableShifts", mapOf<String, Any>(
					"shiftId" to mapOf(
						"kind" to "Variable",
						"variableName" to "shiftId"),
					"locationId" to mapOf(
						"kind" to "Variable",
						"variableName" to "locationId"),
					"filters" to mapOf(
						"kind" to "Variable",
						"variableName" to "filters")), false, null))

			operator fun invoke(reader: ResponseReader): Data {
				val getTradableShifts = reader.readObject<GetTradableShifts>(RESPONSE_FIELDS[0]) { GetTradableShifts.invoke(it) }!!
				return Data(getTradableShifts)
			}

			fun Mapper() = ResponseFieldMapper {
				Data.invoke(it)
			}
		}
	}

	companion object {
		const val OPERATION_ID = "1d07b4c1201f2efb8d6346a1712c59c84008de7ba3e1c82817dfc46efb3c5d15"
		/**
		 * minify collapses the whitespace in the query text, and the document carries the
		 * gqlShiftDetails fragment definition that Fragments and GqlShiftDetails parse.
		 */
		val QUERY_DOCUMENT = QueryDocumentMinifier.minify("query GetTradableShifts(\$shiftId: ID!, \$locationId: ID!, \$filters: TradableShiftsFilters) {\n  getTradableShifts(shiftId: \$shiftId, locationId: \$locationId, filters: \$filters) {\n    __typename\n    tradableShifts {\n      __typename\n      ...gqlShiftDetails\n    }\n    cursor {\n      __typename\n      next\n    }\n  }\n}\nfragment gqlShiftDetails on Shift {\n  __typename\n  id\n  user {\n    __typename\n    userId\n    firstName\n    lastName\n    photo\n  }\n  location {\n    __typename\n    id\n    address\n  }\n  department {\n    __typename\n    id\n    name\n  }\n  role {\n    __typename\n    id\n    name\n    color\n  }\n  start\n  end\n  close\n  businessDecline\n  notes\n  publishStatus\n  attendanceStatus\n  open\n}")
		/**
		 * The name returned here matches the operation name declared in QUERY_DOCUMENT.
		 */
		val OPERATION_NAME: OperationName = object : OperationName {
			override fun name() = "GetTradableShifts"
		}
	}
}
