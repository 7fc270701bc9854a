/*
 * A full-screen fragment showing a feedback message, with a button that opens the service URL
 * given to newInstance and a toolbar icon that leaves through mainRouter. The URL is stored in the
 * arguments bundle and read in onCreate, which runs before onViewCreated attaches the click
 * listeners.
 */
package dialogs

import android.os.Bundle
import android.view.View
import app.ui.base.BaseFragment2
import app.ui.base.viewBinding
import dev.chrisbanes.insetter.applyInsetter
import ru.obterel.android.R
import app.ui.binding.FeedbackBinding as FragmentPushFeedbackBinding

class PushFeedbackDialog : BaseFragment2() {
    private val binding by viewBinding(FragmentPushFeedbackBinding::bind)
    private var serviceUrl: String = ""

    companion object {
        private const val SERVICE_URL = "service_url"

        fun newInstance(serviceUrl: String): PushFeedbackDialog {
            // The bundle is given a capacity of one because it holds only the URL.
            val arg = Bundle(1)
            arg.putString(SERVICE_URL, serviceUrl)
            return PushFeedbackDialog().apply {
                arguments = arg
            }
        }
    }

    private fun setupListeners() {
        binding.toolbar.setStartIconClickListener(this::onCloseClicked)
        binding.buttonLeaveFeedback.setOnClickListener(this::onLeaveFeedbackClicked)
    }

    private fun onCloseClicked(view:View) {
        mainRouter.exit()
    }

    private fun onLeaveFeedbackClicked(view: View) {
        openUrl(serviceUrl)
    }

    override fun getLayoutResId(): Int = R.layout.feedback

    override fun onViewReady() {
        // The navigation-bar inset is added as a margin so the button sits above the system
        // navigation bar.
        binding.buttonLeaveFeedback.applyInsetter {
            type(navigationBars = true) {
                margin()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing key gives an empty string, which is then what the button passes to
            // openUrl.
            serviceUrl = it.getString(SERVICE_URL, "")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        binding.description.text = getString(R.string.push_feedback_text)
    }
}
