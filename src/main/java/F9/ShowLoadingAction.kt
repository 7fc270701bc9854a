/*
 * Callback that ignores the Disposable it receives and switches the presenter's view to its second
 * loading indicator.
 */
package F9

import io.reactivex.disposables.Disposable
import ru.obterel.android.feature.address.screen.map.SelectAddressOnMapPresenter

class ShowLoadingAction constructor(private val presenter: SelectAddressOnMapPresenter) : (Disposable?) -> Unit {
    override fun invoke(disposable: Disposable?) {
        presenter.viewState.setLoading2(true)
    }
}
