/*
 * Turns a show request into rendering the message and then the visibility, and turns a hide
 * request into fading out.
 */
package com.zaldarix.android.design.loadingoverlay.mvp

class LoadingOverlayPresenter(val view: LoadingOverlayContract.View) : LoadingOverlayContract.Presenter {

    override fun shown(message: String) {
        view.renderMessage(message)
        view.renderVisible()
    }

    override fun hidden() {
        view.renderGone()
    }
}
