/*
 * Supplies the loading view of a big image view: a default-style ProgressBar centred in its parent
 * frame, shown when loading starts and removed from layout when it finishes, with intermediate
 * progress values ignored.
 */
package progress

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.github.piasy.biv.indicator.ProgressIndicator
import com.github.piasy.biv.view.BigImageView

/**
 * A spinner in the middle of the big image while it loads; gone once the image is there.
 */
class DefaultProgressIndicator : ProgressIndicator {

    /**
     * Null until getView runs, so onStart and onFinish called before it change nothing.
     */
    private var progressBar: ProgressBar? = null

    override fun getView(parent: BigImageView): View {
        val bar = ProgressBar(parent.context)
        bar.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.CENTER
        )
        progressBar = bar
        return bar
    }

    override fun onStart() {
        progressBar?.visibility = View.VISIBLE
    }

    override fun onProgress(progress: Int) {
    }

    override fun onFinish() {
        progressBar?.visibility = View.GONE
    }
}
