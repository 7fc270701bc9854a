/*
 * Drives a feedback screen that sends a Feedback object and uploads images, showing progress
 * during each call and hiding it when the callback returns. Each successful upload is stored with
 * its local Uri and returned id, and then shown in the view.
 */
package ru.obterel.android.presenter

import app.usecase.SaveImageUseCase as UploadImageUseCase
import android.net.Uri
import android.util.Log
import app.catalog2.UploadedImageModel
import app.model2.Feedback
import app.promo.view.OrderStatusView as SearchFeedbackView
import moxy.InjectViewState
import app.usecase3.CheckVerificationUseCase as SendFeedbackUseCase
import callback.ResultCallback
import ru.obterel.android.R

@InjectViewState
class SearchFeedbackPresenter(
        private val sendFeedbackUseCase: SendFeedbackUseCase,
        private val uploadImageUseCase: UploadImageUseCase
) : BasePresenter<SearchFeedbackView>() {

    private val TAG = SearchFeedbackPresenter::class.java.simpleName + " mTAG"
    /**
     * Grows by one for each upload that returns a non-zero id.
     */
    private val uploadedImages = arrayListOf<UploadedImageModel>()

    /**
     * The view gets showFinished(true) whatever Boolean the use case returns, and
     * showFinished(false) only on error.
     */
    fun sendFeedback(feedback: Feedback) {
        viewState.showProgress(true)

        sendFeedbackUseCase.execute(object : ResultCallback<Boolean>() {
            override fun onSuccess(t: Boolean) {
                Log.d(TAG, "onSuccess: $t")
                viewState.showProgress(false)
                viewState.showFinished(true)
            }

            override fun onError(e: Throwable) {
                Log.d(TAG, "onError: ${e.message}")
                viewState.showProgress(false)
                viewState.showFinished(false)
            }

        }, feedback)
    }

    /**
     * Only the bytes go to the use case; the Uri is kept just for the resulting model.
     */
    fun uploadImage(uri: ByteArray, data: Uri) {
        viewState.showProgress(true)

        uploadImageUseCase.execute(object : ResultCallback<Int>() {
            override fun onSuccess(t: Int) {
                viewState.showProgress(false)

                // An id of 0 counts as failure and goes through onError, so the view shows the
                // same message as for a failed upload; id 42 instead becomes a model with that id.
                if (t == 0) {
                    onError(Throwable("Ошибка при загрузке изображения"))
                } else {
                    UploadedImageModel(data, t).apply {
                        uploadedImages.add(this)
                        viewState.showModel(this)
                    }
                }
            }

            // The user sees the fixed feedback_error string, while the exception text is only
            // logged.
            override fun onError(e: Throwable) {
                Log.d(TAG, "onError: ${e.message}")

                viewState.showProgress(false)
                viewState.showMessage(R.string.feedback_error)
            }
        }, uri)
    }
}
