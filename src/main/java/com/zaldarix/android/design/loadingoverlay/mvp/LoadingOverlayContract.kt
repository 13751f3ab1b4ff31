/*
 * Contract where the presenter calls the render methods and the view forwards show and hide
 * requests.
 */
package com.zaldarix.android.design.loadingoverlay.mvp

interface LoadingOverlayContract {
    interface View {
        fun renderMessage(message: String)
        fun renderVisible()
        fun renderGone()
    }

    interface Presenter {
        fun shown(message: String)
        fun hidden()
    }
}
