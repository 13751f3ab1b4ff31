/*
 * A white, clickable list row with a radio button, a title, an optional description and an
 * optional icon, which list code can treat as Checkable. Its checked state lives only in the radio
 * button: setChecked, isChecked and toggle all forward to it. A tap on the row clicks the radio
 * button and then runs the row's own click listener. The text and icon properties read and write
 * the inflated children directly and hide them when they are empty.
 */
package com.zaldarix.android.design

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.Checkable
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zaldarix.android.utils.getDp

class SelectableListItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), Checkable {
    init {
        setBackgroundColor(Color.WHITE)
        inflate(context, R.layout.list_item_selectable, this)
        minHeight = getDp(70)
        // Needed so that taps reach performClick, which forwards them to the radio button.
        isClickable = true
    }

    override fun setChecked(checked: Boolean) {
        findViewById<RadioButton>(R.id.selectable_list_item_radio_button).isChecked = checked
    }

    override fun isChecked(): Boolean = findViewById<RadioButton>(R.id.selectable_list_item_radio_button).isChecked

    override fun toggle() = findViewById<RadioButton>(R.id.selectable_list_item_radio_button).toggle()

    private fun onCheckedChanged(callback: (Boolean)->Unit) {
        findViewById<RadioButton>(R.id.selectable_list_item_radio_button).setOnCheckedChangeListener { _: CompoundButton, isChecked: Boolean ->
            callback(isChecked)
        }
    }

    /**
     * Clicking a radio button only checks it, so tapping a row that is already checked leaves it
     * checked; super.performClick then fires the row's own listener.
     */
    override fun performClick(): Boolean {
        findViewById<RadioButton>(R.id.selectable_list_item_radio_button).performClick()
        return super.performClick()
    }

    var title: String
        get() = findViewById<TextView>(R.id.selectable_list_item_title).text.toString()
        set(value) {
            findViewById<TextView>(R.id.selectable_list_item_title).text = value
        }

    var description: String
        get() = findViewById<TextView>(R.id.selectable_list_item_description).text.toString()
        set(value) {
            findViewById<TextView>(R.id.selectable_list_item_description).text = value
            // An empty description hides its view, so the row lays out as a title alone.
            findViewById<TextView>(R.id.selectable_list_item_description).visibility = if (value.isNotEmpty()) VISIBLE else GONE
        }

    var icon: Drawable?
        get() = findViewById<ImageView>(R.id.selectable_list_item_icon).drawable
        set(value) {
            // A null drawable hides the icon view, so the row takes no space for a missing icon.
            findViewById<ImageView>(R.id.selectable_list_item_icon).visibility = if (value != null) VISIBLE else GONE
            findViewById<ImageView>(R.id.selectable_list_item_icon).setImageDrawable(value)
        }
}
