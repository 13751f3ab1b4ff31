/*
 * Reads the shift-details fragment for a shift by passing the reader to GqlShiftDetails.invoke.
 */
package fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object ShiftFragmentsGqlShiftDetailsReader : Function1<ResponseReader, GqlShiftDetails> {
  override fun invoke(reader: ResponseReader) = GqlShiftDetails.invoke(reader)
}
