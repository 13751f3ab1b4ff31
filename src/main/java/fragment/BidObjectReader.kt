/*
 * Wraps the Bid factory as a plain function from a response reader to a Bid.
 */
package fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object BidObjectReader : Function1<ResponseReader, GqlShiftTradeDetails.Bid> {
  override fun invoke(reader: ResponseReader): GqlShiftTradeDetails.Bid = GqlShiftTradeDetails.Bid.invoke(reader)
}
