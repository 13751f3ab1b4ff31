/*
 * Converts one shift object from a GraphQL response into a Kotlin data value and writes it back
 * out, using the Apollo runtime's reader and writer interfaces. Each class keeps a private,
 * ordered array of field descriptors in its companion object. The companion's invoke reads fields
 * by index through a ResponseReader, and marshaller writes the same indices through a
 * ResponseWriter, so the array order, the read order and the write order must stay in step. Nested
 * objects are read by calling their own invoke and written by passing their own marshaller. Mapper
 * wraps invoke as a ResponseFieldMapper, and FRAGMENT_DEFINITION holds the query text that the
 * descriptors mirror.
 */
package fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import type.AttendanceStatus
import type.CustomType
import type.PublishStatus

/**
 * Shift with a required location, times and statuses, and an optional user, department and role;
 * each nullable property matches a descriptor flagged optional (true) in the companion's
 * responseFields, and each non-null one matches a descriptor flagged false.
 */
data class GqlShiftDetails(
    val __typename: String = "Shift",
    val id: kotlin.String,
    val user: User?,
    val location: Location,
    val department: Department?,
    val role: Role?,
    val start: org.threeten.bp.OffsetDateTime,
    val end: org.threeten.bp.OffsetDateTime,
    val close: Boolean,
    val businessDecline: Boolean,
    val notes: kotlin.String,
    val publishStatus: PublishStatus,
    val attendanceStatus: AttendanceStatus,
    val open: Boolean
) : GraphqlFragment {
  /**
   * Writes the properties in the same index order as responseFields. The cast to CustomTypeField
   * works for indices 1, 6 and 7 because those descriptors are built with forCustomType, and
   * writeCustom needs that subtype. A null user, department or role passes a null marshaller to
   * writeObject, which is allowed because those three fields are optional.
   */
  public override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
    writer: ResponseWriter ->
    writer.writeString(responseFields[0], __typename)
    writer.writeCustom(responseFields[1] as ResponseField.CustomTypeField, id)
    writer.writeObject(responseFields[2], user?.marshaller())
    writer.writeObject(responseFields[3], location.marshaller())
    writer.writeObject(responseFields[4], department?.marshaller())
    writer.writeObject(responseFields[5], role?.marshaller())
    writer.writeCustom(responseFields[6] as ResponseField.CustomTypeField, start)
    writer.writeCustom(responseFields[7] as ResponseField.CustomTypeField, end)
    writer.writeBoolean(responseFields[8], close)
    writer.writeBoolean(responseFields[9], businessDecline)
    writer.writeString(responseFields[10], notes)
    // Both enums are written as their rawValue string, the reverse of the safeValueOf conversion
    // in invoke.
    writer.writeString(responseFields[11], publishStatus.rawValue)
    writer.writeString(responseFields[12], attendanceStatus.rawValue)
    writer.writeBoolean(responseFields[13], open)
  }

  /**
   * Required nested object of the shift: the parent reads it with !!, so a response without a
   * location cannot be turned into a GqlShiftDetails.
   */
  data class Location(
      val __typename: String = "Location",
      val id: kotlin.String,
      val address: kotlin.String
  ) {
    /**
     * Writes indices 0 to 2 of this class's own responseFields, separate from the parent's array
     * of the same name.
     */
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
      writer: ResponseWriter ->
      writer.writeString(responseFields[0], __typename)
      writer.writeCustom(responseFields[1] as ResponseField.CustomTypeField, id)
      writer.writeString(responseFields[2], address)
    }

    companion object {
      /**
       * Indices here are the ones used by marshaller and invoke; a new field must be added at the
       * same position in all three places.
       */
      private val responseFields = arrayOf<ResponseField>(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
          ResponseField.forString("address", "address", null, false, null)
      )

      /**
       * Every field here is non-optional, so each !! turns a missing value into a
       * NullPointerException instead of building a partial Location.
       */
      operator fun invoke(reader: ResponseReader): Location {
        val __typename = reader.readString(responseFields[0])!!
        val id = reader.readCustomType<kotlin.String>(responseFields[1] as ResponseField.CustomTypeField)!!
        val address = reader.readString(responseFields[2])!!
        return Location(
            __typename = __typename,
            id = id,
            address = address
        )
      }

      /**
       * Wraps invoke so the Apollo runtime can call it wherever it expects a ResponseFieldMapper.
       */
      fun Mapper(): ResponseFieldMapper<Location> = ResponseFieldMapper { responseReader ->
        Location.invoke(responseReader)
      }
    }
  }

  /**
   * Optional nested object of the shift, read and written by the same index scheme as Location.
   */
  data class Department(
      val __typename: String = "Department",
      val id: kotlin.String,
      val name: kotlin.String
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
      writer: ResponseWriter ->
      writer.writeString(responseFields[0], __typename)
      writer.writeCustom(responseFields[1] as ResponseField.CustomTypeField, id)
      writer.writeString(responseFields[2], name)
    }

    companion object {
      private val responseFields = arrayOf<ResponseField>(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
          ResponseField.forString("name", "name", null, false, null)
      )

      /**
       * All three fields are required; a null from the reader throws at its !! before the
       * constructor runs.
       */
      operator fun invoke(reader: ResponseReader): Department {
        val __typename = reader.readString(responseFields[0])!!
        val id = reader.readCustomType<kotlin.String>(responseFields[1] as ResponseField.CustomTypeField)!!
        val name = reader.readString(responseFields[2])!!
        return Department(
            __typename = __typename,
            id = id,
            name = name
        )
      }

      fun Mapper(): ResponseFieldMapper<Department> = ResponseFieldMapper { responseReader ->
        Department.invoke(responseReader)
      }
    }
  }

  /**
   * Person attached to the shift; its __typename default is "Contact", and its id property is
   * named userId, matching the userId field in the fragment text.
   */
  data class User(
      val __typename: String = "Contact",
      val userId: kotlin.String,
      val firstName: kotlin.String,
      val lastName: kotlin.String?,
      val photo: kotlin.String?
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
      writer: ResponseWriter ->
      writer.writeString(responseFields[0], __typename)
      writer.writeCustom(responseFields[1] as ResponseField.CustomTypeField, userId)
      writer.writeString(responseFields[2], firstName)
      // lastName and photo can be null here; writeString receives that null, which matches their
      // optional descriptors.
      writer.writeString(responseFields[3], lastName)
      writer.writeString(responseFields[4], photo)
    }

    companion object {
      private val responseFields = arrayOf<ResponseField>(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("userId", "userId", null, false, CustomType.ID, null),
          ResponseField.forString("firstName", "firstName", null, false, null),
          ResponseField.forString("lastName", "lastName", null, true, null),
          ResponseField.forString("photo", "photo", null, true, null)
      )

      /**
       * Only __typename, userId and firstName are forced with !!; lastName and photo are read as
       * they come, because indices 3 and 4 are flagged optional.
       */
      operator fun invoke(reader: ResponseReader): User {
        val __typename = reader.readString(responseFields[0])!!
        val userId = reader.readCustomType<kotlin.String>(responseFields[1] as ResponseField.CustomTypeField)!!
        val firstName = reader.readString(responseFields[2])!!
        val lastName = reader.readString(responseFields[3])
        val photo = reader.readString(responseFields[4])
        return User(
            __typename = __typename,
            userId = userId,
            firstName = firstName,
            lastName = lastName,
            photo = photo
        )
      }

      fun Mapper(): ResponseFieldMapper<User> = ResponseFieldMapper { responseReader ->
        User.invoke(responseReader)
      }
    }
  }

  /**
   * Optional nested role of the shift; color is kept as a plain string with no parsing.
   */
  data class Role(
      val __typename: String = "Role",
      val id: kotlin.String,
      val name: kotlin.String,
      val color: kotlin.String
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
      writer: ResponseWriter ->
      writer.writeString(responseFields[0], __typename)
      writer.writeCustom(responseFields[1] as ResponseField.CustomTypeField, id)
      writer.writeString(responseFields[2], name)
      writer.writeString(responseFields[3], color)
    }

    companion object {
      private val responseFields = arrayOf<ResponseField>(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
          ResponseField.forString("name", "name", null, false, null),
          ResponseField.forString("color", "color", null, false, null)
      )

      /**
       * Reads all four fields with !!, since every Role descriptor is flagged non-optional.
       */
      operator fun invoke(reader: ResponseReader): Role {
        val __typename = reader.readString(responseFields[0])!!
        val id = reader.readCustomType<kotlin.String>(responseFields[1] as ResponseField.CustomTypeField)!!
        val name = reader.readString(responseFields[2])!!
        val color = reader.readString(responseFields[3])!!
        return Role(
            __typename = __typename,
            id = id,
            name = name,
            color = color
        )
      }

      fun Mapper(): ResponseFieldMapper<Role> = ResponseFieldMapper { responseReader ->
        Role.invoke(responseReader)
      }
    }
  }

  companion object {
    /**
     * Query text for this fragment; each selected name matches a response name in the descriptor
     * arrays. If the selection changes, responseFields, invoke and marshaller must change with it,
     * or reads by index will point at the wrong field.
     */
    val FRAGMENT_DEFINITION: String = "fragment gqlShiftDetails on Shift {\n" +
        "  __typename\n" + "  id\n" + "  user {\n" + "    __typename\n" +
        "    userId\n" + "    firstName\n" + "    lastName\n" + "    photo\n" +
        "  }\n" + "  location {\n" + "    __typename\n" + "    id\n" +
        "    address\n" + "  }\n" + "  department {\n" + "    __typename\n" +
        "    id\n" + "    name\n" + "  }\n" + "  role {\n" + "    __typename\n" +
        "    id\n" + "    name\n" + "    color\n" + "  }\n" + "  start\n" +
        "  end\n" + "  close\n" + "  businessDecline\n" + "  notes\n" +
        "  publishStatus\n" + "  attendanceStatus\n" + "  open\n" + "}"

    /**
     * Fourteen descriptors, indices 0 to 13. id uses CustomType.ID and start and end use
     * CustomType.DATETIME, so the reader converts them through the custom type adapters configured
     * for the client. publishStatus and attendanceStatus are declared as enums but are read as
     * strings.
     */
    private val responseFields = arrayOf<ResponseField>(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forObject("user", "user", null, true, null),
        ResponseField.forObject("location", "location", null, false, null),
        ResponseField.forObject("department", "department", null, true, null),
        ResponseField.forObject("role", "role", null, true, null),
        ResponseField.forCustomType("start", "start", null, false, CustomType.DATETIME, null),
        ResponseField.forCustomType("end", "end", null, false, CustomType.DATETIME, null),
        ResponseField.forBoolean("close", "close", null, false, null),
        ResponseField.forBoolean("businessDecline", "businessDecline", null, false, null),
        ResponseField.forString("notes", "notes", null, false, null),
        ResponseField.forEnum("publishStatus", "publishStatus", null, false, null),
        ResponseField.forEnum("attendanceStatus", "attendanceStatus", null, false, null),
        ResponseField.forBoolean("open", "open", null, false, null)
    )

    /**
     * Reads the fields in array order and builds the shift; any required field that comes back
     * null throws at its !!.
     */
    operator fun invoke(reader: ResponseReader): GqlShiftDetails {
      val __typename = reader.readString(responseFields[0])!!
      val id = reader.readCustomType<kotlin.String>(responseFields[1] as ResponseField.CustomTypeField)!!
      // readObject yields null for an absent or null user, which is kept as is; the lambda
      // parameter shadows the outer reader and reads inside the nested object.
      val user = reader.readObject<User>(responseFields[2]) { reader ->
        User.invoke(reader)
      }
      // location is the one nested object forced with !!, matching its non-optional descriptor at
      // index 3.
      val location = reader.readObject<Location>(responseFields[3]) { reader ->
        Location.invoke(reader)
      }!!
      val department = reader.readObject<Department>(responseFields[4]) { reader ->
        Department.invoke(reader)
      }
      val role = reader.readObject<Role>(responseFields[5]) { reader ->
        Role.invoke(reader)
      }
      // The DATETIME custom type is read directly as org.threeten.bp.OffsetDateTime, the same type
      // as the start and end properties.
      val start = reader.readCustomType<org.threeten.bp.OffsetDateTime>(responseFields[6] as ResponseField.CustomTypeField)!!
      val end = reader.readCustomType<org.threeten.bp.OffsetDateTime>(responseFields[7] as ResponseField.CustomTypeField)!!
      val close = reader.readBoolean(responseFields[8])!!
      val businessDecline = reader.readBoolean(responseFields[9])!!
      val notes = reader.readString(responseFields[10])!!
      // The raw string must be present (!!) before safeValueOf turns it into a PublishStatus; the
      // same order applies to attendanceStatus on the next line.
      val publishStatus = PublishStatus.safeValueOf(reader.readString(responseFields[11])!!)
      val attendanceStatus = AttendanceStatus.safeValueOf(reader.readString(responseFields[12])!!)
      val open = reader.readBoolean(responseFields[13])!!
      return GqlShiftDetails(
          __typename = __typename,
          id = id,
          user = user,
          location = location,
          department = department,
          role = role,
          start = start,
          end = end,
          close = close,
          businessDecline = businessDecline,
          notes = notes,
          publishStatus = publishStatus,
          attendanceStatus = attendanceStatus,
          open = open
      )
    }

    /**
     * Entry point the Apollo runtime uses to parse this fragment from a response; it delegates to
     * invoke.
     */
    fun Mapper(): ResponseFieldMapper<GqlShiftDetails> = ResponseFieldMapper { responseReader ->
      GqlShiftDetails.invoke(responseReader)
    }
  }
}
