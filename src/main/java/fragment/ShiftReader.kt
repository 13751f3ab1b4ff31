/*
 * Wraps the Shift factory as a plain function from a response reader to a Shift, typed for object
 * reads.
 */
package fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object ShiftReader : Function1<ResponseReader, GqlShiftTradeDetails.Shift> {
  override fun invoke(reader: ResponseReader): GqlShiftTradeDetails.Shift = GqlShiftTradeDetails.Shift.invoke(reader)
}
