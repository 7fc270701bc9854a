/*
 * Shows a year-review banner of holiday names that newInstance packs into the fragment arguments
 * and the celebrations property reads back. onViewCreated picks one of two layouts by how many
 * names there are: either a summary title with the list hidden, or a different title above a
 * vertical RecyclerView of the names. onViewReady then shifts the logo and card clear of the
 * system bars.
 */
package brivono.banner

import app.ui.celebrations.CelebrationsAdapter
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CelebrationBinding
import app.ui.base.viewBinding
import app.indicator.SpacingDecoration
import dev.chrisbanes.insetter.applyInsetter
import app.flow.FlowChildFragment
import ru.obterel.android.R
import ru.obterel.android.feature.user_year_review.flow.UserBrivoNoView.StoryType
import extensions.dp
import extensions.gone

class CelebrationsBannerFragment : FlowChildFragment() {
    private val countType = StoryType.COUNT_CELEBRATIONS
    private val binding by viewBinding(CelebrationBinding::bind)

    /**
     * Lazy, so the Bundle is read only on first use. A missing array becomes empty, which takes
     * the list branch and shows an empty list.
     */
    private val celebrations: Array<String> by lazy { requireArguments().getStringArray(ARG_LIST_CELEBRATIONS) ?: arrayOf() }

    override fun getLayoutResId() = R.layout.fragment_banner_celebration

    override fun onViewCreated(view: View, savedInstanceState: Bundle?): Unit = with(binding) {
        super.onViewCreated(view, savedInstanceState)

        // Too many holidays to list: only the summary text is shown
        if (celebrations.size > MIN_CELEBRATIONS) {
            title.text = "\u041d\u0438 \u043e\u0434\u0438\u043d \u043f\u0440\u0430\u0437\u0434\u043d\u0438\u043a \u0432 \u044d\u0442\u043e\u043c \u0433\u043e\u0434\u0443 \u043d\u0435 \u043e\u0431\u043e\u0448\u0435\u043b\u0441\u044f\n\u0431\u0435\u0437 \u0432\u0430\u0441!"
            celebrationsRecycler.gone()
        } else {
            title.text = "\u041f\u0440\u0430\u0437\u0434\u043d\u043e\u0432\u0430\u043b\u0438\n\u0441 \u043d\u0430\u043c\u0438"
            celebrationsRecycler.apply {
                layoutManager = LinearLayoutManager(
                    context,
                    RecyclerView.VERTICAL,
                    false
                )
                addItemDecoration(
                    SpacingDecoration(8.dp)
                )
                // The adapter gets a new List built from the argument array.
                adapter = CelebrationsAdapter(celebrations.toList())
            }
        }
    }

    override fun onViewReady() {
        super.onViewReady()
        // The status-bar inset becomes a margin on the logo and the navigation-bar inset a margin
        // on the card, so neither sits under a system bar.
        binding.logo.applyInsetter {
            type(statusBars = true) { margin() }
        }
        binding.cardView.applyInsetter {
            type(navigationBars = true) { margin() }
        }
    }

    companion object {
        private const val ARG_LIST_CELEBRATIONS = "BrivoNoCountCelebrationsBannerFragment.ARG_LIST_CELEBRATIONS"

        private const val MIN_CELEBRATIONS = 5

        /**
         * The names are stored as a String array under ARG_LIST_CELEBRATIONS, the key that
         * celebrations reads. Android restores fragment arguments when it recreates the fragment,
         * so the list survives that.
         */
        fun newInstance(listCelebrations: List<String>) = CelebrationsBannerFragment().apply {
            arguments = Bundle().apply { putStringArray(ARG_LIST_CELEBRATIONS, listCelebrations.toTypedArray()) }
        }
    }
}
