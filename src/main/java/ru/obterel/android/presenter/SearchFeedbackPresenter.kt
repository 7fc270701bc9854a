package ru.obterel.android.presenter

import domain.UploadImageUseCase
import android.net.Uri
import android.util.Log
import app.catalog2.UploadedImageModel
import app.model2.Feedback
import view.SearchFeedbackView
import moxy.InjectViewState
import account.SendFeedbackUseCase
import callback.ResultCallback
import ru.obterel.android.R

@InjectViewState
class SearchFeedbackPresenter(
        private val sendFeedbackUseCase: SendFeedbackUseCase,
        private val uploadImageUseCase: UploadImageUseCase
) : BasePresenter<SearchFeedbackView>() {

    private val TAG = SearchFeedbackPresenter::class.java.simpleName + " mTAG"
    private val uploadedImages = arrayListOf<UploadedImageModel>()

    fun sendFeedback(feedback: Feedback) {
        viewState.showLoading(true)

        sendFeedbackUseCase.execute(object : ResultCallback<Boolean>() {
            override fun onSuccess(t: Boolean) {
                Log.d(TAG, "onSuccess: $t")
                viewState.showLoading(false)
                viewState.showFeedbackResult(true)
            }

            override fun onError(e: Throwable) {
                Log.d(TAG, "onError: ${e.message}")
                viewState.showLoading(false)
                viewState.showFeedbackResult(false)
            }

        }, feedback)
    }

    fun uploadImage(uri: ByteArray, data: Uri) {
        viewState.showLoading(true)

        uploadImageUseCase.execute(object : ResultCallback<Int>() {
            override fun onSuccess(t: Int) {
                viewState.showLoading(false)

                if (t == 0) {
                    onError(Throwable("Ошибка при загрузке изображения"))
                } else {
                    UploadedImageModel(data, t).apply {
                        uploadedImages.add(this)
                        viewState.addUploadedImage(this)
                    }
                }
            }

            override fun onError(e: Throwable) {
                Log.d(TAG, "onError: ${e.message}")

                viewState.showLoading(false)
                viewState.showErrorMessage(R.string.feedback_error)
            }
        }, uri)
    }
}
