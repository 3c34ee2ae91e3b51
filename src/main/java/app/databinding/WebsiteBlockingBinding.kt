/*
 * Binds the website-blocking settings screen's view tree to the typed views SearchBinding expects,
 * building an IncludedLayoutBinding from the non-blocking loading slot. There are no variables and
 * no observed fields: setVariable and onFieldChange return false. executeBindings only clears
 * dirtyFlags, so rebinding changes no view and only ends the pending state set by invalidateAll.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import included.IncludedLayoutBinding

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.github.ybq.android.spinkit.SpinKitView
import com.evnevo.familykeeper.parentalcontrol.parents.R
import com.evnevo.familykeeper.ui.custom.CustomErrorEditTextView
import com.evnevo.familykeeper.ui.custom.MultiStateView

/**
 * Each bindings[n] index is a slot from sViewsWithIds; slot 0, the MultiStateView, is the root and
 * slot 1 is a FrameLayout, both of which init clears the tags on.
 */
class WebsiteBlockingBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : SearchBinding(
    bindingComponent, root,
    bindings[11] as CustomErrorEditTextView, bindings[4] as AppCompatImageView,
    bindViewStub0(bindings[2] as? View),
    bindings[0] as MultiStateView, bindings[8] as RecyclerView,
    bindings[9] as RecyclerView
) {
    /**
     * Twelve slots cover the highest index used, 11 (cevWebSite); no included layouts are
     * declared.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds)
    )

    @JvmField
    var dirtyFlags: Long = -1L

    init {
        (bindings[1] as FrameLayout).tag = null 
        this.multiStateView.tag = null
        // Storing this binding under the dataBinding tag lets the root view be mapped back to it.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this)
        invalidateAll()
    }

    /**
     * Sets the only bit used and schedules the rebind that clears it, so hasPendingBindings stays
     * true until then.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L
        }
        requestRebind()
    }

    /**
     * Pending only while the bit set by invalidateAll has not yet been cleared by executeBindings.
     */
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

    override fun executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L
        }
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: android.view.LayoutInflater, root: android.view.ViewGroup?, attachToRoot: Boolean): WebsiteBlockingBinding =
            androidx.databinding.DataBindingUtil.inflate(inflater, com.evnevo.familykeeper.parentalcontrol.parents.R.layout.fragment_web_protection_settings, root, attachToRoot)

        @JvmField
        val sViewsWithIds : SparseIntArray = SparseIntArray().apply {
            put(R.id.layoutLoadingNonBlocking , 2)
            put(R.id.clContent , 3)
            put(R.id.ivAddDomain , 4)
            put(R.id.lblManageSpecificWebSites , 5)
            put(R.id.lblManageSpecificWebSitesDescription , 6)
            put(R.id.lblBlockCategoriesDescription , 7)
            put(R.id.rvBlockedWebsiteCategories , 8)
            put(R.id.rvManageWebSites , 9)
            put(R.id.lblBlockCategories , 10)
            put(R.id.cevWebSite , 11)
        }

        @JvmStatic
        private fun bindViewStub0(view: View?): IncludedLayoutBinding? {
            view?.let { viewStub->
                val rootView = viewStub as ConstraintLayout
                val spinKit = androidx.viewbinding.ViewBindings.findChildViewById<View>(viewStub, R.id.spinKit) as SpinKitView?
                if (spinKit == null) {
                    val resourceName = viewStub.resources.getResourceName(R.id.spinKit)
                    throw NullPointerException("Missing required view with ID: $resourceName")
                }
                return IncludedLayoutBinding(rootView, rootView , spinKit)
            }?: return null
        }
    }
}
