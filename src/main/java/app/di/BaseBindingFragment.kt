/*
 * Gives fragments a data binding made by the constructor's inflate function and bound to the
 * view's lifecycle, plus injected preferences. onCreateView builds the binding, then onViewCreated
 * calls initViews, so subclasses can use binding there. The lifecycle overrides are final, so
 * subclasses hook in through initViews and the two open callbacks.
 */
package app.di

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.evnevo.familykeeper.parent.data.responses.Child
import app.common.BaseFragment
import app.core.SharedPreferencesStore
import javax.inject.Inject

abstract class BaseBindingFragment<DB : ViewDataBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> DB
) : BaseFragment() {

    lateinit var binding: DB

    @Inject
    lateinit var prefs: SharedPreferencesStore

    open fun onTabSelected(position: Int) {}
    open fun onChildChanged(child: Child?, position: Int?) {}

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing false keeps the layout from being attached to container, because the fragment
        // manager attaches the returned root itself.
        binding = inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.executePendingBindings()
        return binding.root
    }

    final override fun onPause() {
        super.onPause()
        // The isInitialized check covers a pause before onCreateView ran, where reading binding
        // would throw.
        if (isRemoving && this::binding.isInitialized) {
            // Drops the binding's field observers once the fragment is being removed.
            binding.unbind()
        }
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    abstract fun initViews()
}
