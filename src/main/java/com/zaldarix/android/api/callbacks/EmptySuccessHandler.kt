/*
 * Default SuccessHandler for ApiCallback2; discards the successful response body.
 */
package com.zaldarix.android.api.callbacks

class EmptySuccessHandler<T> : ApiCallback2.SuccessHandler<T> {
    override fun onSuccess(data: T) {}
}
