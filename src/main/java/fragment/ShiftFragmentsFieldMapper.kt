/*
 * Adapts Shift.Fragments.invoke to Apollo's ResponseFieldMapper, so a response reader is mapped
 * into the fragments held by a shift.
 */
package fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ShiftFragmentsFieldMapper : ResponseFieldMapper<Any> {
  override fun map(responseReader: ResponseReader) = GqlShiftTradeDetails.Shift.Fragments.invoke(responseReader)
}
