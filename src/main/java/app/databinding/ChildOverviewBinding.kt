/*
 * Binds the children overview screen's inflated view tree to typed fields and keeps its battery
 * indicator in step with the selected child. The secondary constructor maps views into an indexed
 * array, and the primary constructor casts each slot into the views DashboardBinding expects,
 * building a BottomSheetBinding from slot 3. Setting a view model or invalidating records bits in
 * dirtyFlags under synchronized(this) and requests a rebind. executeBindings later takes and
 * clears those bits, reads the child from the view model's state flow and pushes battery values to
 * the battery view. The included loading binding is invalidated, checked for pending work and
 * executed alongside this one.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.lifecycle.LifecycleOwner
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.button.MaterialButton
import com.evnevo.familykeeper.parent.data.responses.Child
import app.bottomsheet.BottomSheetBinding
import com.evnevo.familykeeper.parentalcontrol.parents.R
import com.evnevo.familykeeper.ui.custom.BatteryStatusView
import com.evnevo.familykeeper.ui.custom.CustomRecyclerView
import com.evnevo.familykeeper.ui.custom.TrialView
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import app.di.ParentSessionViewModel
import app.databinding2.SpinnerBindingBase

/**
 * Each bindings[n] index is a slot number from sViewsWithIds or sIncludes, so changing one of
 * those tables means changing the matching cast here. Slot 3 goes through bindViewStub0, which
 * throws if a required child is missing. Slots 0 and 1 are the root frame and coordinator, whose
 * tags init clears.
 */
class ChildOverviewBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : DashboardBinding(
    bindingComponent, root,
    bindings[2] as BatteryStatusView,
    bindViewStub0(bindings[3] as? View),
    bindings[20] as MaterialButton,
    bindings[18] as ConstraintLayout,
    bindings[12] as ConstraintLayout,
    bindings[7] as LinearLayout,
    bindings[10] as TrialView, bindings[23] as DotsIndicator,
    bindings[14] as AppCompatImageView,
    bindings[9] as AppCompatImageView,
    bindings[4] as SpinnerBindingBase,
    bindings[6] as NestedScrollView,
    bindings[13] as CustomRecyclerView,
    bindings[5] as SwipeRefreshLayout,
    bindings[8] as AppCompatTextView,
    bindings[19] as TextView,
    bindings[21] as ViewPager2
) {
    /**
     * The slot count of 24 must exceed the highest index used, which is 23 (dotsIndicator).
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds)
    )

    /**
     * Starts as all bits, then becomes 0x10 when init calls invalidateAll. Bits 0x1 (child flow
     * changed), 0x8 (view model set) and 0x10 (full invalidation) trigger the battery update. 0x2
     * comes from local field 1.
     */
    @JvmField
    var dirtyFlags: Long = -1L

    init {
        this.batteryStatusView.tag = null
        setContainedBinding(this.includedLoading)
        (bindings[0] as FrameLayout).tag = null
        (bindings[1] as CoordinatorLayout).tag = null
        // Storing this binding under the dataBinding tag lets the root view be mapped back to its
        // binding later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this)
        // Schedules the first executeBindings so the battery view is filled before any view model
        // is set.
        invalidateAll()
    }

    /**
     * Handles changes reported for local field 1: only field id 0 sets bit 0x2 and reports true;
     * any other id is ignored.
     */
    fun onFieldChange(index: Int) = when (index) {
        0 -> synchronized(this) {
            dirtyFlags = dirtyFlags or 0x2L
            true
        }
        else -> false
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        // Gives the included loading binding the same lifecycle owner, so its observations start
        // and stop with this screen.
        includedLoading.lifecycleOwner  = lifecycleOwner
    }

    /**
     * Stores the view model, marks bit 0x8 and schedules a rebind, so the new model's child flow
     * is registered on the next executeBindings.
     */
    override fun setViewModel(viewModel: ParentSessionViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x8L
        }
        // Binding id of the viewModel variable
        notifyPropertyChanged(23)
        super.requestRebind()
    }

    // Nothing to bind here
    override fun refresh() {}

    /**
     * Accepts only the viewModel variable id; any other id returns false and leaves the binding
     * unchanged.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (com.evnevo.familykeeper.BR.viewModel == variableId) {
            setViewModel(variable as ParentSessionViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Replaces all pending bits with 0x10 rather than adding to them, which is enough because 0x10
     * alone passes the 0x19 check in executeBindings.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x10L
        }
        includedLoading.invalidateAll()
        requestRebind()
    }

    /**
     * Pending work exists if any dirty bit is set here or the included loading binding still has
     * its own.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        if (includedLoading.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * Local field 0 is the child state flow registered in executeBindings with that id; a change
     * there sets 0x1 so the battery view is refreshed on the next pass.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                var changed = false
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x1L
                        changed = true
                    }
                }
                return changed
            }
            1 -> return onFieldChange(fieldId)
        }
        return false
    }

    override fun executeBindings() {
        // Takes a snapshot of the bits and clears them inside one lock, so a change arriving
        // during this pass is kept for the next one.
        var dirtyFlags = synchronized(this) {
            this@ChildOverviewBinding.dirtyFlags.also {
                this@ChildOverviewBinding.dirtyFlags = 0L
            }
        }
        val viewModel = this.viewModel
        var batteryLevel: Int? = null
        var batteryStatusAvailability = false
        val isPaired: Boolean
        val batteryStatus: Int

        // 0x19 combines 0x1, 0x8 and 0x10: the child changed, the view model was replaced or
        // everything was invalidated.
        if (dirtyFlags and 0x19L != 0L) {
            val childLiveData = viewModel?.selectedChildFlow
            // Re-registers slot 0 on each such pass, so a new view model's flow replaces the one
            // observed before.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, childLiveData)
            val child = childLiveData?.value as Child?
            if (child != null) {
                batteryLevel = child.batteryLevel
                isPaired = child.isPaired
            } else {
                isPaired = false
            }
            // The 0x20/0x40 and later 0x80/0x100 bits are only set on the local copy, to record
            // which branch was taken for the steps below.
            dirtyFlags = if (isPaired) {
                dirtyFlags or 0x40L
            } else {
                dirtyFlags or 0x20L
            }
            // A missing child or level shows as 0.
            batteryStatus = batteryLevel ?: 0
        } else {
            isPaired = false
            batteryStatus = 0
        }

        // Example: a paired child with level 57 sets 0x40 and 0x100, batteryStatus is 57 and
        // availability becomes true. An unpaired child with level 80 sets 0x20 and 0x80, so
        // availability is false while 80 is still passed to setBatteryStatus.
        var hasBatteryLevel = dirtyFlags and 0x40L != 0L && batteryLevel != null
        if (dirtyFlags and 0x19L != 0L) {
            if (!isPaired) {
                hasBatteryLevel = false
            }
            dirtyFlags = if (hasBatteryLevel) {
                dirtyFlags or 0x100L
            } else {
                dirtyFlags or 0x80L
            }
        } else {
            hasBatteryLevel = false
        }

        // A paired child reporting a negative level, such as -1, passes the 0x100 check but fails
        // this one, so availability stays false.
        val batteryLevelValid = dirtyFlags and 0x100L != 0L && batteryStatus >= 0
        if (dirtyFlags and 0x19L != 0L && hasBatteryLevel) {
            batteryStatusAvailability = batteryLevelValid
        }

        // The battery view is left untouched on passes where no bit in 0x19 is set.
        if (dirtyFlags and 0x19L != 0L) {
            batteryStatusView.setBatteryStatus(batteryStatus)
            batteryStatusView.setBatteryStatusAvailability(batteryStatusAvailability)
        }
        // Runs the included loading binding's pending work within the same pass.
        executeBindingsOn(includedLoading)
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: android.view.LayoutInflater, root: android.view.ViewGroup?, attachToRoot: Boolean): ChildOverviewBinding =
            androidx.databinding.DataBindingUtil.inflate(inflater, com.evnevo.familykeeper.parentalcontrol.parents.R.layout.fragment_kids, root, attachToRoot)

        /**
         * Declares that layout_loading_blocking is included inside the slot 0 layout at slot 4,
         * which the constructor casts to SpinnerBindingBase.
         */
        private val sIncludes: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(24).apply {
            setIncludes(
                0
                , arrayOf("layout_loading_blocking")
                , intArrayOf(4)
                , intArrayOf(R.layout.layout_loading_blocking )
            )
        }

        /**
         * Maps view ids to the slot indices the constructor reads from the bindings array.
         */
        @JvmField
        val sViewsWithIds : SparseIntArray = SparseIntArray().apply {
            put(R.id.bottomSheetLayout , 3)
            put(R.id.swipeRefreshLayout , 5)
            put(R.id.nsvRoot , 6)
            put(R.id.couponBannerView , 7)
            put(R.id.tvCouponBannerText , 8)
            put(R.id.ivBannerImage , 9)
            put(R.id.customTrialView , 10)
            put(R.id.llKids , 11)
            put(R.id.clRVKids , 12)
            put(R.id.rvKids , 13)
            put(R.id.ivAddKid , 14)
            put(R.id.tvCurrentLocation , 15)
            put(R.id.cardMap , 16)
            put(R.id.mapview , 17)
            put(R.id.clGiveAccess , 18)
            put(R.id.tvNoLocation , 19)
            put(R.id.btnGiveAccess , 20)
            put(R.id.viewPager2 , 21)
            put(R.id.unpairedView , 22)
            put(R.id.dotsIndicator , 23)
        }

        /**
         * Returns null when the slot is absent. Otherwise it looks up the children in a fixed
         * order, setting missingId before each lookup, so the exception names the first child not
         * found. For example, if ivShare is absent, lookup stops there and the message names
         * ivShare.
         */
        @JvmStatic
        private fun bindViewStub0(view: View?): BottomSheetBinding? {
            view?.let { viewStub->
                val rootView = viewStub as LinearLayoutCompat
                var missingId = R.id.btnMoreContent
                run lookup@{
                    val btnMoreContent = androidx.viewbinding.ViewBindings.findChildViewById<View>(viewStub, R.id.btnMoreContent) as MaterialButton?
                        ?: return@lookup
                    missingId = R.id.ivShare
                    val ivShare = androidx.viewbinding.ViewBindings.findChildViewById<View>(viewStub, R.id.ivShare) as AppCompatImageView?
                        ?: return@lookup
                    missingId = R.id.ivThumbsUp
                    // Required child view; only checked for presence
                    androidx.viewbinding.ViewBindings.findChildViewById<View>(viewStub, R.id.ivThumbsUp) as AppCompatImageView?
                        ?: return@lookup
                    missingId = R.id.llActions
                    val llActions = androidx.viewbinding.ViewBindings.findChildViewById<View>(viewStub, R.id.llActions) as LinearLayoutCompat?
                        ?: return@lookup
                    missingId = R.id.llTags
                    val llTags = androidx.viewbinding.ViewBindings.findChildViewById<View>(viewStub, R.id.llTags) as LinearLayoutCompat?
                        ?: return@lookup
                    missingId = R.id.scrollTipsAndUpdatesDetail
                    val scrollTipsAndUpdatesDetail = androidx.viewbinding.ViewBindings.findChildViewById<View>(viewStub, R.id.scrollTipsAndUpdatesDetail) as NestedScrollView?
                        ?: return@lookup
                    missingId = R.id.tvTipsAndUpdates
                    val tvTipsAndUpdates = androidx.viewbinding.ViewBindings.findChildViewById<View>(viewStub, R.id.tvTipsAndUpdates) as TextView?
                        ?: return@lookup
                    missingId = R.id.tvTipsAndUpdatesDetail
                    val tvTipsAndUpdatesDetail = androidx.viewbinding.ViewBindings.findChildViewById<View>(viewStub, R.id.tvTipsAndUpdatesDetail) as TextView?
                        ?: return@lookup
                    missingId = R.id.viewTipsAndUpdateHandle
                    val viewTipsAndUpdateHandle = androidx.viewbinding.ViewBindings.findChildViewById<View>(viewStub, R.id.viewTipsAndUpdateHandle)
                        ?: return@lookup
                    // The container is passed both as the root and as its own typed field.
                    return BottomSheetBinding(rootView, rootView , btnMoreContent , ivShare, llActions , llTags , scrollTipsAndUpdatesDetail, tvTipsAndUpdates , tvTipsAndUpdatesDetail, viewTipsAndUpdateHandle)
                }
                val resourceName = viewStub.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }?: return null
        }
    }
}
