/*
 * Presents a bottom sheet where a parent picks apps and keywords for a content filter, then hands
 * the choices to a registered listener. Callers fill appItems and keywordItems before the view is
 * created, since onViewCreated submits them to two flex-box lists. In each list, index 0 is kept
 * exclusive with all other entries by onItemToggled and selectOnlyAllItem. The sheet is its own
 * click handler: invoke dispatches by view id to close, apply or reset.
 */
package app.injection

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.adapter.FamilyItemAdapter
import app.adapter.setupRecycler
import app.adapter.submitItems
import app.databinding.FilterOptionsBinding
import app.extensions.setOnClick as setClickHandler
import app.filter.FilterKeyWord
import app.schedule.ui.RadioCheckedListener
import app.state2.LayoutType
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.evnevo.familykeeper.parent.domain.models.FilterItem
import com.evnevo.familykeeper.parent.ui.vms.OffensiveContentFilterBottomSheetViewModel
import com.evnevo.familykeeper.parentalcontrol.parents.R
import javax.inject.Inject

/**
 * Implements (View) -> Unit so that this instance can be passed as the click handler to
 * setClickHandler.
 */
class OffensiveContentFilterSheet @Inject constructor() : BottomSheetDialogFragment(), (View) -> Unit {
    lateinit var binding: FilterOptionsBinding
    private lateinit var appsAdapter: FamilyItemAdapter
    internal lateinit var keywordsAdapter: FamilyItemAdapter

    /**
     * The adapters show these same item objects; isSelected is flipped in place and read back on
     * apply, so these lists hold the selection.
     */
    var appItems = mutableListOf<FilterItem>()
    var keywordItems = mutableListOf<FilterItem>()
    /**
     * Passed unchanged to onFilterApplied; reset returns it to -1.
     */
    var selectedSource = -1
    private val selectedAppIds = hashSetOf<String>()
    private val selectedKeywords = hashSetOf<FilterKeyWord>()

    val viewModel: OffensiveContentFilterBottomSheetViewModel by viewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FilterOptionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        appsAdapter = binding.firstList.setupRecycler(
            R.layout.item_filter_app,
            context = context,
            layoutType = LayoutType.FLEX_BOX
        ) { _, item, position, dataType ->
            dataType?.let { type ->
                if (type == 6) {
                    // Only callbacks with dataType 6 count as toggles. The content flag is true
                    // only when index 0 is tapped, though onItemToggled sets it back to true when
                    // the last other app is deselected.
                    viewModel.contentFilter.value = position == 0
                    onItemToggled(appsAdapter, item as FilterItem, position)
                }
            }
        }

        // Expands or collapses the apps list
        binding.firstLayout.setOnClickListener {
            // Forwards to backButton, so the header and the arrow share one toggle path.
            binding.backButton.performClick()
        }
        binding.backButton.setOnClickListener {
            binding.firstList.visibility =
                if (binding.firstList.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            // Adding 180 degrees on each tap flips the arrow (0, then 180, then 360), so its
            // direction follows the list state.
            binding.backButton.rotation = binding.backButton.rotation + 180f
        }

        keywordsAdapter = binding.secondList.setupRecycler(
            R.layout.item_filter_keyword,
            context = context,
            layoutType = LayoutType.FLEX_BOX
        ) { _, item, position, dataType ->
            if (dataType == 6) {
                // Same rule as the apps list, applied to the profanity flag and the keyword items.
                viewModel.profanityFilter.value = position == 0
                onItemToggled(keywordsAdapter, item as FilterItem, position)
            }
        }

        // Expands or collapses the keywords list
        binding.secondLayout.setOnClickListener {
            binding.closeButton.performClick()
        }
        binding.closeButton.setOnClickListener {
            binding.secondList.visibility =
                if (binding.secondList.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            binding.closeButton.rotation = binding.closeButton.rotation + 180f
        }

        viewModel.enableProceed.observe(this) {
            binding.iconView.run {
                // When proceeding is disabled, both views drop to half opacity; for the image this
                // is (0.5 * 255).toInt() = 127 of 255.
                val alpha = if (it) 1f else 0.5f
                setImageAlpha((alpha * 255).toInt())
            }
            binding.loadingButton.run {
                alpha = if (it) 1f else 0.5f
            }
        }

        // All three views route into invoke, which acts only on the ids it matches.
        binding.iconView.setClickHandler(this)
        binding.loadingButton.setClickHandler(this)
        binding.confirmButton.setClickHandler(this)
        binding.optionsGroup.setOnCheckedChangeListener(RadioCheckedListener(this, 1))

        // Lists are submitted once per view creation.
        appsAdapter.submitItems(appItems)
        keywordsAdapter.submitItems(keywordItems)
    }

    override fun invoke(view: View) {
        when (view.id) {
            R.id.ivArrowBack -> dismiss()
            R.id.btnApply -> {
                // Clearing before refilling makes the sets mirror only the items selected at this
                // moment.
                if (selectedAppIds.isNotEmpty()) {
                    selectedAppIds.clear()
                }
                appItems.forEach {
                    // Items with an empty id are skipped; for apps, the word rather than the id
                    // goes into the set.
                    if (it.isSelected && !TextUtils.isEmpty(it.id)) {
                        selectedAppIds.add(it.word)
                    }
                }

                if (selectedKeywords.isNotEmpty()) {
                    selectedKeywords.clear()
                }
                keywordItems.forEach {
                    if (it.isSelected && it.id.isNotEmpty()) {
                        selectedKeywords.add(
                                FilterKeyWord(
                                        id = it.id,
                                        keyword = it.word
                                )
                        )
                    }
                }

                // With no listener registered, applying only dismisses; the sets passed are this
                // sheet's own instances, cleared on the next apply or reset.
                listener3?.onFilterApplied(selectedSource, selectedAppIds, selectedKeywords)
                dismiss()
            }
            R.id.btnReset -> {
                // Reset restores defaults without dismissing: the default radio, only index 0
                // selected in both lists, empty sets and all three view model flags set to true.
                binding.selectedRadio.isChecked = true

                selectOnlyAllItem(appsAdapter)
                selectOnlyAllItem(keywordsAdapter)
                selectedSource = -1
                selectedAppIds.clear()
                selectedKeywords.clear()

                viewModel.filterEnabled.value = true
                viewModel.contentFilter.value = true
                viewModel.profanityFilter.value = true
            }
        }
    }

    private fun selectOnlyAllItem(adapter: FamilyItemAdapter) {
        adapter.run {
            // The adapter is matched against the two known adapters to choose its backing list;
            // any other adapter changes nothing. For example, [first, A, B] with A and B selected
            // becomes only the first selected, and every row is notified.
            when (adapter) {
                appsAdapter -> {
                    appItems.forEachIndexed { index, item ->
                        item.isSelected = index == 0
                        notifyItemChanged(index)
                    }
                }
                keywordsAdapter -> {
                    keywordItems.forEachIndexed { index, item ->
                        item.isSelected = index == 0
                        notifyItemChanged(index)
                    }
                }
            }
        }
    }

    internal fun onItemToggled(adapter: FamilyItemAdapter, item: FilterItem, index: Int) {
        // Flips the tapped item first, then restores the exclusive rule. With [first, A, B] and
        // first selected, tapping A selects A and clears first. Tapping A again leaves nothing
        // selected, so first is reselected and the filter flag is set to true.
        item.isSelected = !item.isSelected
        adapter.notifyItemChanged(index)
        when (index) {
            // Tapping index 0 always ends with only index 0 selected, whatever its flipped state
            // was.
            0 -> selectOnlyAllItem(adapter)
            else -> {
                when (adapter) {
                    appsAdapter -> {

                        if (appItems[0].isSelected) {
                            appItems[0].isSelected = false
                            adapter.notifyItemChanged(0)
                        }
                        if (appItems.noneChecked()) {
                            appItems[0].isSelected = true
                            adapter.notifyItemChanged(0)
                            viewModel.contentFilter.value = true
                        }
                    }
                    keywordsAdapter -> {

                        if (keywordItems[0].isSelected) {
                            keywordItems[0].isSelected = false
                            adapter.notifyItemChanged(0)
                        }
                        if (keywordItems.noneChecked()) {
                            keywordItems[0].isSelected = true
                            adapter.notifyItemChanged(0)
                            viewModel.profanityFilter.value = true
                        }
                    }
                }
            }
        }
    }

    fun setStateListener(listener: OnApplyListener) {
        listener3 = listener
    }

    companion object {
        private fun List<FilterItem>.noneChecked(): Boolean {
            // A template item with isSelected true; the check returns true only when no list item
            // shares that flag, and an empty list also yields true.
            val item = FilterItem(isSelected = true)
            return !any { item.isSelected == it.isSelected }
        }
    }

    interface OnApplyListener {
        fun onFilterApplied(position: Int, apps: HashSet<String>, keywords: HashSet<FilterKeyWord>)
    }

    /**
     * Set through setStateListener and stays null until then.
     */
    var listener3: OnApplyListener? = null
}
