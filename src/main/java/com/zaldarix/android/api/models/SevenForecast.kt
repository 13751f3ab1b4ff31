/*
 * Fetches weather forecasts for a location for the week starting at a given date. It builds the
 * "/weather/forecast" URL through the ZaldaRixAPI singleton and sends location_id and date as GET
 * parameters. Each element of the JSON "data" array becomes a Forecast stored on the returned
 * response. Any failure is logged, and an empty SevenResponseObject is returned instead of an
 * exception.
 */
package com.zaldarix.android.api.models

import android.util.Log

import com.zaldarix.android.api.ZaldaRixAPI

import org.json.JSONException
import org.json.JSONObject
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

object SevenForecast {

    const val TAG = "SevenForecast"

    fun getWeeklyForecast(startOfWeek: LocalDate, locationId: Int): SevenResponseObject<Forecast> {
        try {
            val zaldaRixAPI = ZaldaRixAPI.getInstance()

            val url = zaldaRixAPI.buildURL("/weather/forecast", true)

            val params = HashMap<String, Any>()
            params["location_id"] = locationId
            // Sent as zero-padded year-month-day, matching the pattern given here.
            params["date"] = startOfWeek.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))

            val response = zaldaRixAPI.load<Forecast>(url, "GET", params)

            try {
                val forecasts = ArrayList<Forecast>()
                val jsonArray = response.rawResponseObject.getJSONArray("data")

                var jsonObject: JSONObject

                for (i in 0 until jsonArray.length()) {
                    jsonObject = jsonArray.getJSONObject(i)

                    // Every key is required: a missing one makes getString throw JSONException. A
                    // datetime not in "yyyy-MM-dd HH:mm:ss" throws DateTimeParseException, which
                    // the outer Exception catch handles.
                    forecasts.add(Forecast(
                            datetime = LocalDateTime.parse(jsonObject.getString("datetime"),
                                    DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")),
                            city = jsonObject.getString("city"),
                            state = jsonObject.getString("state"),
                            country = jsonObject.getString("country"),
                            tempFahrenheit = jsonObject.getString("temp_f"),
                            tempFahrenheitMax = jsonObject.getString("temp_f_max"),
                            tempCelsius = jsonObject.getString("temp_c"),
                            tempCelsiusMax = jsonObject.getString("temp_c_max"),
                            weatherIcon = jsonObject.getString("weather_icon")
                    ))
                }

                // Set only after every element parses, so one bad entry discards the whole list.
                response.loadedObjects = forecasts
                return response
            } catch (e: JSONException) {
                Log.e(TAG, "Failed to parse forecast: ${e.message}")
            }
        } catch (e: Exception) {
            Log.e(TAG, "Failed to get lobook: ${e.message}")
        }

        // Reached after either catch logs its error.
        return SevenResponseObject()
    }
}
