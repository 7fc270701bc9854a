/*
 * Drives the edit-profile screen. On first attach it loads the local user and the app settings,
 * and keeps an editable UserModel copy that the setters change in place. On save it validates that
 * copy and sends it through updateProfileUseCase. The loaded User is kept so validation can
 * compare the original fields with the edited ones. Until loadUser succeeds, profile is null and
 * the setters store nothing.
 */
package ru.obterel.android.feature.profile

import callback.ResultCallback
import app.media.ImageLoader as Validators
import moxy.InjectViewState
import app.usecase3.GetSettingsUseCase
import app.usecase3.GetUserFromLocalUseCase
import app.usecase3.HasBonusProgramUseCase as LogoutUserUseCase
import app.usecase3.RemoveUserProfileUseCase
import app.usecase3.GetRecordUseCase as UpdateProfileUseCase
import app.catalog2.UserModel
import app.model2.User
import mapping.UserModelMapper
import app.settings.AppSettings
import ru.obterel.android.feature.profile.ProfileView.ValidationError
import ru.obterel.android.presenter.BasePresenter
import java.util.Date

@InjectViewState
class EditProfilePresenter(
    private val mapper: UserModelMapper,
    private val userUseCase: GetUserFromLocalUseCase,
    private val updateProfileUseCase: UpdateProfileUseCase,
    private val logoutUserUseCase: LogoutUserUseCase,
    private val removeUserProfileUseCase: RemoveUserProfileUseCase,
    private val getSettingsUseCase: GetSettingsUseCase
) : BasePresenter<ProfileView>() {

    /**
     * The user as loaded; validation asks for a name or e-mail only when this user already had
     * one.
     */
    private var user: User? = null
    /**
     * The editable copy mapped from user that every setter writes to; it stays null until loadUser
     * succeeds, so edits made before then are dropped.
     */
    private var profile: UserModel? = null

    /**
     * Shows the subscription block only when bonus settings exist and are enabled; missing
     * settings or an error hide it.
     */
    private fun loadSettings() {
        getSettingsUseCase.execute(
            object : ResultCallback<AppSettings>() {
                override fun onSuccess(result: AppSettings) {
                    viewState.showSubscriptionState(result.bonusSystemSettings?.enabled ?: false)
                }

                override fun onError(e: Throwable) {
                    viewState.showSubscriptionState(false)
                }
            }, null
        )
    }

    /**
     * Stores the user and its mapped model before pushing either to the view, so the setters have
     * a target; progress is cleared on both success and error.
     */
    private fun loadUser() {
        viewState.showProgress(true)

        userUseCase.execute(
            object : ResultCallback<User>() {
                override fun onSuccess(user: User) {
                    this@EditProfilePresenter.user = user
                    this@EditProfilePresenter.profile = mapper.toUserModel(user)

                    viewState.showUser(user)
                    viewState.showProfile(profile!!)

                    // The birth date is pushed separately and only when set, because showBirthDate
                    // takes a non-null Date.
                    this@EditProfilePresenter.profile!!.birthday?.let {
                        viewState.showBirthDate(it)
                    }

                    viewState.showProgress(false)
                }

                override fun onError(e: Throwable) {
                    viewState.showProgress(false)
                    viewState.showError(e)
                }
            }, null)
    }

    /**
     * Without a loaded profile there is nothing to send, so the default error is shown; otherwise
     * the view is marked active for the request and reset on either result.
     */
    private fun saveProfile() {
        val profile = this.profile ?: run {
            viewState.showDefaultError()
            return
        }
        viewState.setActive(true)

        // The edited model is mapped back to a User and passed as the use case's argument.
        updateProfileUseCase.execute(
            object : ResultCallback<User>() {
                override fun onSuccess(user: User) {
                    viewState.setActive(false)
                    viewState.showProfileSaved()
                }

                override fun onError(e: Throwable) {
                    viewState.showDefaultError()
                    viewState.setActive(false)
                }
            }, mapper.toUser(profile)
        )
    }

    /**
     * Collects errors in insertion order, and the set keeps a single EMPTY_EMAIL even when both
     * e-mail checks fail. For example, an original e-mail, a blanked edited e-mail and a birthday
     * give just {EMPTY_EMAIL}.
     */
    private fun validate(): Set<ValidationError> {
        val errors = LinkedHashSet<ValidationError>()

        // A name is required only if the loaded user had one, so a user who never had a name may
        // leave it blank.
        if (user?.name.isNullOrBlank().not() && this.profile?.name.isNullOrBlank()) {
            errors.add(ValidationError.EMPTY_NAME)
        }

        if (user?.email.isNullOrBlank().not() && this.profile?.email.isNullOrBlank()) {
            errors.add(ValidationError.EMPTY_EMAIL)
        }

        // A birth date is only accepted together with an e-mail
        if (this.profile?.birthday != null && this.profile?.email.isNullOrBlank()) {
            errors.add(ValidationError.EMPTY_EMAIL)
        }

        // The format is checked only when there are no other errors and an e-mail was entered, so
        // a blank e-mail never yields UNCORRECT_EMAIL.
        if (errors.isEmpty()) {
            if (this.profile?.email.isNullOrBlank().not() &&
                !Validators.isValidEmail(this.profile?.email)) {
                errors.add(ValidationError.UNCORRECT_EMAIL)
            }
        }

        return errors
    }

    /**
     * The date is shown even when no profile is loaded, but in that case nothing is stored.
     */
    fun setBirthDate(date: Date) {
        this.profile?.birthday = date
        viewState.showBirthDate(date)
    }

    /**
     * A false result is shown as the default error; a thrown error goes through showError.
     */
    fun logout() {
        logoutUserUseCase.execute(object : ResultCallback<Boolean>() {
            override fun onSuccess(value: Boolean) {
                if (value) {
                    viewState.showLogoutSuccess()
                } else {
                    viewState.showDefaultError()
                }
            }

            override fun onError(e: Throwable) {
                viewState.showError(e)
            }
        }, null)
    }

    fun setName(name: String?) {
        this.profile?.name = name
    }

    fun setGender(gender: Int) {
        this.profile?.sex = gender
    }

    fun setEmail(email: String?) {
        this.profile?.email = email
    }

    fun setSubscribeEmail(subscribeEmail: Boolean) {
        this.profile?.subscribeEmail = subscribeEmail
    }

    fun setSubscribeSms(subscribeSms: Boolean) {
        this.profile?.subscribeSms = subscribeSms
    }

    /**
     * Follows the same pattern as logout: true shows the removal notice, false shows the default
     * error and a thrown error goes to showError.
     */
    fun removeProfile() {
        removeUserProfileUseCase.execute(object : ResultCallback<Boolean>() {
            override fun onSuccess(value: Boolean) {
                if (value) {
                    viewState.showProfileRemoved()
                } else {
                    viewState.showDefaultError()
                }
            }

            override fun onError(e: Throwable) {
                viewState.showError(e)
            }

        }, null)
    }

    /**
     * Loading starts only here, so the screen has no profile data before the first view attaches.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadUser()
        loadSettings()
    }

    /**
     * Saving runs only when the error set is empty; otherwise every error goes to the view in one
     * call.
     */
    fun onSaveClicked() {
        val errors = validate()
        if (errors.isNotEmpty()) {
            viewState.showValidationErrors(errors)

        } else {
            saveProfile()
        }
    }

    fun onPickDateClicked() {
        viewState.showDatePicker()
    }
}
