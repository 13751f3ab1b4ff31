/*
 * Adapts the Shift factory to Apollo's ResponseFieldMapper, so a response reader is mapped
 * straight into a Shift.
 */
package fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ShiftFieldMapper : ResponseFieldMapper<Any> {
  override fun map(responseReader: ResponseReader) = GqlShiftTradeDetails.Shift.invoke(responseReader)
}
