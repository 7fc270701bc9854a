package app.di

import app.chat.mvp.RouterActivity
import ru.obterel.android.feature.chat.ImageDialogFragment
import ru.obterel.android.feature.chat.MessagesFragment

/**
 * The support chat flow's component: the chat container, the messages screen and the image viewer.
 */
interface ChatComponent {
    fun inject(fragment: ImageDialogFragment)

    fun inject(fragment: MessagesFragment)

    fun inject(fragment: RouterActivity)
}
