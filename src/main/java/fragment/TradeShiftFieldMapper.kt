/*
 * Adapts the TradeShift factory to Apollo's ResponseFieldMapper, so a response reader is mapped
 * straight into a TradeShift.
 */
package fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class TradeShiftFieldMapper : ResponseFieldMapper<Any> {
  override fun map(responseReader: ResponseReader) = GqlShiftTradeDetails.TradeShift.invoke(responseReader)
}
