/*
 * Describes one GraphQL query for the Apollo client that fetches a single shift pool request,
 * chosen by company and uuid, together with its shift, offers, bids and events. The two
 * constructor values leave through the Variables object, both as a plain map and as ID-typed
 * custom scalars, while composeRequestBody joins them with QUERY_DOCUMENT and OPERATION_ID into a
 * request body. Responses come back through the parse overloads, which all end in
 * SimpleOperationResponseParser, and are mapped top-down: Data reads getShiftPoolRequest, which
 * reads its __typename and then passes the same reader to Fragments for the gqlShiftTradeDetails
 * fields. Marshalling walks the same tree in the same order.
 */
package unnamed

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
import fragment.GqlShiftTradeDetails
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import type.CustomType

/**
 * As a data class, equals and hashCode cover only companyId and uuid, so two queries with the same
 * ids compare equal; the variables field below is not part of that comparison.
 */
data class GetShiftTradeDetailsQuery(
  val companyId: String,
  val uuid: String
) : Query<GetShiftTradeDetailsQuery.Data, GetShiftTradeDetailsQuery.Data, Operation.Variables>
    {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any> {
      // A new map is built on each call, so changes a caller makes to the returned map do not
      // reach this query.
      val result = mutableMapOf<String, Any>()
      result["companyId"] = companyId
      result["uuid"] = uuid
      return result
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeCustom("companyId", CustomType.ID, companyId)
      writer.writeCustom("uuid", CustomType.ID, uuid)
    }
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Builds Data through its companion invoke, the same path Data.Mapper() takes.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

  override fun parse(source: BufferedSource,
      scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Overloads without adapters use ScalarTypeAdapters.DEFAULT, and the ByteString versions first
   * copy the bytes into an okio Buffer, so all four parse paths end in the same parser call.
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * Delegates with autoPersistQueries false and withQueryDocument true, so the full query text is
   * sent; the no-argument overload below produces the same body with the default adapters.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = composeRequestBody(false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = autoPersistQueries,
      withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters
  )

  override fun operationId(): String = OPERATION_ID

  /**
   * Data is already the result type, so it passes through unchanged, null included.
   */
  override fun wrapData(data: Data?): Data? = data

  data class Data(
    public val getShiftPoolRequest: GetShiftPoolRequest
  ) : Operation.Data {
    public override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
          it.writeObject(RESPONSE_FIELDS[0], getShiftPoolRequest.marshaller())
        }

    companion object {
      /**
       * The argument map tells the reader that this field's companyId and uuid come from the
       * operation variables of the same names rather than from literals; the false marks the field
       * as non-optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forObject("getShiftPoolRequest", "getShiftPoolRequest", mapOf<String, Any>(
              "companyId" to mapOf<String, Any>(
                "kind" to "Variable",
                "variableName" to "companyId"),
              "uuid" to mapOf<String, Any>(
                "kind" to "Variable",
                "variableName" to "uuid")), false, null)
          )

      operator fun invoke(reader: ResponseReader): Data {
        // The !! makes a null getShiftPoolRequest throw NullPointerException instead of yielding a
        // Data without a request.
        val getShiftPoolRequest = reader.readObject<GetShiftPoolRequest>(RESPONSE_FIELDS[0]) {
          GetShiftPoolRequest(it)
        }!!
        return Data(getShiftPoolRequest = getShiftPoolRequest)
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  data class GetShiftPoolRequest(
    public val __typename: String = "ShiftPoolRequest",
    public val fragments: Fragments
  ) {
    /**
     * The fragment's fields are marshalled into the same writer right after __typename, so they
     * appear flattened into this object rather than nested under a fragments key.
     */
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
          it.writeString(RESPONSE_FIELDS[0], __typename)
          fragments.marshaller().marshal(it)
        }

    data class Fragments(
      public val gqlShiftTradeDetails: GqlShiftTradeDetails
    ) {
      public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeFragment(gqlShiftTradeDetails.marshaller())
          }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forFragment("__typename", "__typename", null)
            )

        operator fun invoke(reader: ResponseReader): Fragments {
          // The fragment is read from the same reader as the enclosing object, so its fields sit
          // beside __typename in the response; the !! turns a null fragment into a
          // NullPointerException.
          val gqlShiftTradeDetails = reader.readFragment<GqlShiftTradeDetails>(RESPONSE_FIELDS[0]) {
            GqlShiftTradeDetails(it)
          }!!
          return Fragments(gqlShiftTradeDetails = gqlShiftTradeDetails)
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("__typename", "__typename", null, false, null)
          )

      operator fun invoke(reader: ResponseReader): GetShiftPoolRequest {
        // __typename is read first and must be non-null; Fragments then keeps reading from the
        // same reader, which mirrors the write order in marshaller.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        return GetShiftPoolRequest(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<GetShiftPoolRequest> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    /**
     * Returned by operationId() and passed into request bodies through
     * OperationRequestBodyComposer, together with the document or in place of it depending on the
     * flags.
     */
    const val OPERATION_ID: String =
        "fa1569c031ead7e649c723a2e99e30e2d05b48d747a1e951c276878e85d4fcec"

    /**
     * The ${'$'} form puts a literal dollar sign into the raw string, because a bare $ would start
     * Kotlin interpolation; the text is minified once, when the companion is initialized.
     * gqlShiftDetails is spread twice: for the request's own shift and for each offer's
     * tradeShift.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        query GetShiftTradeDetails(${'$'}companyId: ID!, ${'$'}uuid: ID!) {
          getShiftPoolRequest(companyId: ${'$'}companyId, uuid: ${'$'}uuid) {
            __typename
            ...gqlShiftTradeDetails
          }
        }
        fragment gqlShiftTradeDetails on ShiftPoolRequest {
          __typename
          uuid
          status
          shiftId
          expiresAt
          comments
          shift {
            __typename
            ...gqlShiftDetails
          }
          offers {
            __typename
            uuid
            type
            companyId
            tradeShiftId
            offerToUserId
            offeredByUserId
            tradeShift {
              __typename
              ...gqlShiftDetails
            }
          }
          bids {
            __typename
            uuid
            bidUserId
          }
          events {
            __typename
            type
            created
            userId
          }
        }
        fragment gqlShiftDetails on Shift {
          __typename
          id
          user {
            __typename
            userId
            firstName
            lastName
            photo
          }
          location {
            __typename
            id
            address
          }
          department {
            __typename
            id
            name
          }
          role {
            __typename
            id
            name
            color
          }
          start
          end
          close
          businessDecline
          notes
          publishStatus
          attendanceStatus
          open
        }
        """.trimIndent())

    /**
     * The name matches the query name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      public override fun name(): String = "GetShiftTradeDetails"
    }
  }
}
