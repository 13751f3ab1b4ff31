/*
 * Reads one list element as a nested object and delegates that object's fields to BidObjectReader.
 */
package fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object BidListItemReader : Function1<ResponseReader.ListItemReader, GqlShiftTradeDetails.Bid> {
  override fun invoke(reader: ResponseReader.ListItemReader) = reader.readObject(BidObjectReader)
}
