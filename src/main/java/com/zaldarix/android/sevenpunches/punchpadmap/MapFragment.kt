/*
 * Shows a restaurant's geofence on a Google map, with a status panel that says whether the user is
 * in range, and serves as the IMapView side of a MapPresenter. onAttach builds the presenter from
 * application-wide services plus a session for the user passed in the arguments. onStart launches
 * the presenter's suspending start in lifecycleScope, and onStop cancels that job and stops the
 * presenter. The presenter is handed this fragment, and the override methods are its surface.
 * setGeofence obtains the map asynchronously and draws the circle and marker. The visibility flags
 * are stored so they can be applied once map objects exist. The show methods swap the panel's text
 * and icon and slide its button in or out. Closing only hides the fragment, so it is never
 * removed.
 */
package com.zaldarix.android.sevenpunches.punchpadmap

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.zaldarix.android.api.models.SevenUser
import com.zaldarix.android.sevenpunches.R
import com.zaldarix.android.sevenpunches.SevenApplication
import com.zaldarix.android.sevenpunches.geofencing.GeofencingMapUtil
import com.zaldarix.android.sevenpunches.more.SessionStore
import com.zaldarix.android.sevenpunches.punchpadmap.presentation.IMapView
import com.zaldarix.android.utils.getDp
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MapFragment : Fragment(R.layout.fragment_punch_pad_map), IMapView {

    /**
     * Stays null until the getMapAsync callback in setGeofence runs; before then
     * setUserLocationVisible and zoomMapToFit do nothing to the map.
     */
    private var map: GoogleMap? = null
    /**
     * These are replaced on every render and kept so setRestaurantGeofenceVisible can toggle them
     * after they are drawn.
     */
    private var restaurantGeofenceMapCircle: Circle? = null
    private var restaurantGeofenceMapMarker: Marker? = null
    private lateinit var presenter: MapPresenter
    private var restaurantGeofence: RestaurantGeofence.Valid? = null
    /**
     * These flags hold the wanted visibility even before any map object exists; setGeofence and
     * renderGeofence read them when they create those objects.
     */
    private var isRestaurantGeofenceVisible = false
    private var isUserLocationVisible = false
    private var startJob: Job? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The cast requires the host application to be SevenApplication; any other application
        // throws ClassCastException here.
        val application = requireActivity().application as SevenApplication
        val settingsRepository = application.punchSettingsRepository
        val locationAvailabilityService = LocationAvailabilityService(requireContext())
        lifecycle.addObserver(locationAvailabilityService)
        // The cast is non-null, so missing arguments or a missing user entry throw here; create
        // the fragment through newInstance.
        val sevenUser = arguments?.getSerializable(ARG_AUTHORIZED_USER) as SevenUser
        val session = SessionStore(sevenUser, requireContext())
        presenter = MapPresenter(
            this,
            settingsRepository,
            application.geofencingService,
            locationAvailabilityService,
            session
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The button only hides this fragment, so the presenter, the map and the stored flags
        // survive closing.
        requireView().findViewById<TextView>(R.id.geofence_range_button).setOnClickListener {
            closeMap()
        }
    }

    override fun onStart() {
        super.onStart()
        // start suspends, so it runs in lifecycleScope and is cancelled at stop; the next start
        // runs it again.
        startJob = lifecycleScope.launch { presenter.start() }
    }

    override fun onStop() {
        super.onStop()
        // Cancelling first ends a start that is still suspended before stop runs on the presenter.
        startJob?.cancel()
        presenter.stop()
    }

    override fun openMap() {
        // parentFragmentManager throws IllegalStateException once the fragment is detached, so
        // show and hide are skipped then.
        if (isAdded) {
            parentFragmentManager.beginTransaction().show(this).commit()
        }
    }

    override fun closeMap() {
        if (isAdded) {
            parentFragmentManager.beginTransaction().hide(this).commit()
        }
    }

    override fun setGeofence(geofence: RestaurantGeofence.Valid, locationName: String) {
        restaurantGeofence = geofence
        // This assumes the layout hosts a SupportMapFragment under geofence_map; any other
        // fragment or none makes this cast throw.
        val mapFragment = childFragmentManager.findFragmentById(R.id.geofence_map) as SupportMapFragment
        mapFragment.getMapAsync { googleMap ->
            googleMap.setPadding(0, 0, 0, getDp(20))
            // This caps the zoom, which matters when the single-point zoomMapToFit builds bounds
            // of zero size.
            googleMap.setMaxZoomPreference(16f)
            googleMap.uiSettings.isMyLocationButtonEnabled = false
            // With scroll and zoom gestures off, the user cannot move the camera away from what
            // zoomMapToFit frames.
            googleMap.uiSettings.isScrollGesturesEnabled = false
            googleMap.uiSettings.isZoomGesturesEnabled = false
            // The stored flag is applied because setUserLocationVisible may have run while map was
            // still null.
            googleMap.isMyLocationEnabled = isUserLocationVisible
            map = googleMap
            renderGeofence(geofence, googleMap, locationName)
        }
    }

    /**
     * This returns the last geofence passed to setGeofence, or null before the first call.
     */
    override fun getGeofence() = restaurantGeofence

    override fun isRestaurantGeofenceVisible() = isRestaurantGeofenceVisible

    override fun setRestaurantGeofenceVisible(visible: Boolean) {
        isRestaurantGeofenceVisible = visible
        restaurantGeofenceMapCircle?.isVisible = visible
        restaurantGeofenceMapMarker?.isVisible = visible
    }

    override fun isUserLocationVisible() = isUserLocationVisible

    override fun setUserLocationVisible(visible: Boolean) {
        isUserLocationVisible = visible
        // No effect if the map is not ready yet; setGeofence then applies the flag kept here.
        map?.isMyLocationEnabled = visible
    }

    private fun renderGeofence(geofenceData: RestaurantGeofence.Valid, googleMap: GoogleMap, locationName: String) {
        val circleColor = ResourcesCompat.getColor(resources, R.color.tangerine_400_alpha_20, null)
        val strokeColor = ResourcesCompat.getColor(resources, R.color.tangerine_500_alpha_20, null)
        // Clearing removes the previous circle and marker, along with anything else on the map, so
        // repeated setGeofence calls do not stack overlays.
        googleMap.clear()
        restaurantGeofenceMapCircle = googleMap.addCircle(
            CircleOptions()
                .center(LatLng(geofenceData.latitude, geofenceData.longitude))
                .radius(geofenceData.radius.toDouble())
                .fillColor(circleColor)
                .strokeColor(strokeColor)
                .visible(isRestaurantGeofenceVisible())
        )

        val markerBitmap = GeofencingMapUtil.getRestaurantMarkerBitmap(requireContext(), locationName)
        restaurantGeofenceMapMarker = googleMap.addMarker(
            MarkerOptions()
                .position(LatLng(geofenceData.latitude, geofenceData.longitude))
                .icon(BitmapDescriptorFactory.fromBitmap(markerBitmap))
                .visible(isRestaurantGeofenceVisible())
        )
    }

    override fun zoomMapToFit(latitude: Double, longitude: Double) {
        // This passes the same point twice, which gives zero-size bounds; the 16f max zoom then
        // limits how far the camera zooms in.
        zoomMapToFit(latitude, longitude, latitude, longitude)
    }

    override fun zoomMapToFit(restaurantLatitude: Double, restaurantLongitude: Double, userLatitude: Double, userLongitude: Double) {
        // While hidden, the camera is left unchanged; the next call made while shown sets it.
        if (isHidden) {
            return
        }

        // Example: restaurant at (10.00, 20.00) and user at (10.01, 20.02) give bounds from
        // (10.00, 20.00) to (10.01, 20.02), framed with a 60 dp margin.
        val bounds = LatLngBounds.builder()
            .include(LatLng(restaurantLatitude, restaurantLongitude))
            .include(LatLng(userLatitude, userLongitude))
            .build()

        // The camera target is restricted to the box, and both calls are no-ops while map is null.
        map?.setLatLngBoundsForCameraTarget(bounds)
        map?.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, getDp(60)))
    }

    override fun showInRangeDialog() {
        requireView().findViewById<TextView>(R.id.geofence_range_title).setText(R.string.geofence_map_in_range_title)
        requireView().findViewById<TextView>(R.id.geofence_range_message).setText(R.string.geofence_map_in_range_message)
        requireView().findViewById<ImageView>(R.id.geofence_range_icon).setImageResource(R.drawable.ic_geofence_in_range)
        val buttonView = requireView().findViewById<TextView>(R.id.geofence_range_button)
        // The check skips the slide when the button is already shown, so repeated in-range calls
        // do not restart the animation.
        if (buttonView.visibility != View.VISIBLE) {
            // Start the button below the screen and slide it up into place
            val distanceToBottom = resources.displayMetrics.heightPixels - buttonView.y
            buttonView.translationY = distanceToBottom
            buttonView.visibility = View.VISIBLE
            buttonView.animate().apply {
                // An overshoot tension of 0.7 makes the button pass its resting place slightly and
                // settle back over the 1000 ms duration.
                interpolator = OvershootInterpolator(0.7f)
                duration = 1000
                translationY(0f)
            }
        }
    }

    override fun showOutOfRangeDialog() {
        requireView().findViewById<TextView>(R.id.geofence_range_title).setText(R.string.geofence_map_out_of_range_title)
        requireView().findViewById<TextView>(R.id.geofence_range_message).setText(R.string.geofence_map_out_of_range_message)
        requireView().findViewById<ImageView>(R.id.geofence_range_icon).setImageResource(R.drawable.ic_geofence_out_of_range)
        // Because y includes the current translation, the distance is taken from wherever the
        // button is now.
        val distanceToBottom = resources.displayMetrics.heightPixels - requireView().findViewById<TextView>(R.id.geofence_range_button).y
        // Slide the button off the bottom of the screen, then hide it and reset its position
        requireView().findViewById<TextView>(R.id.geofence_range_button).apply {
            animate()
                .setDuration(1000)
                .translationY(distanceToBottom)
                .withEndAction {
                    // The end action fires after the 1 s slide, when the fragment may already be
                    // gone, so it only touches the view while the fragment is still added.
                    if (isAdded) {
                        requireView().findViewById<TextView>(R.id.geofence_range_button).apply {
                            visibility = View.GONE
                            // Resetting translation puts y back at the laid-out position, which
                            // the next showInRangeDialog uses to measure its start offset.
                            translationY = 0f
                        }
                    }
                }
        }
    }

    override fun showLocationDisabledDialog() {
        requireView().findViewById<TextView>(R.id.geofence_range_title).setText(R.string.geofence_user_location_services_disabled_title)
        requireView().findViewById<TextView>(R.id.geofence_range_message).setText(R.string.geofence_user_location_services_disabled_message)
        requireView().findViewById<ImageView>(R.id.geofence_range_icon).setImageResource(R.drawable.ic_geofence_out_of_range)
        // The button is hidden at once without animation, unlike in showOutOfRangeDialog.
        requireView().findViewById<TextView>(R.id.geofence_range_button).apply {
            visibility = View.GONE
        }
    }

    override fun showUserLocationMissingDialog() {
        requireView().findViewById<TextView>(R.id.geofence_range_title).setText(R.string.geofence_user_location_not_found_error_title)
        requireView().findViewById<TextView>(R.id.geofence_range_message).setText(R.string.geofence_user_location_not_found_error_message)
        requireView().findViewById<ImageView>(R.id.geofence_range_icon).setImageResource(R.drawable.ic_geofence_out_of_range)
        requireView().findViewById<TextView>(R.id.geofence_range_button).apply {
            visibility = View.GONE
        }
    }

    override fun showRestaurantNotFoundDialog(locationName: String) {
        // The location name is formatted into both the title and the message.
        requireView().findViewById<TextView>(R.id.geofence_range_title).text = getString(R.string.geofence_restaurant_not_found_error_title, locationName)
        requireView().findViewById<TextView>(R.id.geofence_range_message).text = getString(R.string.geofence_restaurant_not_found_error_message, locationName)
        requireView().findViewById<ImageView>(R.id.geofence_range_icon).setImageResource(R.drawable.ic_geofence_out_of_range)
        requireView().findViewById<TextView>(R.id.geofence_range_button).apply {
            visibility = View.GONE
        }
    }

    companion object {
        private const val ARG_AUTHORIZED_USER = "arg_authorized_user"
        /**
         * This stores the user under the key that onAttach reads back; a fragment built any other
         * way fails there.
         */
        fun newInstance(authorizedUser: SevenUser): MapFragment {
            val args = Bundle()
            args.putSerializable(ARG_AUTHORIZED_USER, authorizedUser)
            val fragment = MapFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
