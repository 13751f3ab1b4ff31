/*
 * A white two-line list row whose title and description come from XML attributes or from the
 * matching properties, and whose chevron shows only while the row is clickable. Neither property
 * keeps state of its own; both read and write the inflated text views.
 */
package com.zaldarix.android.design

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

class TwoLineListItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    init {
        inflate(context, R.layout.list_item_two_lines, this)
        setBackgroundColor(Color.WHITE)
        context.obtainStyledAttributes(attrs, R.styleable.TwoLineListItemView).apply {
            getString(R.styleable.TwoLineListItemView_title)?.let {
                // The properties have no backing field, so their setters work here before their
                // declarations, because the views were inflated above.
                title = it
            }
            getString(R.styleable.TwoLineListItemView_description)?.let {
                description = it
            }
            recycle()
        }
    }

    var title: String
        get() = findViewById<TextView>(R.id.two_line_list_item_title).text.toString()
        set(value) {
            findViewById<TextView>(R.id.two_line_list_item_title).text = value
        }

    var description: String
        get() = findViewById<TextView>(R.id.two_line_list_item_description).text.toString()
        set(value) {
            findViewById<TextView>(R.id.two_line_list_item_description).text = value
        }

    override fun setClickable(clickable: Boolean) {
        super.setClickable(clickable)
        // Any change in clickability also updates the chevron, including the one View makes when a
        // click listener is set on a row that is not yet clickable.
        findViewById<ImageView>(R.id.two_line_list_item_chevron).isVisible = clickable
    }
}
