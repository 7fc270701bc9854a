package app.di

import ru.obterel.android.view.dialog.StopListDialog

/**
 * A component that can inject the stop-list dialog.
 */
interface StopListComponent {
    fun inject(dialog: StopListDialog)
}
