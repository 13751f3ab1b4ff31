/*
 * Wraps the TradeShift factory as a plain function from a response reader to a TradeShift, typed
 * for object reads.
 */
package fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object TradeShiftReader : Function1<ResponseReader, GqlShiftTradeDetails.TradeShift> {
  override fun invoke(reader: ResponseReader): GqlShiftTradeDetails.TradeShift = GqlShiftTradeDetails.TradeShift.invoke(reader)
}
