/*
 * Binds the offensive-content alerts screen's view tree to the typed views ListStateBaseBinding
 * expects, building an IncludedLayoutBinding from the no-data slot. The binding has no variables
 * or observed fields. setVariable and onFieldChange always return false, and executeBindings only
 * clears dirtyFlags. The flag therefore only records whether the rebind requested by invalidateAll
 * has run yet.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentContainerView
import androidx.recyclerview.widget.RecyclerView
import binding.IncludedLayoutBinding

import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.evnevo.familykeeper.parentalcontrol.parents.R
import com.evnevo.familykeeper.ui.custom.MultiStateView

/**
 * Each bindings[n] index is a slot from sViewsWithIds. Slot 0 is the root scroll view and slot 1
 * is clRoot, whose tags init clears.
 */
class OffensiveContentAlertsBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ListStateBaseBinding(
    bindingComponent, root,
    bindings[4] as MaterialButton, bindings[1] as ConstraintLayout,
    bindings[3] as FragmentContainerView, bindViewStub0(bindings[2] as? View),
    bindings[5] as MultiStateView, bindings[8] as RecyclerView,
    bindings[7] as MaterialTextView
) {
    /**
     * Nine slots cover the highest index used, 8. No included layouts are declared, so null is
     * passed.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds)
    )

    @JvmField
    var dirtyFlags: Long = -1L

    init {
        this.clRoot.tag = null 
        (bindings[0] as NestedScrollView).tag = null 
        root.setTag(androidx.databinding.library.R.id.dataBinding, this)
        // Requests the first rebind, which here only clears dirtyFlags.
        invalidateAll()
    }

    /**
     * Sets the single bit this binding uses and schedules executeBindings, which clears it.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
            return false
        }
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    /**
     * Nothing is bound to the views, so each pass only clears the pending bits.
     */
    override fun executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L
        }
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: android.view.LayoutInflater, root: android.view.ViewGroup?, attachToRoot: Boolean): OffensiveContentAlertsBinding =
            androidx.databinding.DataBindingUtil.inflate(inflater, com.evnevo.familykeeper.parentalcontrol.parents.R.layout.fragment_manage_offensive_language, root, attachToRoot)

        @JvmField
        val sViewsWithIds : SparseIntArray = SparseIntArray().apply {
            put(R.id.incNoDataFound , 2)
            put(R.id.featureOffensiveContentFragment , 3)
            put(R.id.btnManageKeyWord , 4)
            put(R.id.multiStateViewAlerts , 5)
            put(R.id.txtLatestAlerts , 6)
            put(R.id.txtFilter , 7)
            put(R.id.rvOffensiveContentAlerts , 8)
        }

        @JvmStatic
        private fun bindViewStub0(view: View?): IncludedLayoutBinding? {
            view?.let { viewStub->
                val rootView = viewStub as ConstraintLayout
                val txtNoDataFound = androidx.viewbinding.ViewBindings.findChildViewById<View>(viewStub, R.id.txtNoDataFound) as AppCompatTextView?
                if (txtNoDataFound == null) {
                    val resourceName = viewStub.resources.getResourceName(R.id.txtNoDataFound)
                    throw NullPointerException("Missing required view with ID: $resourceName")
                }
                return IncludedLayoutBinding(rootView, rootView , txtNoDataFound)
            }?: return null
        }
    }
}
