/*
 * Shows a Google map centred on one location, with a plain white pin or a pin made from a child's
 * photo or letter avatar, and an optional circle around it. The map arrives asynchronously:
 * onViewCreated asks the nested SupportMapFragment for it, and mapReadyCallback stores it in map,
 * passes it to mapCallback and registers the map-click listener. Callers set location and place
 * the marker through the companion functions showMarker or launchMapAction. drawCircle uses the
 * same location, so location should be set before a circle is drawn. Until the map is ready, or
 * after onDestroyView clears it, map is null and adding markers or circles does nothing.
 */
package com.evnevo.familykeeper.parent.ui.fragments

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.analytics.AnalyticsHub
import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import app.common.ImageLoader
import app.core.MapsLauncher
import app.extensions.ViewUtils
import app.extensions.isNotNullOrEmpty
import app.kids.ui.Hilt_MapsFragment
import helpers.UiHelpers
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.button.MaterialButton
import com.evnevo.familykeeper.ui.custom.LetterAvatar
import com.evnevo.familykeeper.parent.data.responses.Child
import com.evnevo.familykeeper.parent.ui.activities.SubscriptionsActivity
import com.evnevo.familykeeper.parentalcontrol.parents.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Inject

@AndroidEntryPoint
class MapsFragment : Hilt_MapsFragment(), GoogleMap.OnMapClickListener,
    GoogleMap.OnMarkerClickListener {

    /**
     * Null until mapReadyCallback runs and again after onDestroyView; every use goes through a
     * safe call, so work requested in between is dropped.
     */
    var map: GoogleMap? = null
    /**
     * The single pin on the map; both companion functions remove the previous one before adding a
     * new one.
     */
    var marker: Marker? = null
    private var circle: Circle? = null

    @Inject
    lateinit var analytics: AnalyticsHub
    /**
     * Called with the map inside mapReadyCallback, so it must be set before the map is ready to
     * take effect; onDestroyView clears it.
     */
    var mapCallback: ((GoogleMap) -> Unit)? = null
    /**
     * Looked up in onViewCreated; nothing in this class changes it afterwards.
     */
    var lockLayout: ConstraintLayout? = null

    /**
     * Used as the marker position, the circle centre and the target of map-click directions.
     */
    var location: LatLng = LatLng(0.0, 0.0)

    /**
     * When false, all gestures are disabled once the map is ready. Inflating the fragment from XML
     * overwrites this value in onInflate.
     */
    var interactive = true

    private val mapReadyCallback = OnMapReadyCallback {
        map = it

        // map was assigned on the line above, so this return only narrows the nullable type.
        val mapController = map ?: return@OnMapReadyCallback
        with(mapController) {
            mapCallback?.invoke(this)

            setOnMapClickListener(this@MapsFragment)

            // A non-interactive map loses its gestures but keeps the click listener, so a tap
            // still opens directions.
            if (interactive) return@with

            uiSettings?.setAllGesturesEnabled(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_maps, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mapCallback = null
        map = null
    }

    override fun onInflate(context: Context, attrs: AttributeSet, savedInstanceState: Bundle?) {
        super.onInflate(context, attrs, savedInstanceState)

        context.obtainStyledAttributes(attrs, R.styleable.FragmentMaps).apply {
            // Index 0 reads the first attribute of R.styleable.FragmentMaps; its default of false
            // makes an XML-declared fragment without the attribute non-interactive.
            interactive = this.getBoolean(0, false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The map fragment sits inside fragment_maps, so it is found through childFragmentManager;
        // if it is missing, the map never arrives and map stays null.
        val mapFragment =
            childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?

        mapFragment?.getMapAsync(mapReadyCallback)

        lockLayout = view.findViewById(R.id.lockLayout)

        // The upgrade button opens the subscriptions screen and logs the click, passing the same
        // "mykids_location" source to both.
        ViewUtils.setOnClick(view.findViewById<MaterialButton>(R.id.btnUpgradeNow)) {
            UiHelpers.startActivity(
                SubscriptionsActivity::class,
                context,
                bundleOf("source" to "mykids_location")
            )

            analytics.logEvent(
                EventType.ClickEvent,
                TrackedEvent.Upgrade,
                "mykids_location"
            )
        }
    }

    override fun onMapClick(latLng: LatLng) {
        // (0, 0) means no location has been set yet
        if (location.latitude != 0.0 || location.longitude != 0.0)
            MapsLauncher.openMapsDirections(requireContext(), location.latitude, location.longitude)
    }

    // The default: the camera centres on the marker and its info window opens.
    override fun onMarkerClick(marker: Marker): Boolean = false

    // A long press on a marker's info window opens directions to that marker.
    fun onInfoWindowLongClick(marker: Marker) {
        MapsLauncher.openMapsDirections(requireContext(), marker.position.latitude, marker.position.longitude)
    }

    @Suppress("SameParameterValue")
    fun createMarkerIcon(drawable: Int): BitmapDescriptor? {

        val realDrawable =
            ResourcesCompat.getDrawable(resources, drawable, null)

        if (realDrawable != null) {
            val marker =
                Bitmap.createBitmap(
                    realDrawable.intrinsicWidth,
                    realDrawable.intrinsicHeight,
                    Bitmap.Config.ARGB_8888
                )

            Canvas(marker).let {
                realDrawable.setBounds(0, 0, it.width, it.height)
                realDrawable.draw(it)

                return UiHelpers.toBitmapDescriptor(marker)
            }
        }

        return null
    }

    private fun setAvatarBitmap(
        child: Child,
        photoImageView: ImageView
    ) {
        // Only the first character of the nickname is passed on to LetterAvatar.create.
        return child.nickname.take(1).let {
            val c = requireContext()
            // The letter avatar is built with sizes 60f and 120f and then rasterised at 150 by 150
            // pixels.
            val d =
                LetterAvatar.create(c, it, 60f, 120f)

            photoImageView.setImageBitmap(
                d.toBitmap(
                    150, 150, Bitmap.Config.ARGB_8888
                )
            )
        }
    }

    fun drawCircle(
        radius: Double
    ) {
        // Only one circle is kept: the old one is removed before a new one is added at the current
        // location. For example, a radius of 328.1 becomes 100 metres.
        circle?.remove()
        circle = map?.addCircle(
            CircleOptions().center(
                location
            ).radius(
                // feet to metres
                radius / 3.281
            ).fillColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.purple_light_40
                )
            ).strokeColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.purple_light_60
                )
            )
        )
    }

    /**
     * Builds a pin bitmap from the marker_user layout. ivUser gets the fetched photo, or the
     * letter avatar when there is no photo, the fetch returns null or it throws. The view is then
     * laid out and drawn into a bitmap of its measured size.
     */
    private suspend fun createMarkerBitmap(child: Child, imageLoader: ImageLoader): Bitmap {
        // Inflated without a parent, so the view is never attached and must be measured and laid
        // out here before it can be drawn.
        val photoInflater = layoutInflater.inflate(R.layout.marker_user, null)
        // The view is measured once, before the image is set, and these measured sizes are used
        // for both the layout and the bitmap.
        photoInflater.measure(
            View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED
        )

        val photoImageView = photoInflater.findViewById<ImageView>(R.id.ivUser)

        // When profilePhoto fails isNotNullOrEmpty, the letter avatar is used and no fetch is
        // made.
        if (!child.profilePhoto.isNotNullOrEmpty()) setAvatarBitmap(
            child,
            photoImageView
        )
        else {
            try {
                // The fetch runs on the IO dispatcher. The result is applied back in the caller's
                // context.
                withContext(Dispatchers.IO) {
                    imageLoader.fetchThumbnailBitmap(requireContext(), child.profilePhoto, photoImageView)
                }?.let {
                    photoImageView.setImageBitmap(
                        it
                    )
                } ?: run {
                    setAvatarBitmap(
                        child,
                        photoImageView
                    )
                }
            } catch (ex: Exception) {
                setAvatarBitmap(
                    child,
                    photoImageView
                )
            }
        }

        photoInflater.layout(
            0,
            0,
            photoInflater.measuredWidth,
            photoInflater.measuredHeight
        )

        val bitmap = Bitmap.createBitmap(
            photoInflater.measuredWidth,
            photoInflater.measuredHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE, PorterDuff.Mode.SRC_IN)
        val drawable = photoInflater.background
        drawable?.draw(
            canvas
        )
        // Drawing the laid-out view renders ivUser with whichever image was set above.
        photoInflater.draw(canvas)
        return bitmap
    }

    companion object {
        /**
         * Synchronous: it records location, swaps in the white pin and moves the camera there at
         * zoom 16.5 without animation. The map must already be ready, or only location changes.
         */
        fun showMarker(mapsFragment: MapsFragment, location: LatLng) {
            val key =
                mapsFragment.getString(R.string.lbl_open_in_map)

            mapsFragment.location =
                location

            mapsFragment.marker?.remove()
            mapsFragment.marker = mapsFragment.map?.addMarker(
                MarkerOptions()
                    .position(
                        location
                    )
                    .title(key)
                    .icon(
                        mapsFragment.createMarkerIcon(R.drawable.ic_pin_white)
                    )
            )
            mapsFragment.map?.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    location, 16.5f
                )
            )
        }

        /**
         * location is set at once, but the photo pin is built and added later inside
         * lifecycleScope. That coroutine is cancelled if the fragment's lifecycle is destroyed
         * while the photo loads.
         */
        fun launchMapAction(
            mapsFragment: MapsFragment,
            loc: LatLng,
            child: Child,
            imageLoader: ImageLoader
        ) {
            val title = mapsFragment.getString(R.string.lbl_open_in_map)
            val fragment = mapsFragment

            fragment.location = loc

            fragment.lifecycleScope.launch {
                val pin = fragment.createMarkerBitmap(child, imageLoader)

                // The old pin is removed only after the new bitmap is ready, so it stays on screen
                // while the photo loads.
                fragment.marker?.remove()
                fragment.marker = fragment.map?.addMarker(
                    MarkerOptions()
                        .position(loc)
                        .title(title)
                        .icon(UiHelpers.toBitmapDescriptor(pin))
                )
                fragment.map?.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        loc, 16.5f
                    )
                )
            }
        }
    }
}
