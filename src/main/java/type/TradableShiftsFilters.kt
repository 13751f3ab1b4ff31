/*
 * Holds three optional filter values and writes only the defined ones as fields of a GraphQL input
 * object.
 */
package type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class TradableShiftsFilters(
  val userId: Input<String> = Input.absent(),
  val date: Input<String> = Input.absent(),
  val cursor: Input<String> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller {
    return InputFieldMarshaller { writer ->
      if (userId.defined) {
        // userId goes through the ID custom scalar mapping rather than being written as a plain
        // string.
        writer.writeCustom("userId", CustomType.ID, userId.value)
      }
      if (date.defined) {
        writer.writeString("date", date.value)
      }
      if (cursor.defined) {
        writer.writeString("cursor", cursor.value)
      }
    }
  }
}
