/*
 * Adapts GqlShiftTradeDetails.invoke to Apollo's ResponseFieldMapper, so a response reader is
 * mapped into the whole trade-details fragment.
 */
package fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GqlShiftTradeDetailsFieldMapper : ResponseFieldMapper<Any> {
  override fun map(responseReader: ResponseReader) = GqlShiftTradeDetails.invoke(responseReader)
}
