/*
 * Shows one intro slide. It reads its index from the arguments and takes the IntroItem at that
 * index from the activity's shared view model.
 */
package app.kids.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import app.common.BaseFragment
import app.databinding.IntroBinding
import com.evnevo.familykeeper.parent.ui.adapters.IntroItem
import com.evnevo.familykeeper.parent.ui.vms.IntroViewModel
import com.evnevo.familykeeper.parentalcontrol.parents.R

/**
 * One intro slide: shows the IntroItem at the "position" argument of the intro screen's slides.
 */
class IntroFragment : BaseFragment() {

    /**
     * Every slide shares the activity's view model, and so the same slides list.
     */
    private val viewModel: IntroViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding: IntroBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_intro, container, false)
        // A missing "position" reads as 0. No arguments at all makes requireArguments throw, and
        // an index outside the list throws too.
        val item = viewModel.slides[requireArguments().getInt("position")] as IntroItem
        binding.imageView.setImageResource(item.image)
        binding.titleView.text = item.title
        binding.subtitleView.text = item.subtitle
        return binding.root
    }
}
