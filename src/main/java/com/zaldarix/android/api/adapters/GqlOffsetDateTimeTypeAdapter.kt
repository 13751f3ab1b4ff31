/*
 * Maps GraphQL custom scalar values to OffsetDateTime and back, through their ISO-8601 text.
 */
package com.zaldarix.android.api.adapters

import com.apollographql.apollo.api.CustomTypeAdapter
import com.apollographql.apollo.api.CustomTypeValue
import org.threeten.bp.OffsetDateTime

class GqlOffsetDateTimeTypeAdapter : CustomTypeAdapter<OffsetDateTime> {
    override fun encode(value: OffsetDateTime): CustomTypeValue<*> {
        return CustomTypeValue.GraphQLString(value.toString())
    }

    override fun decode(value: CustomTypeValue<*>): OffsetDateTime {
        // Throws a DateTimeParseException when the scalar text is not an ISO offset date-time.
        return OffsetDateTime.parse(value.value.toString())
    }
}
