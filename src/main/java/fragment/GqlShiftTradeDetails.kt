/*
 * Converts a GraphQL shift-pool request fragment between Apollo response data and Kotlin data
 * classes, in both directions. Reading starts at the companion invoke, which takes scalars from a
 * ResponseReader and hands nested objects to the invoke of Shift, Offer, Bid and Event; Offer in
 * turn builds a TradeShift. Writing runs the other way: each marshaller writes its scalars and
 * then calls the marshallers of its children. In every class the read side and the write side look
 * up fields by position in the same private RESPONSE_FIELDS array, so the order of that array must
 * match both. Shift and TradeShift pass their body to a nested Fragments that reads and writes
 * GqlShiftDetails.
 */
package fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import org.threeten.bp.OffsetDateTime
import type.CustomType
import type.EventType
import type.OfferType
import type.ShiftPoolStatus

/**
 * The parsed ShiftPoolRequest. Only expiresAt and comments may be null, which matches the two
 * fields marked optional in RESPONSE_FIELDS. The __typename default applies only to direct
 * construction, because invoke always passes the value it reads.
 */
data class GqlShiftTradeDetails(
  val __typename: String = "ShiftPoolRequest",
  val uuid: String,
  val status: ShiftPoolStatus,
  val shiftId: String,
  val expiresAt: OffsetDateTime?,
  val comments: String?,
  val shift: Shift,
  val offers: List<Offer>,
  val bids: List<Bid>,
  val events: List<Event>
) : GraphqlFragment {
    /**
     * Writes the fields in the same order and at the same indexes that invoke reads them, so a
     * round trip through marshal and invoke gives back equal data.
     */
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller {
        it.writeString(RESPONSE_FIELDS[0], this.__typename)
        // writeCustom takes a CustomTypeField, so the entry from the array typed as ResponseField
        // has to be cast. The cast only holds because index 1 was built with forCustomType.
        it.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this.uuid)
        // The enum goes out as its rawValue string, which is the reverse of the safeValueOf call
        // in invoke.
        it.writeString(RESPONSE_FIELDS[2], this.status.rawValue)
        it.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, this.shiftId)
        // expiresAt may be null. The value is handed to the writer unchanged, and the adapter for
        // the DATETIME custom type serialises it.
        it.writeCustom(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField, this.expiresAt)
        it.writeString(RESPONSE_FIELDS[5], this.comments)
        it.writeObject(RESPONSE_FIELDS[6], this.shift.marshaller())
        // The writer calls this lambda with the list. Each offer becomes one object item, in list
        // order, written by Offer.marshaller. Bids and events below follow the same pattern.
        it.writeList(RESPONSE_FIELDS[7], this.offers) { value, listItemWriter ->
          value?.forEach { offer ->
            listItemWriter.writeObject(offer.marshaller()) }
        }
        it.writeList(RESPONSE_FIELDS[8], this.bids) { value, listItemWriter ->
          value?.forEach { bid ->
            listItemWriter.writeObject(bid.marshaller()) }
        }
        it.writeList(RESPONSE_FIELDS[9], this.events) { value, listItemWriter ->
          value?.forEach { event ->
            listItemWriter.writeObject(event.marshaller()) }
        }
      }
    }

  companion object {
    /**
     * Each descriptor gives the response name, the field name, its arguments (none) and an
     * optional flag. Only expiresAt and comments set that flag to true. Custom-type entries also
     * carry their scalar type, ID or DATETIME, which selects the adapter.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("uuid", "uuid", null, false, CustomType.ID, null),
      ResponseField.forEnum("status", "status", null, false, null),
      ResponseField.forCustomType("shiftId", "shiftId", null, false, CustomType.ID, null),
      ResponseField.forCustomType("expiresAt", "expiresAt", null, true, CustomType.DATETIME,
          null),
      ResponseField.forString("comments", "comments", null, true, null),
      ResponseField.forObject("shift", "shift", null, false, null),
      ResponseField.forList("offers", "offers", null, false, null),
      ResponseField.forList("bids", "bids", null, false, null),
      ResponseField.forList("events", "events", null, false, null)
    )

    /**
     * Builds the fragment from one response object. Each !! turns a missing required field into a
     * NullPointerException, so a malformed response fails here and never yields a half-filled
     * object.
     */
    operator fun invoke(reader: ResponseReader): GqlShiftTradeDetails = GqlShiftTradeDetails(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        uuid = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
        status =
        ShiftPoolStatus.safeValueOf(reader.readString(RESPONSE_FIELDS[2])!!),
        shiftId = reader.readCustomType<String>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)!!,
        expiresAt =
        reader.readCustomType<OffsetDateTime>(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField)
            ,
        comments = reader.readString(RESPONSE_FIELDS[5]),
        shift = reader.readObject<Shift>(RESPONSE_FIELDS[6]) { reader ->
          Shift(reader) }!!,
        // list items must not be null
        offers = reader.readList<Offer>(RESPONSE_FIELDS[7]) { reader ->
            reader.readObject<Offer> { reader -> Offer(reader) } }!!.map { it!! },
        bids = reader.readList<Bid>(RESPONSE_FIELDS[8]) { reader ->
            reader.readObject<Bid> { reader -> Bid(reader) } }!!.map { it!! },
        events = reader.readList<Event>(RESPONSE_FIELDS[9]) { reader ->
            reader.readObject<Event> { reader -> Event(reader) } }!!.map { it!! })

    /**
     * Wraps invoke as a ResponseFieldMapper for callers that expect Apollo's mapper interface.
     */
    fun Mapper(): ResponseFieldMapper<GqlShiftTradeDetails> = ResponseFieldMapper.invoke {
        GqlShiftTradeDetails(it) }

    /**
     * The query text whose selections these classes mirror. trimMargin strips everything up to and
     * including each leading "|", so "        |  uuid" becomes "  uuid". The ...gqlShiftDetails
     * spreads inside shift and tradeShift are the reason those two classes carry a Fragments
     * member.
     */
    val FRAGMENT_DEFINITION: String = """fragment gqlShiftTradeDetails on ShiftPoolRequest {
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
        |}""".trimMargin()
  }

  /**
   * The shift selection holds only __typename plus the spread gqlShiftDetails fragment. The
   * fragment's fields are held inside fragments and are not flattened into this class.
   */
  data class Shift(
    val __typename: String = "Shift",
    val fragments: Fragments
  ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller {
          it.writeString(RESPONSE_FIELDS[0], this.__typename)
          // Fragments writes into the same writer as __typename, not into a nested object, because
          // a spread fragment's fields belong to the same response object.
          fragments.marshaller().marshal(it)
        }
      }

    data class Fragments(
      val gqlShiftDetails: GqlShiftDetails
    ) {
        /**
         * The marshaller of GqlShiftDetails is passed to writeFragment, so the fragment writes its
         * own fields at this level.
         */
        fun marshaller(): ResponseFieldMarshaller {
          return ResponseFieldMarshaller { writer ->
            this.gqlShiftDetails.marshaller().let { gqlShiftDetails ->
              writer.writeFragment(gqlShiftDetails)
            }
          }
        }

      companion object {
        /**
         * The single fragment descriptor is keyed on __typename with no type conditions, and
         * readFragment needs it to locate the spread.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // Reads GqlShiftDetails from the reader already scoped to the shift object. The !!
          // requires the fragment to be present and throws if it is not.
          val gqlShiftDetails = reader.readFragment<GqlShiftDetails>(RESPONSE_FIELDS[0]) {
              reader -> GqlShiftDetails(reader) }!!
          return Fragments(
            gqlShiftDetails = gqlShiftDetails
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke {
            Fragments(it) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * __typename and the fragment are read from the same reader, so both come from one shift
       * object in the response.
       */
      operator fun invoke(reader: ResponseReader): Shift = Shift(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments.invoke(reader))

      fun Mapper(): ResponseFieldMapper<Shift> = ResponseFieldMapper.invoke { Shift(it) }
    }
  }

  /**
   * Has the same shape and the same read and write steps as Shift. It is used for the tradeShift
   * selection inside each offer.
   */
  data class TradeShift(
    val __typename: String = "Shift",
    val fragments: Fragments
  ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller {
          it.writeString(RESPONSE_FIELDS[0], this.__typename)
          fragments.marshaller().marshal(it)
        }
      }

    data class Fragments(
      val gqlShiftDetails: GqlShiftDetails
    ) {
        fun marshaller(): ResponseFieldMarshaller {
          return ResponseFieldMarshaller { writer ->
            this.gqlShiftDetails.marshaller().let { gqlShiftDetails ->
              writer.writeFragment(gqlShiftDetails)
            }
          }
        }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // As in Shift.Fragments, the fragment is read from the reader scoped to the trade shift
          // object, and its absence throws.
          val gqlShiftDetails = reader.readFragment<GqlShiftDetails>(RESPONSE_FIELDS[0]) {
              reader -> GqlShiftDetails(reader) }!!
          return Fragments(
            gqlShiftDetails = gqlShiftDetails
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke {
            Fragments(it) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): TradeShift = TradeShift(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments.invoke(reader))

      fun Mapper(): ResponseFieldMapper<TradeShift> = ResponseFieldMapper.invoke { TradeShift(it) }
    }
  }

  /**
   * One entry of the offers list. tradeShiftId and offerToUserId may be null. The other fields,
   * tradeShift included, must be present when read.
   */
  data class Offer(
    val __typename: String = "ShiftPoolOffer",
    val uuid: String,
    val type: OfferType,
    val companyId: String,
    val tradeShiftId: String?,
    val offerToUserId: String?,
    val offeredByUserId: String,
    val tradeShift: TradeShift
  ) {
      /**
       * Index order here matches RESPONSE_FIELDS and invoke. The nullable IDs at indexes 4 and 5
       * are written as they are, including null.
       */
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller {
          it.writeString(RESPONSE_FIELDS[0], this.__typename)
          it.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this.uuid)
          it.writeString(RESPONSE_FIELDS[2], this.type.rawValue)
          it.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, this.companyId)
          it.writeCustom(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField, this.tradeShiftId)
          it.writeCustom(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField, this.offerToUserId)
          it.writeCustom(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField,
              this.offeredByUserId)
          // The nested trade shift is written as a child object through TradeShift.marshaller.
          it.writeObject(RESPONSE_FIELDS[7], this.tradeShift.marshaller())
        }
      }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("uuid", "uuid", null, false, CustomType.ID, null),
        ResponseField.forEnum("type", "type", null, false, null),
        ResponseField.forCustomType("companyId", "companyId", null, false, CustomType.ID, null),
        ResponseField.forCustomType("tradeShiftId", "tradeShiftId", null, true, CustomType.ID,
            null),
        ResponseField.forCustomType("offerToUserId", "offerToUserId", null, true, CustomType.ID,
            null),
        ResponseField.forCustomType("offeredByUserId", "offeredByUserId", null, false,
            CustomType.ID, null),
        ResponseField.forObject("tradeShift", "tradeShift", null, false, null)
      )

      /**
       * Required fields are forced with !!. The two optional IDs are read without !!, so an absent
       * value stays null.
       */
      operator fun invoke(reader: ResponseReader): Offer = Offer(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          uuid =
          reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
          type =
          OfferType.safeValueOf(reader.readString(RESPONSE_FIELDS[2])!!),
          companyId =
          reader.readCustomType<String>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)!!,
          tradeShiftId =
          reader.readCustomType<String>(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField)
              ,
          offerToUserId =
          reader.readCustomType<String>(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField)
              ,
          offeredByUserId =
          reader.readCustomType<String>(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField)!!,
          tradeShift = reader.readObject<TradeShift>(RESPONSE_FIELDS[7]) { reader ->
            TradeShift(reader) }!!)

      fun Mapper(): ResponseFieldMapper<Offer> = ResponseFieldMapper.invoke { Offer(it) }
    }
  }

  /**
   * One entry of the bids list, made of its typename and two required IDs.
   */
  data class Bid(
    val __typename: String = "ShiftPoolBid",
    val uuid: String,
    val bidUserId: String
  ) {
      /**
       * Writes the two IDs through the ID custom-type adapter, matching the order in
       * RESPONSE_FIELDS.
       */
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller {
          it.writeString(RESPONSE_FIELDS[0], this.__typename)
          it.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this.uuid)
          it.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, this.bidUserId)
        }
      }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("uuid", "uuid", null, false, CustomType.ID, null),
        ResponseField.forCustomType("bidUserId", "bidUserId", null, false, CustomType.ID, null)
      )

      /**
       * Both IDs are required, and a missing value throws at its !!.
       */
      operator fun invoke(reader: ResponseReader): Bid = Bid(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          uuid =
          reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
          bidUserId =
          reader.readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!)

      fun Mapper(): ResponseFieldMapper<Bid> = ResponseFieldMapper.invoke { Bid(it) }
    }
  }

  /**
   * One entry of the events list. created is a required OffsetDateTime read through the DATETIME
   * adapter.
   */
  data class Event(
    val __typename: String = "ShiftPoolEvent",
    val type: EventType,
    val created: OffsetDateTime,
    val userId: String
  ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller {
          it.writeString(RESPONSE_FIELDS[0], this.__typename)
          // The event type is written as its rawValue string and read back with
          // EventType.safeValueOf.
          it.writeString(RESPONSE_FIELDS[1], this.type.rawValue)
          it.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, this.created)
          it.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, this.userId)
        }
      }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forEnum("type", "type", null, false, null),
        ResponseField.forCustomType("created", "created", null, false, CustomType.DATETIME, null),
        ResponseField.forCustomType("userId", "userId", null, false, CustomType.ID, null)
      )

      /**
       * Every field is required. The enum is converted from its raw string, and created goes
       * through the DATETIME custom type.
       */
      operator fun invoke(reader: ResponseReader): Event = Event(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          type =
          EventType.safeValueOf(reader.readString(RESPONSE_FIELDS[1])!!),
          created =
          reader.readCustomType<OffsetDateTime>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!,
          userId =
          reader.readCustomType<String>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)!!)

      /**
       * Exposes Event.invoke as a ResponseFieldMapper, in the same way as the other Mapper
       * functions.
       */
      fun Mapper(): ResponseFieldMapper<Event> = ResponseFieldMapper.invoke { Event(it) }
    }
  }
}
