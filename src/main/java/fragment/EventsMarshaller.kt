/*
 * Writes each event in list order as a nested object through that event's own marshaller. A null
 * list writes no items.
 */
package fragment

import com.apollographql.apollo.api.internal.ResponseWriter

internal object EventsMarshaller : Function2<List<GqlShiftTradeDetails.Event>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(list: List<GqlShiftTradeDetails.Event>?, listItemWriter: ResponseWriter.ListItemWriter) {
    list?.forEach { listItemWriter.writeObject(it.marshaller())
    }
  }
}
