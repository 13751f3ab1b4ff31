/*
 * Shows an overlay with a message and fades it in and out, routing show and hide through
 * LoadingOverlayPresenter, which calls back into the render methods below. It inflates its layout
 * into itself and starts out GONE.
 */
package com.zaldarix.android.design.loadingoverlay

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zaldarix.android.design.R
import com.zaldarix.android.design.loadingoverlay.mvp.LoadingOverlayContract
import com.zaldarix.android.design.loadingoverlay.mvp.LoadingOverlayPresenter

class LoadingOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), LoadingOverlayContract.View {

    private val presenter: LoadingOverlayPresenter

    init {
        presenter = LoadingOverlayPresenter(this)
        LayoutInflater.from(context).inflate(R.layout.view_loading, this, true)
        visibility = View.GONE
    }

    /**
     * Leaving out the message renders an empty label, which clears any earlier text.
     */
    fun show(message: String = "") {
        presenter.shown(message)
    }

    fun hide() {
        presenter.hidden()
    }

    override fun renderMessage(message: String) {
        val loadingLabel = findViewById<TextView>(R.id.loading_message)
        loadingLabel.text = message
    }

    override fun renderVisible() {
        animate()
            .alpha(1f)
            .withStartAction {
                // Made visible when the fade-in starts, so the animation can be seen.
                visibility = View.VISIBLE
            }
            .start()
    }

    override fun renderGone() {
        animate()
            .alpha(0f)
            .withEndAction {
                // Set to GONE only after the fade-out ends, so the fade plays first.
                visibility = View.GONE
            }
            .start()
    }
}
