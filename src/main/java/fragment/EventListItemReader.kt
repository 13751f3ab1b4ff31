/*
 * Reads one list element as a nested object and delegates that object's fields to
 * EventObjectReader.
 */
package fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object EventListItemReader : Function1<ResponseReader.ListItemReader, GqlShiftTradeDetails.Event> {
  override fun invoke(reader: ResponseReader.ListItemReader) = reader.readObject(EventObjectReader)
}
