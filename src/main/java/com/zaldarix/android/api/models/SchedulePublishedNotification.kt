/*
 * Models a schedule notification whose payload, read by Gson from the "payload" key, carries an
 * updated flag that defaults to false.
 */
package com.zaldarix.android.api.models

import com.google.gson.annotations.SerializedName

class SchedulePublishedNotification(
        @SerializedName("payload")
        override val payload: Payload = Payload()
) : ScheduleNotification() {

    class Payload(
            @SerializedName("updated")
            val updated: Boolean = false
    ) : ScheduleNotification.SchedulePayload()
}
