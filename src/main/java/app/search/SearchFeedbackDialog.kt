/*
 * The "dish not found" feedback sheet, opened from the search's empty result: the user adds photos
 * (each uploaded at once and shown in the row, a photo's button removes it), writes what was
 * missing and sends the form with the ids of the photos left in the row.
 */
package app.search

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import app.catalog2.UploadedImageModel
import app.di.DialogComponent
import app.model2.Feedback
import app.promo.view.OrderStatusView as SearchFeedbackView
import app.ui.base.BaseBottomSheet
import app.ui.base.viewBinding
import app.ui.binding.FeedbackBinding2
import cart3.PhotoAdapter
import extensions.hide
import extensions.show
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.obterel.android.R
import ru.obterel.android.presenter.SearchFeedbackPresenter

class SearchFeedbackDialog : BaseBottomSheet(), SearchFeedbackView {

    @InjectPresenter
    lateinit var presenter: SearchFeedbackPresenter

    /**
     * Returns the injected field, so the presenter Moxy binds is the one Dagger made.
     */
    @ProvidePresenter
    fun providePresenter(): SearchFeedbackPresenter = presenter

    private val binding by viewBinding(FeedbackBinding2::bind)

    private val adapter = PhotoAdapter.create()

    /**
     * Registered at construction, as the Activity Result API requires. A cancelled pick gives null
     * and uploads nothing.
     */
    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        if (uri != null) uploadImage(uri)
    }

    override fun getLayoutResId() = R.layout.feedback2

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that presenter is set before the base onCreate
        // runs. Reading the lateinit field earlier would throw.
        requireComponent(DialogComponent::class.java).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tapping a photo removes it from the row, so its id is not among those sent with the
        // form.
        adapter.setOnPhotoClickListener(object : PhotoAdapter.OnPhotoClickListener {
            override fun onPhotoSelected(photoId: Int) = adapter.removePhoto(photoId)
        })
        binding.feedbackUploadImageRecycler.addItemDecoration(PhotoAdapter.SpaceItemDecoration(8, requireContext()))
        binding.feedbackUploadImageRecycler.adapter = adapter
        binding.feedbackUploadImageView.setOnClickListener { pickImage.launch("image/*") }
        binding.submit.setOnClickListener {
            // The ids are read when submit is tapped, so only photos still in the row go with the
            // text.
            presenter.sendFeedback(Feedback(0, null, binding.feedbackText.text.toString(), adapter.getPhotoIds()))
        }
    }

    /**
     * Reads the whole picked file into memory. A null stream or any read error shows the error
     * message and skips the upload.
     */
    private fun uploadImage(uri: Uri) {
        val data = try {
            requireContext().contentResolver.openInputStream(uri)?.use { it.readBytes() }
        } catch (e: Exception) {
            null
        }
        if (data == null) showMessage(R.string.feedback_error) else presenter.uploadImage(data, uri)
    }

    override fun showProgress(isShow: Boolean) {
        // The submit button shows its loading state while the presenter works.
        binding.submit.setLoading(isShow)
    }

    override fun showModel(model: UploadedImageModel) {
        adapter.addPhoto(model)
    }

    /**
     * On success the confirmation replaces the submit button, so the form can't be sent twice. On
     * failure the form stays and the default error is shown.
     */
    override fun showFinished(isFinished: Boolean) {
        if (isFinished) {
            binding.confirmationText.show()
            binding.submit.hide()
        } else {
            showDefaultError()
        }
    }
}
