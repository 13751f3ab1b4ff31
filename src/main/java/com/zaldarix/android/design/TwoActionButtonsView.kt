/*
 * A bar with a primary and a secondary button whose starting visibility and texts come from XML
 * attributes, and which later slide in and out with an animation. Callers go through
 * setPrimaryButtonVisibility or setSecondaryButtonVisibility, which skip requests that match the
 * current state and otherwise start an enter or exit animation. The exitingButtons set is shared
 * by these paths: an exit adds a button, and either the exit's end action or a new enter removes
 * it. Each layout pass shows the gradient background while either button is visible and clears it
 * otherwise.
 */
package com.zaldarix.android.design

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.Button
import android.widget.FrameLayout
import androidx.core.view.isVisible

class TwoActionButtonsView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    init {
        inflate(context, R.layout.view_two_action_buttons, this)
        context.obtainStyledAttributes(attrs, R.styleable.TwoActionButtonsView).apply {
            findViewById<Button>(R.id.primary_action_button).visibility = if (this.getBoolean(
                            R.styleable.TwoActionButtonsView_isPrimaryButtonVisible, true)
            ) VISIBLE else GONE
            findViewById<Button>(R.id.secondary_action_button).visibility = if (this.getBoolean(
                            R.styleable.TwoActionButtonsView_isSecondaryButtonVisible, true)
            ) VISIBLE else GONE
            getString(R.styleable.TwoActionButtonsView_primaryButtonText)?.let {
                findViewById<Button>(R.id.primary_action_button).text = it
            }
            getString(R.styleable.TwoActionButtonsView_secondaryButtonText)?.let {
                findViewById<Button>(R.id.secondary_action_button).text = it
            }
            recycle()
        }
    }

    /** Buttons whose exit animation still runs; they count as hidden already. */
    private val exitingButtons = mutableSetOf<Button>()

    /**
     * An exiting button stays VISIBLE until its end action sets it GONE, so the gradient remains
     * during the slide out and is cleared on the layout pass that follows.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        when {
            findViewById<Button>(R.id.primary_action_button).visibility == VISIBLE ||
                    findViewById<Button>(R.id.secondary_action_button).visibility == VISIBLE
                -> setBackgroundResource(R.drawable.action_button_gradient) else -> background = null
        }
    }

    fun setPrimaryButtonVisibility(isVisible: Boolean) {
        findViewById<Button>(R.id.primary_action_button).let { button ->
            setButtonVisibility(button, isVisible)
        }
    }

    fun setSecondaryButtonVisibility(isVisible: Boolean) {
        findViewById<Button>(R.id.secondary_action_button).let { button ->
            setButtonVisibility(button, isVisible)
        }
    }

    private fun setButtonVisibility(button: Button, isVisible: Boolean) {
        // Skipping a no-op avoids restarting an animation; a button still sliding out counts as
        // hidden, so showing it again is not skipped.
        if ((button.isVisible && button !in exitingButtons) == isVisible) {
            return
        }

        if (isVisible) {
            animateButtonEnter(button)
        } else {
            animateButtonExit(button)
        }
    }

    private fun animateButtonEnter(button: Button) {
        // A running exit is cancelled with its end action, which would hide the button again.
        exitingButtons.remove(button)
        button.animate().cancel()
        // Alpha starts at 0 so the button is not seen at its final place before the listener moves
        // it down.
        button.alpha = 0f
        button.isVisible = true
        // A button that was still sliding out keeps its size, so a layout pass is asked for.
        requestLayout()

        // The button's height is only known after the next layout pass
        addOnLayoutChangeListener(object : OnLayoutChangeListener {
            override fun onLayoutChange(
                view: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // Removed first so the listener fires for one layout pass only, and later layouts
                // do not restart the animation.
                removeOnLayoutChangeListener(this)
                // Example: a 48 px tall button starts 48 px below its place and rises to 0 over
                // 300 ms, and the overshoot carries it briefly past 0.
                button.translationY = button.height.toFloat()
                button.animate()
                    .setDuration(300)
                    .setInterpolator(OvershootInterpolator())
                    .alpha(1f)
                    .translationY(0f)
            }
        })
    }

    private fun animateButtonExit(button: Button) {
        // The starting values are reset so the slide always begins from the shown place, even
        // after an enter that was interrupted.
        button.translationY = 0f
        button.alpha = 1f
        exitingButtons.add(button)
        button.animate()
            .setDuration(300)
            .setInterpolator(OvershootInterpolator())
            .translationY(button.height.toFloat())
            .alpha(0f)
            .withEndAction {
                exitingButtons.remove(button)
                // Setting isVisible to false makes the button GONE, which frees its space and
                // triggers the layout that updates the background.
                button.isVisible = false
            }
    }

    fun setPrimaryButtonText(textId: Int) {
        findViewById<Button>(R.id.primary_action_button).setText(textId)
    }

    fun setSecondaryButtonText(textId: Int) {
        findViewById<Button>(R.id.secondary_action_button).setText(textId)
    }

    fun onPrimaryButtonClicked(onClick: () -> Unit) {
        findViewById<Button>(R.id.primary_action_button).setOnClickListener {
            onClick()
        }
    }

    fun onSecondaryButtonClicked(onClick: () -> Unit) {
        findViewById<Button>(R.id.secondary_action_button).setOnClickListener {
            onClick()
        }
    }
}
