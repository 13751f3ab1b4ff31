package com.zaldarix.android.api.utils

import android.util.Base64
import java.nio.charset.Charset
import org.json.JSONObject

/**
 * Representation of a JSON Web Token.
 *
 * @param token a valid JWT used in creating a [Jwt] object.
 */
class Jwt(token: String) {
    private val expirationTime: Long

    /**
     * Initialise the JWT from a valid token.
     */
    init {
        // The header, payload and signature are dot-separated; only the payload is decoded, and
        // the signature is not checked.
        val parts = token.split('.')
        if (parts.size != 3) {
            throw IllegalArgumentException("The provided JWT must have 3 parts, but it had ${parts.size} parts")
        }
        // The payload segment of a JWT is URL-safe base64.
        val bytes = Base64.decode(parts[1], Base64.URL_SAFE)
        val decoded = String(bytes, Charset.forName("UTF-8"))
        val jsonObject = JSONObject(decoded)
        if (jsonObject.has("exp")) {
            // exp is in seconds since the epoch, which is why the expiry check divides
            // milliseconds by 1000.
            expirationTime = jsonObject.getLong("exp")
        } else {
            throw IllegalArgumentException("The provided JWT does not have an expiration time")
        }
    }

    /**
     * Indicates whether the JWT has expired or not.
     */
    val isExpired: Boolean
        get() = System.currentTimeMillis() / 1000 >= expirationTime
}
