/*
 * Builds and runs one GraphQL query that fetches the shift pool requests of a company, narrowed by
 * optional user, status, shift and offer-type filters. The constructor values become the request
 * variables through valueMap and the marshaller, and composeRequestBody sends them with the query
 * text. A response is parsed by SimpleOperationResponseParser, which calls Data.Mapper. Reading
 * then goes from Data to GetShiftPoolRequests, to each ShiftPoolRequest, and through Fragments to
 * GqlShiftTradeDetails. Each level's marshaller writes the same shape back out, and every required
 * field read with !! throws if the response leaves it null.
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
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import fragment.GqlShiftTradeDetails
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import type.CustomType

/**
 * Only companyId is required; each other filter defaults to Input.absent(), so it is left out of
 * the variables unless the caller defines it.
 */
data class GetShiftPoolRequestsQuery(
    val companyId: String,
    val offeredByUserId: Input<String> = Input.absent(),
    val offeredToUserId: Input<String> = Input.absent(),
    val status: Input<List<String>> = Input.absent(),
    val shiftId: Input<String> = Input.absent(),
    val offerType: Input<List<String>> = Input.absent()
) : Query<GetShiftPoolRequestsQuery.Data, GetShiftPoolRequestsQuery.Data, Operation.Variables> {
  /**
   * Built once from the constructor properties. It is marked transient, so JVM serialization of
   * the query skips it.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Produces the plain variable map, for example for the request body; map order follows
    // insertion order.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      // companyId is always present because the query declares it as ID!.
      result["companyId"] = companyId
      // The check is on defined, not on null, so a defined Input holding null still adds the key
      // with a null value, while an absent Input adds no key at all.
      if (offeredByUserId.defined) {
        result["offeredByUserId"] = offeredByUserId.value
      }
      if (offeredToUserId.defined) {
        result["offeredToUserId"] = offeredToUserId.value
      }
      if (status.defined) {
        result["status"] = status.value
      }
      if (shiftId.defined) {
        result["shiftId"] = shiftId.value
      }
      if (offerType.defined) {
        result["offerType"] = offerType.value
      }
      return result
    }

    // Writes the same variables in typed form: IDs go through the ID custom scalar and list
    // filters go element by element as strings.
    override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
      override fun marshal(writer: InputFieldWriter) {
        writer.writeCustom("companyId", CustomType.ID, companyId)
        if (offeredByUserId.defined) {
          writer.writeCustom("offeredByUserId", CustomType.ID, offeredByUserId.value)
        }
        if (offeredToUserId.defined) {
          writer.writeCustom("offeredToUserId", CustomType.ID, offeredToUserId.value)
        }
        if (status.defined) {
          // If the list is null, null is passed to writeList and no ListWriter is built; for
          // listOf("A","B"), writeString runs twice in order.
          writer.writeList("status", status.value?.let { list ->
            InputFieldWriter.ListWriter { listItemWriter ->
              list.forEach { listItemWriter.writeString(it) }
            }
          })
        }
        if (shiftId.defined) {
          writer.writeCustom("shiftId", CustomType.ID, shiftId.value)
        }
        if (offerType.defined) {
          writer.writeList("offerType", offerType.value?.let { list ->
            InputFieldWriter.ListWriter { listItemWriter ->
              list.forEach { listItemWriter.writeString(it) }
            }
          })
        }
      }
    }
  }

  /**
   * The fixed hash from the companion object identifies this operation, for example when the
   * request is sent without the query text.
   */
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data needs no wrapping, because this query's declared data type and wrapped type are both
   * Data.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()

  /**
   * The other three parse overloads end here, and passing this lets the parser use this query's
   * responseFieldMapper.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into an okio Buffer so they can be read as a BufferedSource.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Uses autoPersistQueries false and withQueryDocument true, in the parameter order of the
   * three-argument overload below, so the full query text is sent.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  /**
   * The root of the parsed response, holding the single getShiftPoolRequests field.
   */
  data class Data(
    val getShiftPoolRequests: GetShiftPoolRequests
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], getShiftPoolRequests.marshaller())
    }

    companion object {
      /**
       * The argument map links each field argument to the variable of the same name, so the server
       * resolves the field with the variables sent. The false flag marks the field as
       * non-optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("getShiftPoolRequests", "getShiftPoolRequests",
              mapOf<String, Any>(
                  "companyId" to mapOf(
                      "kind" to "Variable",
                      "variableName" to "companyId"
                  ),
                  "offeredByUserId" to mapOf(
                      "kind" to "Variable",
                      "variableName" to "offeredByUserId"
                  ),
                  "offeredToUserId" to mapOf(
                      "kind" to "Variable",
                      "variableName" to "offeredToUserId"
                  ),
                  "status" to mapOf(
                      "kind" to "Variable",
                      "variableName" to "status"
                  ),
                  "shiftId" to mapOf(
                      "kind" to "Variable",
                      "variableName" to "shiftId"
                  ),
                  "offerType" to mapOf(
                      "kind" to "Variable",
                      "variableName" to "offerType"
                  )
              ), false, null)
      )

      /**
       * Reads the root object and hands its nested reader to GetShiftPoolRequests; a null object
       * throws a NullPointerException through !!.
       */
      operator fun invoke(reader: ResponseReader): Data {
        val getShiftPoolRequests = reader.readObject<GetShiftPoolRequests>(RESPONSE_FIELDS[0]) {
            reader ->
          GetShiftPoolRequests.invoke(reader)
        }!!
        return Data(getShiftPoolRequests)
      }

      /**
       * Wraps invoke so the parser can call it as a ResponseFieldMapper.
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
        invoke(it) }
    }
  }

  /**
   * The __typename default applies only when code builds this object directly, because invoke
   * always passes the value it reads.
   */
  data class GetShiftPoolRequests(
    val __typename: String = "ShiftPoolRequestsResponse",
    val shiftPoolRequests: List<ShiftPoolRequest>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Each request writes itself through its own marshaller as one list item.
      writer.writeList(RESPONSE_FIELDS[1], shiftPoolRequests) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it.marshaller()) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forList("shiftPoolRequests", "shiftPoolRequests", null, false, null)
      )

      /**
       * Both fields are required: a null __typename or a null list throws.
       */
      operator fun invoke(reader: ResponseReader): GetShiftPoolRequests {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // The !! applies to the list and map { it!! } to each element, so an empty list parses as
        // empty, but any null element throws.
        val shiftPoolRequests = reader.readList<ShiftPoolRequest>(RESPONSE_FIELDS[1]) { reader0 ->
          reader0.readObject<ShiftPoolRequest> { reader1 ->
            ShiftPoolRequest.invoke(reader1)
          }
        }!!.map { it!! }
        return GetShiftPoolRequests(__typename, shiftPoolRequests)
      }

      fun Mapper(): ResponseFieldMapper<GetShiftPoolRequests> = ResponseFieldMapper {
          invoke(it) }
    }
  }

  /**
   * One request in the list; its fields other than __typename live in the fragment model.
   */
  data class ShiftPoolRequest(
    val __typename: String = "ShiftPoolRequest",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment writes into the same writer, so its fields sit beside __typename in the same
      // object, not nested under a key.
      fragments.marshaller().marshal(writer)
    }

    /**
     * Holds the fragment spread on ShiftPoolRequest from the query text.
     */
    data class Fragments(
      val gqlShiftTradeDetails: GqlShiftTradeDetails
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(gqlShiftTradeDetails.marshaller())
      }

      companion object {
        /**
         * A fragment field keyed on __typename, which lets the reader pick the fragment by the
         * object's type name.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * Reads the fragment from the same reader as the parent object; if readFragment returns
         * null, !! throws.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val gqlShiftTradeDetails = reader.readFragment<GqlShiftTradeDetails>(RESPONSE_FIELDS[0])
            {
              GqlShiftTradeDetails.invoke(it)
          }!!
          return Fragments(gqlShiftTradeDetails)
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper {
            invoke(it) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads __typename first, then passes the same reader to Fragments, so the fragment sees the
       * same fields of this object.
       */
      operator fun invoke(reader: ResponseReader): ShiftPoolRequest {
        val __typename1 = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)
        return ShiftPoolRequest(__typename1, fragments)
      }

      fun Mapper(): ResponseFieldMapper<ShiftPoolRequest> = ResponseFieldMapper {
          invoke(it) }
    }
  }

  companion object {
    /**
     * A fixed identifier for this operation; it is returned by operationId() and kept as it is.
     */
    const val OPERATION_ID: String =
        "161d76ed6af85f745b133f1a105fceaf41748dd9b4ad28b58f6f90f7c8adb4b5"

    /**
     * In this raw string ${'$'} gives a literal dollar sign, since a bare $ would start Kotlin
     * string interpolation. trimMargin strips everything up to each leading |, and then the
     * minifier compacts the text. The gqlShiftDetails fragment is used for both shift and
     * offers.tradeShift, so the fragment definitions have to stay in the same document as the
     * query.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |query GetShiftPoolRequests(${'$'}companyId: ID!, ${'$'}offeredByUserId: ID, ${'$'}offeredToUserId: ID, ${'$'}status: [String!], ${'$'}shiftId: ID, ${'$'}offerType: [String!]) {
      |  getShiftPoolRequests(companyId: ${'$'}companyId, offeredByUserId: ${'$'}offeredByUserId, offeredToUserId: ${'$'}offeredToUserId, status: ${'$'}status, shiftId: ${'$'}shiftId, offerType: ${'$'}offerType) {
      |    __typename
      |    shiftPoolRequests {
      |      __typename
      |      ...gqlShiftTradeDetails
      |    }
      |  }
      |}
      |fragment gqlShiftTradeDetails on ShiftPoolRequest {
      |  __typename
      |  uuid
      |  status
      |  shiftId
      |  expiresAt
      |  comments
      |  shift {
      |    __typename
      |    ...gqlShiftDetails
      |  }
      |  offers {
      |    __typename
      |    uuid
      |    type
      |    companyId
      |    tradeShiftId
      |    offerToUserId
      |    offeredByUserId
      |    tradeShift {
      |      __typename
      |      ...gqlShiftDetails
      |    }
      |  }
      |  bids {
      |    __typename
      |    uuid
      |    bidUserId
      |  }
      |  events {
      |    __typename
      |    type
      |    created
      |    userId
      |  }
      |}
      |fragment gqlShiftDetails on Shift {
      |  __typename
      |  id
      |  user {
      |    __typename
      |    userId
      |    firstName
      |    lastName
      |    photo
      |  }
      |  location {
      |    __typename
      |    id
      |    address
      |  }
      |  department {
      |    __typename
      |    id
      |    name
      |  }
      |  role {
      |    __typename
      |    id
      |    name
      |    color
      |  }
      |  start
      |  end
      |  close
      |  businessDecline
      |  notes
      |  publishStatus
      |  attendanceStatus
      |  open
      |}
      """.trimMargin()
    )

    /**
     * The name the query text declares, returned by name().
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "GetShiftPoolRequests"
    }
  }
}
