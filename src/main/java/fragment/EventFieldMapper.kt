/*
 * Adapts the Event factory to Apollo's ResponseFieldMapper, so a response reader is mapped
 * straight into an Event.
 */
package fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class EventFieldMapper : ResponseFieldMapper<Any> {
  override fun map(responseReader: ResponseReader) = GqlShiftTradeDetails.Event.invoke(responseReader)
}
