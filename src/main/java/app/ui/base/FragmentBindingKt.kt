/*
 * Helpers that create a FragmentViewBindingDelegate from a binding factory. The top-level form
 * calls the extension with its default onDestroyView callback, which does nothing.
 */
package app.ui.base

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import ru.obterel.android.view.base.FragmentViewBindingDelegate

fun <T : ViewBinding> Fragment.viewBinding(
    viewBindingFactory: (View) -> T,
    onDestroyView: (T) -> Unit = {}
): FragmentViewBindingDelegate<T> = FragmentViewBindingDelegate(this, viewBindingFactory, onDestroyView)

fun <T : ViewBinding> viewBinding(
    fragment: Fragment,
    viewBindingFactory: (View) -> T
): FragmentViewBindingDelegate<T> = fragment.viewBinding(viewBindingFactory)
