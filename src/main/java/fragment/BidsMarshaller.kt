/*
 * Writes each bid in list order as a nested object through that bid's own marshaller. A null list
 * writes no items.
 */
package fragment

import com.apollographql.apollo.api.internal.ResponseWriter

internal object BidsMarshaller : Function2<List<GqlShiftTradeDetails.Bid>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(list: List<GqlShiftTradeDetails.Bid>?, listItemWriter: ResponseWriter.ListItemWriter) {
    list?.forEach { listItemWriter.writeObject(it.marshaller())
    }
  }
}
