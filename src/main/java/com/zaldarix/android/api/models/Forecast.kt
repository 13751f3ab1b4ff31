package com.zaldarix.android.api.models

import com.google.gson.annotations.SerializedName
import org.threeten.bp.LocalDateTime

/**
 * The weather forecast of a location at one time.
 */
data class Forecast(
    @SerializedName("datetime") val datetime: LocalDateTime,
    @SerializedName("city") val city: String,
    @SerializedName("state") val state: String,
    @SerializedName("country") val country: String,
    @SerializedName("temp_f") val tempFahrenheit: String,
    @SerializedName("temp_f_max") val tempFahrenheitMax: String,
    @SerializedName("temp_c") val tempCelsius: String,
    @SerializedName("temp_c_max") val tempCelsiusMax: String,
    @SerializedName("weather_icon") val weatherIcon: String
)
