/*
 * Wraps the Offer factory as a plain function from a response reader to an Offer.
 */
package fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object OfferObjectReader : Function1<ResponseReader, GqlShiftTradeDetails.Offer> {
  override fun invoke(reader: ResponseReader): GqlShiftTradeDetails.Offer = GqlShiftTradeDetails.Offer.invoke(reader)
}
