/*
 * Shows a keypad of digits 0 to 9 with delete and confirm buttons, and the entered code appears
 * masked in a display. Each button click goes to PunchPadPresenter, which calls back through
 * viewDelegate to redraw the display or report a confirmed input. The confirmed input is passed on
 * to the listener set with onConfirmClicked. The layout's buttonText and buttonColor attributes
 * set the confirm label and color, and the display text is kept in saved instance state and handed
 * back to the presenter on restore.
 */
package com.zaldarix.android.lib.punchpad

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.zaldarix.android.lib.punchpad.mvp.IPunchPadView
import com.zaldarix.android.lib.punchpad.mvp.PunchPadPresenter

class PunchPadView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0

) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Declared before the init block, so it is already set when the presenter is built with it
     * there.
     */
    private val viewDelegate: IPunchPadView = object : IPunchPadView {

        /**
         * Renders text on the punch pad display.
         *
         * @param text the punch input to display
         */
        override fun renderPunchPadDisplay(text: String) {
            val punchCodeDisplay: TextView = findViewById(R.id.punch_pad_display)
            punchCodeDisplay.text = text
        }

        override fun onConfirmClicked(punchInput: String) {
            // Reads the listener at click time, so a listener set after construction still
            // receives the input.
            onConfirmClickedListener(punchInput)
        }

    }

    /**
     * No-op default, so confirming before onConfirmClicked is called does nothing.
     */
    private var onConfirmClickedListener: ((punchCode: String) -> Unit) = {}

    private lateinit var presenter: PunchPadPresenter

    init {
        // Attaches the layout's children to this view; every findViewById below depends on this
        // running first.
        LayoutInflater.from(context).inflate(R.layout.component_punch_pad, this, true)
        background = ContextCompat.getDrawable(context, R.drawable.punch_pad_background)

        val punchCodeDisplay: TextView = findViewById(R.id.punch_pad_display)
        // Masks only what is drawn; the text property keeps the real digits, which
        // onSaveInstanceState reads.
        punchCodeDisplay.transformationMethod = PasswordTransformationMethod()
        
        val styledAttributes: TypedArray = context.theme
                .obtainStyledAttributes(attrs, R.styleable.PunchPadView, 0, 0)

        findViewById<TextView>(R.id.punch_pad_button_confirm_text).apply {
            // getText returns null when buttonText isn't set in the layout, which leaves the label
            // empty.
            text = styledAttributes.getText(R.styleable.PunchPadView_buttonText)
        }

        setConfirmButtonColor(styledAttributes)
        
        // Comes after setConfirmButtonColor because the array can't be read once recycled.
        styledAttributes.recycle()

        presenter = PunchPadPresenter(viewDelegate)

        // Set up all the click listeners for the buttons.
        findViewById<LinearLayout>(R.id.punch_pad_button_0).setOnClickListener { presenter.button0Clicked() }
        findViewById<TextView>(R.id.punch_pad_button_1).setOnClickListener { presenter.button1Clicked() }
        findViewById<TextView>(R.id.punch_pad_button_2).setOnClickListener { presenter.button2Clicked() }
        findViewById<TextView>(R.id.punch_pad_button_3).setOnClickListener { presenter.button3Clicked() }
        findViewById<TextView>(R.id.punch_pad_button_4).setOnClickListener { presenter.button4Clicked() }
        findViewById<TextView>(R.id.punch_pad_button_5).setOnClickListener { presenter.button5Clicked() }
        findViewById<TextView>(R.id.punch_pad_button_6).setOnClickListener { presenter.button6Clicked() }
        findViewById<TextView>(R.id.punch_pad_button_7).setOnClickListener { presenter.button7Clicked() }
        findViewById<TextView>(R.id.punch_pad_button_8).setOnClickListener { presenter.button8Clicked() }
        findViewById<TextView>(R.id.punch_pad_button_9).setOnClickListener { presenter.button9Clicked() }
        findViewById<ImageView>(R.id.punch_pad_button_delete).setOnClickListener { presenter.buttonDeleteClicked() }
        findViewById<ConstraintLayout>(R.id.punch_pad_button_confirm).setOnClickListener { presenter.buttonConfirmClicked() }

    }

    private fun setConfirmButtonColor(styledAttributes: TypedArray) {
        // Used when the layout gives no buttonColor.
        val defaultColor = ContextCompat.getColor(context, R.color.mint_500)
        val buttonColor = styledAttributes.getColor(R.styleable.PunchPadView_buttonColor, defaultColor)

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            setPreLollipopButtonColor(buttonColor)
        } else {
            // On API 21 and up, the confirm button's background must be a RippleDrawable or this
            // cast throws.
            val ripple = (findViewById<ConstraintLayout>(R.id.punch_pad_button_confirm).background) as RippleDrawable
            // SRC_ATOP paints the color only over the ripple's drawn pixels, which keeps its
            // shape.
            ripple.setColorFilter(buttonColor, PorterDuff.Mode.SRC_ATOP)
        }
    }

    fun setConfirmButtonText(@StringRes confirmTextId: Int) {
        findViewById<TextView>(R.id.punch_pad_button_confirm_text).text = context.getString(confirmTextId)
    }

    /**
     * Pre-Lollipop there is no ripple drawable, so the confirm button's background is
     * recolored through the gradient drawables of its drawable container: the first child
     * gets a darker shade of the color, the second the color itself.
     *
     * @param buttonColor ARGB color of the button
     */
    private fun setPreLollipopButtonColor(buttonColor: Int) {
        // Mixes 80% button color with 20% black per channel, e.g. opaque 0xFF808080 gives 128 ×
        // 0.8 = 102.4 per color channel, truncated to 0xFF666666.
        val darkerColor = ColorUtils.blendARGB(buttonColor, Color.BLACK, 0.2f)
        val background = findViewById<ConstraintLayout>(R.id.punch_pad_button_confirm).background
        // The background must be a DrawableContainer whose first two children are
        // GradientDrawables, or the casts or indexing below throw.
        val layers = (background.constantState as DrawableContainer.DrawableContainerState).children

        val gradientDrawableStroke: GradientDrawable = layers[0] as GradientDrawable
        val gradientDrawableButton: GradientDrawable = layers[1] as GradientDrawable

        gradientDrawableButton.setColor(buttonColor)
        gradientDrawableStroke.setColor(darkerColor)
    }

    /**
     * Sets the function called with the punch input when the confirm button is clicked.
     *
     * @param listener callback function
     */
    fun onConfirmClicked(listener: ((punchCode: String) -> Unit)) {
        // Replaces any earlier listener; only one is held.
        onConfirmClickedListener = listener
    }

    fun setConfirmButtonDrawableResource(resId: Int) {
        // resId goes in the start (left) slot, and passing 0 removes the drawable there.
        findViewById<TextView>(R.id.punch_pad_button_confirm_text)
                .setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0)
    }

    override fun onSaveInstanceState(): Parcelable? {
        val punchDisplayText = findViewById<TextView>(R.id.punch_pad_display).text.toString()
        // The saved state wraps the parent's state and needs it non-null, so !! throws if super
        // returns null.
        val superState: Parcelable = super.onSaveInstanceState()!!
        return PunchDisplaySavedState(punchDisplayText, superState)
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // A state not created by this view is passed to the parent unchanged.
        if (state !is PunchDisplaySavedState) {
            super.onRestoreInstanceState(state)
            return
        }

        super.onRestoreInstanceState(state.superState)
        // The parent restores first, and the display text is then given to the presenter rather
        // than set on the TextView directly.
        presenter.onRestoreInstanceState(state.punchDisplayText)
    }

    /**
     * Carries the display text alongside the parent's saved state across recreation.
     */
    private class PunchDisplaySavedState: View.BaseSavedState {
        val punchDisplayText: String

        constructor(punchDisplayText: String, superState: Parcelable) : super(superState) {
            this.punchDisplayText = punchDisplayText
        }

        private constructor(src: Parcel): super(src) {
            // Reads after the parent's fields, matching writeToParcel's order; a null string
            // becomes empty.
            punchDisplayText = src.readString() ?: ""
        }

        override fun writeToParcel(out: Parcel?, flags: Int) {
            super.writeToParcel(out, flags)
            // Written after the parent's data so the Parcel constructor reads it back from the
            // same position.
            out?.writeString(punchDisplayText)
        }

        /**
         * Named CREATOR so the platform finds it as the class's static CREATOR field when
         * unparceling.
         */
        companion object CREATOR : Parcelable.Creator<PunchDisplaySavedState> {
            override fun createFromParcel(parcel: Parcel) = PunchDisplaySavedState(parcel)
            override fun newArray(size: Int) = arrayOfNulls<PunchDisplaySavedState>(size)
        }
    }
}
