/*
 * Drives a bonus-card registration screen: on the first view attach it requests the bonus program,
 * the app settings and the locally stored user, and uses that user to prefill a UserModel form.
 * Setters update the form as the user edits it. submitRegistration checks for empty required
 * fields, then the email format, and only then sends a User built from the form to
 * AddBonusCardUseCase. A true result leads to a remote user load, and both its success and its
 * error end in showSuccess. The form is the state shared between the callbacks, and every result
 * reaches the screen through viewState.
 */
package ru.obterel.android.feature.bonus.registration

import app.media.ImageLoader as Validators
import app.usecase3.GetSettingsUseCase
import app.catalog2.UserModel
import app.model2.BonusProgram
import app.model2.User
import moxy.InjectViewState
import app.usecase3.AddBonusCardUseCase
import app.usecase3.GetBonusProgramUseCase
import app.usecase3.GetUserFromLocalUseCase
import app.usecase3.GetUserFromRemoteUseCase
import registration.RegistrationView
import ru.obterel.android.R
import ru.obterel.android.presenter.BasePresenter
import callback.ResultCallback
import app.settings.AppSettings
import java.util.Date

@InjectViewState
class RegistrationBonusPresenter(
        private val getBonusProgramUseCase: GetBonusProgramUseCase,
        private val getUserFromLocalUseCase: GetUserFromLocalUseCase,
        private val getUserFromRemoteUseCase: GetUserFromRemoteUseCase,
        private val addBonusCardUseCase: AddBonusCardUseCase,
        private val getSettingsUseCase: GetSettingsUseCase
) : BasePresenter<RegistrationView>() {

    /**
     * Form state filled first by loadLocalUser, then edited by the setters, and read by
     * getMissingFields and submitRegistration. No setter exists for phone, so it comes only from
     * the local user.
     */
    private val registrationForm = UserModel()

    private fun loadBonusProgram() {
        getBonusProgramUseCase.execute(object : ResultCallback<BonusProgram>() {
            override fun onSuccess(result: BonusProgram) {
                viewState.showBonusCard(result.agreementLinkTitle, result.agreementPageId)
            }

            override fun onError(error: Throwable) {
                viewState.showErrorMessage(error.message)
            }
        }, null)
    }

    private fun loadBonusSettings() {
        getSettingsUseCase.execute(object : ResultCallback<AppSettings>() {
            override fun onSuccess(result: AppSettings) {
                val bonus = result.bonusSystemSettings
                // Submit is enabled only when bonusSystemSettings is present and its enabled flag
                // is true. A null settings object gives null == true, which is false.
                viewState.setSubmitEnabled(bonus?.enabled == true)
            }

            override fun onError(error: Throwable) {
                // If the settings fail to load, submit stays disabled.
                viewState.setSubmitEnabled(false)
            }
        }, null)
    }

    private fun loadLocalUser() {
        // Both callbacks clear the busy state, so it is cleared on success and on error.
        viewState.setActive(true)
        getUserFromLocalUseCase.execute(object : ResultCallback<User>() {
            override fun onSuccess(result: User) {
                viewState.showUser(result)
                // Copies the stored user into the form so that fields already known count as
                // filled in getMissingFields.
                registrationForm.email = result.email
                registrationForm.phone = result.phone
                registrationForm.name = result.name
                registrationForm.birthday= result.birthday
                registrationForm.sex=result.sex
                viewState.setActive(false)
            }

            override fun onError(error: Throwable) {
                viewState.setActive(false)
                viewState.showErrorMessage(error.message)
            }
        }, null)
    }

    fun submitRegistration() {
        getMissingFields(registrationForm).let { missingFields ->
            if (missingFields.isNotEmpty()){
                viewState.showErrors(missingFields)
            }else{
                // The email format is checked only after it is known to be non-empty.
                Validators.isValidEmail(registrationForm.email).let { emailValid  ->
                    if (emailValid){
                        addBonusCardUseCase.execute(object : ResultCallback<Boolean>() {
                            override fun onSuccess(result: Boolean) {
                                // A false result gives the view no feedback.
                                if(result){
                                    loadRemoteUser()
                                }
                            }
                            override fun onError(error: Throwable) {
                                viewState.showErrorMessage(error.message)
                            }
                        }, User(registrationForm.name, registrationForm.phone,
                                registrationForm.email, registrationForm.sex, registrationForm.birthday,
                                null,null,
                                arrayListOf(),null
                        ))
                    }else{
                        viewState.showMessage(R.string.wrong_email)
                        viewState.hideKeyboard()
                    }
                }
            }
        }
    }

    fun showBirthday(){
        viewState.showBirthday(registrationForm.birthday)
    }

    /**
     * Updates both the shown date and the form, so a later showBirthday shows the same date.
     */
    fun setBirthday(birthday:Date){
        viewState.showSelectedDate(birthday)
        registrationForm.birthday = birthday
    }
    fun setName(name: String){
        registrationForm.name = name
    }
    fun setEmail(email: String){
        registrationForm.email = email
    }
    fun setGender(gender: Int){
        registrationForm.sex = gender
    }
    private fun getMissingFields(userModel: UserModel): List<RegistrationField>{
        // The order of this list sets the order of the errors passed to showErrors: Phone, Name,
        // Email, Gender, Birthday.
        return listOf(RegistrationField.Phone(), RegistrationField.Name(), RegistrationField.Email(),
                RegistrationField.Gender(), RegistrationField.Birthday())
                .filter {
                    // The when is used as a value over a sealed interface, so it must be
                    // exhaustive. Adding a RegistrationField case therefore requires a new branch
                    // here.
                    when (it) {
                        is RegistrationField.Birthday -> {
                            userModel.birthday == null
                        }
                        is RegistrationField.Email -> {
                            userModel.email.isNullOrEmpty()
                        }
                        is RegistrationField.Phone -> {
                            userModel.phone.isNullOrEmpty()
                        }
                        is RegistrationField.Name -> {
                            userModel.name.isNullOrEmpty()
                        }
                        is RegistrationField.Gender -> {
                            // A sex value of 0 counts as not chosen, the same as null.
                            userModel.sex == null || userModel.sex == 0
                        }
                    }
                }
    }
    private fun loadRemoteUser(){
        getUserFromRemoteUseCase.execute(object : ResultCallback<User>() {
            override fun onSuccess(result: User) {
                viewState.showSuccess()
            }

            // A failed remote load is shown and is still followed by showSuccess, because this
            // path runs only after the add-card request returned true.
            override fun onError(error: Throwable) {
                viewState.showError(error)
                viewState.showSuccess()
            }

        }, null)
    }

    /**
     * The three loads are started in this order, and none of them waits for another's result.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadBonusProgram()
        loadBonusSettings()
        loadLocalUser()
    }
}
