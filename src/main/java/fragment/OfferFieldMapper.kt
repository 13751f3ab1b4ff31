/*
 * Adapts the Offer factory to Apollo's ResponseFieldMapper, so a response reader is mapped
 * straight into an Offer.
 */
package fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class OfferFieldMapper : ResponseFieldMapper<Any> {
  override fun map(responseReader: ResponseReader) = GqlShiftTradeDetails.Offer.invoke(responseReader)
}
