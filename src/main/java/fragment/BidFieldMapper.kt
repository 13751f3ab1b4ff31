/*
 * Adapts the Bid factory to Apollo's ResponseFieldMapper, so a response reader is mapped straight
 * into a Bid.
 */
package fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class BidFieldMapper : ResponseFieldMapper<Any> {
  override fun map(responseReader: ResponseReader) = GqlShiftTradeDetails.Bid.invoke(responseReader)
}
