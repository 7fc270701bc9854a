package app.di

import feature.login.SmsFragment2
import ru.obterel.android.feature.common.agreement.AgreementFragment
import ru.obterel.android.feature.login.LoginFromCartFragment
import ru.obterel.android.feature.login.sms.SmsFragment

/**
 * The login flow's component: the login container, the login method, the code and the agreement
 * screens.
 */
interface LoginComponent {
    fun inject(fragment: AgreementFragment)

    fun inject(fragment: SmsFragment2)

    fun inject(fragment: SmsFragment)

    fun inject(fragment: LoginFromCartFragment)
}
