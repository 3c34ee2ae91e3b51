/*
 * A bottom sheet that lists years from minYear to maxYear. It marks the year passed in the
 * "selectedYear" argument. Tapping a year notifies the host listener, if the host implements
 * YearPickerListener, and closes the sheet. The previous and next arrows forward clicks to
 * dispatchers that receive this sheet and a code. updateRange must run after minYear or maxYear
 * changes so the label and list match. Dismissing or detaching drops the adapter and listener.
 */
package app.kids.ui

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.summary.YearAdapter
import app.ui.handlers.ClickDispatcher
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.databinding.YearRangeBaseBinding
import com.evnevo.familykeeper.parentalcontrol.parents.R
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import login.DispatchingClickListener

class YearPickerSheet @Inject constructor(): BottomSheetDialogFragment() {
    private var listener: YearPickerListener? = null
    private lateinit var binding: YearRangeBaseBinding
    private var yearAdapter:YearAdapter?=null
    /**
     * Read once when the sheet is constructed.
     */
    private val currentYear: Int = Calendar.getInstance(Locale.getDefault()) .get(Calendar.YEAR)
    var maxYear: Int = currentYear
    /**
     * With current year Y, the default range is Y-11 to Y, which is 12 years inclusive.
     */
    var minYear: Int = currentYear - 11

    // Listen for year selection results
    interface YearPickerListener {
        fun onYearSelected(year: Int)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            if (context is YearPickerListener) {
                this.listener = context as YearPickerListener
            }
        } catch (e: Exception) {
            throw ClassCastException("")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)

    }


    // Create the content of the sheet
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = YearRangeBaseBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Clears the list's adapter and the listener, so the sheet no longer refers to them.
     */
    override fun onDetach() {
        super.onDetach()
        binding.rvDoBYear.adapter = null
        yearAdapter = null
        listener = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        binding.rvDoBYear.adapter = null
        yearAdapter = null
        listener = null
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
          // This local shadows the currentYear field. It is the preselected year from arguments,
          // or 0 when the argument is absent.
          val currentYear = arguments?.takeIf { it.containsKey("selectedYear") }?.getInt("selectedYear") ?: 0
          yearAdapter = YearAdapter(currentYear) { year ->
              // Handle year selection
              listener?.onYearSelected(year)
              dismiss() // Close the bottom sheet after selection
          }
          binding.rvDoBYear.adapter =(yearAdapter)
          binding.ivRangePrevious.setOnClickListener (DispatchingClickListener(this,1))
          binding.ivRangeNext.setOnClickListener (ClickDispatcher(this,4))
        updateRange()
    }
    fun updateRange() {
        // The previous arrow is enabled only when the field currentYear is greater than maxYear.
        binding.ivRangePrevious.isEnabled = (currentYear > maxYear)
        binding.tvYearRange.text =
            getString(R.string.lbl_range, minYear, maxYear)
        // Sends every year in the range, inclusive. A range from Y-2 to Y sends Y-2, Y-1 and Y.
        yearAdapter?.submitList((minYear..maxYear).toList())
    }
}
