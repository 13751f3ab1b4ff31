/*
 * Reads one list element as a nested object and delegates that object's fields to
 * OfferObjectReader.
 */
package fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object OfferListItemReader : Function1<ResponseReader.ListItemReader, GqlShiftTradeDetails.Offer> {
  override fun invoke(reader: ResponseReader.ListItemReader) = reader.readObject(OfferObjectReader)
}
