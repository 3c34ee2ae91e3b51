/*
 * Subclasses GradientDrawable with a setColor override that only forwards to the superclass.
 */
package app.ui.dotsindicator

import android.graphics.drawable.GradientDrawable

class DotDrawable : GradientDrawable(){
    override fun setColor(color: Int) {
        super.setColor(color)
    }
}
