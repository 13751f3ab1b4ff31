/*
 * Shows the punch pad locations and hands the one the user taps back to the caller. onCreate
 * prepares the list, builds a session store from the application's authorized user, and starts a
 * presenter that calls back into renderLocationList. Tapping a row sets RESULT_OK with that
 * location's id under EXTRA_LOCATION_ID and closes the screen. Backing out leaves the result
 * unset, which the caller sees as cancelled.
 */
package com.zaldarix.android.sevenpunches.pickers.location

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zaldarix.android.sevenpunches.BaseActivity
import com.zaldarix.android.sevenpunches.R
import com.zaldarix.android.sevenpunches.SevenApplication
import com.zaldarix.android.sevenpunches.domain.PunchPadLocation
import com.zaldarix.android.sevenpunches.more.SessionStore
import com.zaldarix.android.sevenpunches.pickers.location.presentation.ILocationPickerView
import com.zaldarix.android.sevenpunches.pickers.location.presentation.LocationPickerPresenter

class LocationPickerActivity : BaseActivity(), ILocationPickerView {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_location_picker)

        // The layout manager is set up front because the adapter only arrives later, through
        // renderLocationList.
        findViewById<RecyclerView>(R.id.location_picker_list).apply {
            layoutManager = LinearLayoutManager(this@LocationPickerActivity)
        }

        val authorizedUser = (application as SevenApplication).authorizedUser
        val sessionStore = SessionStore(authorizedUser, this)

        // The presenter is not stored; start renders the list once.
        LocationPickerPresenter(this, sessionStore).run {
            start()
        }
    }

    override fun renderLocationList(locations: List<PunchPadLocation>, selectedLocationId: Int) {
        findViewById<RecyclerView>(R.id.location_picker_list).apply {
            // Each render replaces the adapter. A click puts only the clicked location's id into
            // the result intent, sets RESULT_OK and finishes.
            adapter = LocationPickerAdapter(
                locations = locations,
                selectedLocationId = selectedLocationId,
                locationClicked = {
                    Intent().putExtra(EXTRA_LOCATION_ID, it.id).also { resultIntent ->
                        setResult(RESULT_OK, resultIntent)
                    }
                    finish()
                }
            )
        }
    }

    companion object {
        /**
         * parseResult in LocationPickerContract reads the id back under this same key.
         */
        const val EXTRA_LOCATION_ID = "extra_location_id"
    }
}
