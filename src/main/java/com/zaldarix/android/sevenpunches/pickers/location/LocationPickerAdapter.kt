/*
 * Binds a fixed list of locations to picker rows. It marks the row whose id equals
 * selectedLocationId and passes row taps to the supplied callback.
 */
package com.zaldarix.android.sevenpunches.pickers.location

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zaldarix.android.sevenpunches.R
import com.zaldarix.android.sevenpunches.domain.PunchPadLocation

class LocationPickerAdapter(
    private val locations: List<PunchPadLocation>,
    private val selectedLocationId: Int,
    private val locationClicked: (PunchPadLocation) -> Unit
) : RecyclerView.Adapter<LocationPickerItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocationPickerItemViewHolder {
        return LayoutInflater
            .from(parent.context)
            .inflate(R.layout.list_item_location_picker, parent, false)
            .let { LocationPickerItemViewHolder(it) }
    }

    override fun onBindViewHolder(holder: LocationPickerItemViewHolder, position: Int) {
        val location = locations[position]

        holder.apply {
            // Set on every bind because holders are recycled, so a reused row does not keep
            // another location's selected state.
            isSelected = location.id == selectedLocationId
            title = location.name
            // Captures this position's location and replaces any listener left from an earlier
            // bind.
            itemView.setOnClickListener {
                locationClicked(location)
            }
        }
    }

    override fun getItemCount(): Int = locations.size

}
