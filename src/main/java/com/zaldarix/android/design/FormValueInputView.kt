/*
 * Builds a white form row from its XML attributes, with a title, a value text with a hint, an
 * optional trailing icon and a divider. The init block reads the attributes once and sets up the
 * inflated children. After that, callers read and write the value through getInputText and
 * setInputText, and register click and clear callbacks. The clear callback lives in a field and is
 * run by the icon's click listener, which init attaches only to clearable rows.
 */
package com.zaldarix.android.design

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

class FormValueInputView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val CHEVRON_NONE = 0
        private const val CHEVRON_RIGHT = 1
        private const val CHEVRON_DOWN = 2
    }

    /**
     * Read once from the clearable attribute in init; it decides both which icon is shown and
     * whether tapping that icon clears the value.
     */
    private var isClearable = false

    /**
     * Starts as a no-op, so tapping clear before onInputCleared is called only empties the text.
     */
    private var onInputClearedCallback: () -> Unit = {}

    init {
        inflate(context, R.layout.view_form_value_input, this)
        setBackgroundColor(Color.WHITE)
        context.obtainStyledAttributes(attrs, R.styleable.FormValueInputView).apply {
            getString(R.styleable.FormValueInputView_title)?.let {
                findViewById<TextView>(R.id.form_value_input_title).text = it
            }

            getString(R.styleable.FormValueInputView_inputHint)?.let {
                findViewById<TextView>(R.id.form_value_input_detail).hint = it
            }

            isClearable = getBoolean(R.styleable.FormValueInputView_clearable, isClearable)

            // A clearable input always shows the clear icon instead of a chevron
            val chevron = getInt(R.styleable.FormValueInputView_chevron, CHEVRON_NONE)
            // Clearable wins over the chevron attribute: a clearable row with CHEVRON_DOWN still
            // gets ic_clear, while a non-clearable row with CHEVRON_NONE yields 0, which hides the
            // icon below.
            val iconDrawable = when {
                isClearable -> R.drawable.ic_clear
                chevron == CHEVRON_RIGHT -> R.drawable.ic_chevron_right
                chevron == CHEVRON_DOWN -> R.drawable.ic_chevron_down
                else -> 0
            }

            findViewById<ImageView>(R.id.form_value_input_icon).apply {
                visibility = if (iconDrawable > 0) VISIBLE else GONE
            }
            if (iconDrawable > 0) {
                findViewById<ImageView>(R.id.form_value_input_icon).setImageResource(iconDrawable)
            }

            if (isClearable) {
                findViewById<ImageView>(R.id.form_value_input_icon).setOnClickListener {
                    // The value is emptied before the callback runs, so getInputText called inside
                    // the callback returns an empty string.
                    findViewById<TextView>(R.id.form_value_input_detail).text = ""
                    onInputClearedCallback()
                }
            }

            findViewById<View>(R.id.form_value_input_divider).apply {
                visibility = if (getBoolean(R.styleable.FormValueInputView_showFormDivider, true)) VISIBLE else GONE
            }

            recycle()
        }
    }

    fun getInputText(): String = findViewById<TextView>(R.id.form_value_input_detail).text.toString()
    fun setInputText(text: String) {
        findViewById<TextView>(R.id.form_value_input_detail).text = text
    }

    fun onInputClicked(callback: () -> Unit) {
        findViewById<TextView>(R.id.form_value_input_detail).setOnClickListener {
            callback()
        }
    }

    fun onInputCleared(callback: () -> Unit) {
        onInputClearedCallback = callback
    }
}
