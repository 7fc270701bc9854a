/*
 * Base fragment that inflates the subclass's layout and calls render with every view state the
 * view model emits. Subclasses supply the layout id, the view model and the rendering.
 */
package ru.quasavia.sdk.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import ru.quasavia.sdk.viewmodel.BaseViewModel
import ru.quasavia.sdk.viewmodel.BaseViewState

internal abstract class BaseVMFragment<VS : BaseViewState, VM : BaseViewModel<VS>> : Fragment() {

    abstract val layout: Int

    abstract val viewModel: VM

    abstract fun render(state: VS)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return inflater.inflate(layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed and a fresh
        // observer is added each time the view is recreated.
        viewModel.viewState.observe(viewLifecycleOwner, {
            render(it)
        })
    }
}
