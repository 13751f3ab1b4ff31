/*
 * Holds one picker row and redraws its views as soon as its properties are assigned. Setting
 * isSelected enables or disables the row, shows or hides the current marker, and sets the alpha of
 * the icon, name and marker. Setting title writes the name text.
 */
package com.zaldarix.android.sevenpunches.pickers.location

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zaldarix.android.sevenpunches.R

class LocationPickerItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * The setter redraws even when the value is unchanged, so rebinding a recycled holder always
     * resets its look.
     */
    var isSelected: Boolean = false
        set (value) {
            field = value
            renderSelected(value)
        }

    var title: String = ""
        set (value) {
            field = value
            itemView.findViewById<TextView>(R.id.location_item_name).apply {
                text = value
            }
        }

    private fun renderSelected(isSelected: Boolean) {
        itemView.also {
            // Disabling the selected row stops taps on it from reaching the adapter's click
            // listener.
            it.isEnabled = !isSelected
        }.findViewById<TextView>(R.id.location_item_current).also {
            it.visibility = if (isSelected) View.VISIBLE else View.GONE
        }

        val selectedAlpha = if (isSelected) SELECTED_LOCATION_ALPHA else UNSELECTED_LOCATION_ALPHA

        itemView.findViewById<ImageView>(R.id.location_item_icon).also {
            it.alpha = selectedAlpha
        }
        itemView.findViewById<TextView>(R.id.location_item_name).also {
            it.alpha = selectedAlpha
        }
        itemView.findViewById<TextView>(R.id.location_item_current).also {
            it.alpha = selectedAlpha
        }
    }

    companion object {
        /**
         * Selected rows are drawn at 40% opacity and all other rows are fully opaque.
         */
        const val SELECTED_LOCATION_ALPHA: Float = 0.4f
        const val UNSELECTED_LOCATION_ALPHA: Float = 1.0f
    }

}
