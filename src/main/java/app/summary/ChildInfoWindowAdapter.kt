/*
 * Supplies a map marker info window built from one inflated layout, which is reused for every
 * marker. Both callbacks write the marker's snippet into the address text view and return that
 * same view. So whichever callback the map uses, the window shows the address.
 */
package app.summary

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.evnevo.familykeeper.parentalcontrol.parents.R

class ChildInfoWindowAdapter(context: Context) : GoogleMap.InfoWindowAdapter {

    private val view: View = LayoutInflater.from(context).inflate(R.layout.child_info_window, null);

    override fun getInfoWindow(marker: Marker): View {
        bindAddress(marker)
        return view
    }

    override fun getInfoContents(marker: Marker): View {
        bindAddress(marker)
        return view
    }

    private fun bindAddress(marker: Marker) {
        val address = marker.snippet
        view.findViewById<TextView>(R.id.tvAddress).text = address
    }
}
