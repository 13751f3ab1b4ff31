/*
 * Writes each offer in list order as a nested object through that offer's own marshaller. A null
 * list writes no items.
 */
package fragment

import com.apollographql.apollo.api.internal.ResponseWriter

internal object OffersMarshaller : Function2<List<GqlShiftTradeDetails.Offer>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(list: List<GqlShiftTradeDetails.Offer>?, listItemWriter: ResponseWriter.ListItemWriter) {
    list?.forEach { listItemWriter.writeObject(it.marshaller())
    }
  }
}
