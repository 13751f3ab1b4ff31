/*
 * Adapts TradeShift.Fragments.invoke to Apollo's ResponseFieldMapper, so a response reader is
 * mapped into the fragments held by a traded shift.
 */
package fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class TradeShiftFragmentsFieldMapper : ResponseFieldMapper<Any> {
  override fun map(responseReader: ResponseReader) = GqlShiftTradeDetails.TradeShift.Fragments.invoke(responseReader)
}
