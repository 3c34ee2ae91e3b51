/*
 * Binds an activity layout whose root includes a toolbar layout and a content layout that must
 * contain the navigation host fragment. The secondary constructor maps the views through
 * checkedBindings, which rejects a content view that lacks that host. The private constructor then
 * hands the toolbar binding to the base class as content. Every lifecycle, invalidation and
 * pending-work call is passed on to that nested binding, so this class holds only its own dirty
 * flags.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.library.baseAdapters.BR
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.LifecycleOwner
import app.databinding2.BaseWhiteToolbarBinding
import com.evnevo.familykeeper.parentalcontrol.parents.R

/**
 * The array comes from mapBindings: index 0 is the root CoordinatorLayout, index 1 the content
 * view checked in checkedBindings, and index 2 the toolbar binding passed to the base class.
 */
class ActivityMainBindingImpl2 private constructor(
    component: DataBindingComponent?,
    root: View,
    bindings: Array<out Any?>,
) : ContainerBinding(
    component, root, bindings[2] as BaseWhiteToolbarBinding?
) {

    constructor(component: DataBindingComponent?, root: View) : this(
        component,
        root,
        checkedBindings(component, root, 3, includes, sViewsWithIds)
    )

    /**
     * Starts with every bit set; init replaces it with 2 through invalidateAll. Bit 1 marks a
     * whole-object change of the nested binding and bit 2 a full invalidation.
     */
    private var mDirtyFlags: Long = -1L

    companion object {
        private val includes = ViewDataBinding.IncludedLayouts(3)
        private val sViewsWithIds = SparseIntArray()

        init {
            // Layout index 0, the root, includes base_white_toolbar, and its binding is stored at
            // index 2 of the mapped array.
            includes.setIncludes(
                0,
                arrayOf("base_white_toolbar"),
                intArrayOf(2),
                intArrayOf(R.layout.base_white_toolbar)
            )

            // The content view is found by its id rather than by a tag and is stored at index 1.
            sViewsWithIds.put(R.id.incContentMain, 1)
        }

        // Maps the bindings and checks that the included content layout holds the nav host fragment.
        private fun checkedBindings(
            component: DataBindingComponent?,
            root: View,
            numBindings: Int,
            includes: ViewDataBinding.IncludedLayouts?,
            viewsWithIds: SparseIntArray
        ): Array<out Any?> {
            val bindings = ViewDataBinding.mapBindings(component, root, numBindings, includes, viewsWithIds)
            val content = bindings[1]
            // If the content view exists but has no nav host child, construction fails with that
            // id's resource name. A null content view skips the check, and the array is returned
            // as mapped.
            if (content != null) {
                val view1 = content as View
                if ((androidx.viewbinding.ViewBindings.findChildViewById<View>(view1, R.id.nav_host_fragment_content_main) as FragmentContainerView?) == null) {
                    val resourceName = view1.resources.getResourceName(R.id.nav_host_fragment_content_main)
                    throw NullPointerException("Missing required view with ID: $resourceName")
                }
            }
            return bindings
        }
    }

    init {
        setContainedBinding(content)
        (bindings[0] as CoordinatorLayout).tag = null
        root.setTag(androidx.databinding.library.R.id.dataBinding, this)
        invalidateAll()
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        content.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Reports work while its own flags are nonzero or while the nested binding still has pending
     * bindings.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L)
                return true
        }
        if (content.hasPendingBindings())
            return true
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L
        }
        content.invalidateAll()
        requestRebind()
    }

    override fun onFieldChange(
        localFieldId: Int,
        observable: Any?,
        fieldId: Int
    ): Boolean {
        when (localFieldId) {
            // Local field 0 is the nested toolbar binding; every other id reports no change.
            0 -> return onChangeContainer(observable as BaseWhiteToolbarBinding?, fieldId)
        }
        return false
    }

    private fun onChangeContainer(
        container: BaseWhiteToolbarBinding?,
        fieldId: Int
    ): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 1L
            }
            return true
        }
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    /**
     * Clears its own flags and then runs only the nested binding's pending work; the flag values
     * themselves are not read here.
     */
    override fun executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L
        }
        executeBindingsOn(content)
    }
}
