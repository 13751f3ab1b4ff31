/*
 * Wraps the Event factory as a plain function from a response reader to an Event.
 */
package fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object EventObjectReader : Function1<ResponseReader, GqlShiftTradeDetails.Event> {
  override fun invoke(reader: ResponseReader): GqlShiftTradeDetails.Event = GqlShiftTradeDetails.Event.invoke(reader)
}
