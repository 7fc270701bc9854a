/*
 * Shows and edits the user's profile: the presenter fills the form through the ProfileView
 * callbacks, and each edit, toggle or click is passed straight back to the presenter, which holds
 * the form state. The Dagger component is built and injected in onCreate before anything else, and
 * the views are wired in onViewCreated. The gender and profile-removal dialogs report back through
 * fragment result listeners keyed by request strings. The date picker is a bottom sheet that opens
 * only when the presenter calls showDatePicker. Saving and logout leave the screen through the
 * parent router, while removal moves the app router to the main screen.
 */
package ru.obterel.android.feature.profile

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.text.BidiFormatter
import android.view.View
import androidx.core.view.isVisible
import app.ui.base.BaseFragment
import app.ui.base.viewBinding
import app.catalog2.UserModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import javax.inject.Provider
import app.profile.dialog.ConfirmationRemoveProfileDialog
import country.PhoneCountry
import app.di.DaggerFlowComponent
import app.di.DialogComponent
import dialogs.SelectGenderDialog
import extensions.gone
import extensions.visible
import formatting.PhoneNumberFormat
import insets.applyInsetter
import mask.PhoneMask
import mask.PhoneMaskWatcher
import app.model2.User
import app.core.FragmentModule
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router
import ru.obterel.android.R
import ru.obterel.android.ScreenRouter
import app.ui.binding.RegistrationFormBinding as FragmentRegistrationBinding
import ru.obterel.android.view.component.design_system.GoulashButton
import app.media.DateFormatter
import app.media.ImageLoader
import app.media.RegionProvider
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

/**
 * Implements Provider so that code holding this fragment can get, through get(), the
 * DialogComponent built in onCreate.
 */
class EditProfileFlowFragment : BaseFragment(), ProfileView, Provider<DialogComponent> {

    /**
     * Dagger fills this in onCreate, and providePresenter hands this same instance to Moxy.
     */
    @Inject
    @InjectPresenter
    internal lateinit var presenter: EditProfilePresenter

    @Inject
    internal lateinit var router: Router

    @Inject
    internal lateinit var holder: NavigatorHolder

    /**
     * Stays null until initComponent runs in onCreate; both onCreate and get() dereference it with
     * !!.
     */
    private var component: DialogComponent? = null
    private val binding by viewBinding(FragmentRegistrationBinding::bind)
    /**
     * Assigned in setupViews and then installed on the phone field.
     */
    private var phoneFormatter: PhoneMask? = null

    // Maps the profile's sex code (1 or 2) to its label; anything else asks to select one
    private fun getGenderLabel(sex: Int?): String = when (sex) {
        1 -> getString(R.string.gender_male)
        2 -> getString(R.string.gender_female)
        else -> getString(R.string.title_select_gender)
    }

    /**
     * Registered with viewLifecycleOwner, so the listeners are dropped when the view is destroyed
     * and added again in each onViewCreated. The request and result keys must match the ones the
     * dialogs set, or no result arrives.
     */
    private fun registerResultListeners() {
        childFragmentManager.setFragmentResultListener("ru.dlvry.sushimama.SelectGenderDialog.request_key", viewLifecycleOwner) { _, bundle ->
            val gender = bundle.getInt("ru.dlvry.sushimama.SelectGenderDialog.result_key")
            presenter.setGender(gender)
            // For example, a result of 2 is sent to the presenter and shows the female label; a
            // missing key reads as 0 and shows the select-gender prompt.
            binding.genderInput.setText(getGenderLabel(gender))
        }

        childFragmentManager.setFragmentResultListener("ru.dlvry.sushimama.ConfirmationRemoveProfileDialog.REQUEST_KEY", viewLifecycleOwner) { _, bundle ->
            if (bundle.getBoolean("ru.dlvry.sushimama.ConfirmationRemoveProfileDialog.CONFIRM")) {
                presenter.removeProfile()
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupViews() {
        with(binding) {
            toolbar.setOnClickListener {
                parentRouter.exit()
            }
            toolbar.setEndIconClickListener {
                presenter.logout()
            }
            submit.text = getString(R.string.text_save)
            submit.setOnClickListener {
                presenter.onSaveClicked()
            }
            regNumberNotFoundMessage.gone()
            regPhoneInputLayout.visible()
            // The phone field is read-only here; its text comes from showProfile, not from typing.
            regPhoneInputLayout.isEnabled = false
            // The mask uses the national format of the current region's country.
            phoneFormatter = PhoneMaskWatcher(PhoneNumberFormat.forCountry(RegionProvider.currentCountry()).apply { isNationalFormat = true })
            regPhoneInputLayout.installMaskWatcher(phoneFormatter!!)
            nameInput.setOnTextChangedListener { text ->
                presenter.setName(text.toString())
            }
            emailInput.setOnTextChangedListener { text ->
                presenter.setEmail(text.toString())
            }
            genderInput.setOnClickListener {
                SelectGenderDialog.newInstance().show(childFragmentManager, "ru.dlvry.sushimama.SelectGenderDialog")
            }
            birthdayInput.setOnClickListener {
                openBirthdayPicker()
            }
            removeProfile.setOnClickListener {
                ConfirmationRemoveProfileDialog().show(childFragmentManager, "ru.dlvry.sushimama.ConfirmationRemoveProfileDialog.TAG")
            }
            smsCheck.setOnCheckedChangeListener { _, checked ->
                presenter.setSubscribeSms(checked)
            }
            emailCheck.setOnCheckedChangeListener { _, checked ->
                presenter.setSubscribeEmail(checked)
            }
            // The app version is a literal string passed into the resource, while the Android
            // version is the running device's SDK level, for example 33.
            versionApp.text = getString(R.string.text_your_version, "1.53.02")
            versionAndroid.text = getString(R.string.text_android_version, Build.VERSION.SDK_INT.toString())
        }
    }

    /**
     * Does not open the picker itself; the presenter decides and calls back showDatePicker.
     */
    private fun openBirthdayPicker() {
        presenter.onPickDateClicked()
    }

    /**
     * Uses the activity router and activity component from BaseFragment, with this fragment as the
     * module argument; this must run before the inject call in onCreate.
     */
    private fun initComponent() {
        component = DaggerFlowComponent
            .builder()
            .router(activityRouter)
            .activityComponent(activityComponent)
            .fragmentModule(FragmentModule(this))
            .build()
    }

    private fun onDateConfirmed(picker: android.widget.DatePicker, calendar: Calendar, fragment: EditProfileFlowFragment, dialog: BottomSheetDialog, view: View) {
        val (day, month, year) = arrayOf(
            picker.dayOfMonth,
            picker.month,
            picker.year
        )
        // Calendar months are zero-based like the picker's, so the values pass through unchanged:
        // day 15, month 2, year 1990 gives 15 March 1990 at 12:00:00 local time. Noon keeps the
        // same day if the time is later shifted by a few hours.
        calendar.set(year, month, day, 12, 0, 0)
        presenter.setBirthDate(calendar.time)
        binding.emailInput.setNeedShowRequiredSymbol(true)
        // The sheet closes only after the date has been handed to the presenter.
        dialog.dismiss()
    }

    override fun showProfile(user: UserModel) {
        with(binding) {
            // The hint depends on whether a phone number is stored: a non-blank number gets the
            // your-number title, and a null or blank one gets the enter-the-number title.
            if (!user.phone.isNullOrBlank()) {
                regPhoneInputLayout.hint = getString(R.string.title_your_number)
            } else {
                regPhoneInputLayout.hint = getString(R.string.title_enter_the_number)
            }
            // Formats the number with the RUSSIA country format and wraps it with BidiFormatter,
            // so its digits and separators keep their order in right-to-left layouts.
            regPhoneInputLayout.setText(BidiFormatter.getInstance().unicodeWrap(PhoneNumberFormat(PhoneCountry.RUSSIA, true).apply { number = user.phone }.toString()))
            nameInput.setText(user.name)
            emailInput.setText(user.email)
            // A null subscription flag counts as unchecked.
            smsCheck.isChecked = user.subscribeSms == true
            emailCheck.isChecked = user.subscribeEmail == true
            genderInput.setText(getGenderLabel(user.sex))
        }
    }

    override fun showUser(user: User) {
        with(binding) {
            // The birthday stays editable unless the flags explicitly forbid it; missing flags
            // allow editing.
            birthdayInput.isEnabled = user.flags?.canChangeBirthday ?: true
            // Gender can be picked only while it is unset (null or 0); once 1 or 2 is stored, the
            // field is locked.
            genderInput.isEnabled = user.sex == null || user.sex == 0
            if (!user.name.isNullOrBlank()) {
                nameInput.setNeedShowRequiredSymbol(true)
            }
            if (!user.email.isNullOrBlank()) {
                emailInput.setNeedShowRequiredSymbol(true)
            }
        }
    }

    /**
     * The shimmer placeholder and the scrolling form swap places, so only one of them is visible
     * at a time.
     */
    override fun showProgress(isVisible: Boolean) {
        with(binding) {
            if (isVisible) {
                shimmer.root.visible()
                shimmer.root.startShimmer()
                scrollView.gone()
            } else {
                shimmer.root.gone()
                shimmer.root.stopShimmer()
                scrollView.visible()
            }
        }
    }

    /**
     * Marks each field named in the set. An incorrect email shows its own message and returns at
     * once, so errors after it in iteration order are not marked and the generic message is
     * skipped. Otherwise, any non-empty set ends with the generic message, and an empty set does
     * nothing.
     */
    override fun showValidationErrors(errors: Set<ProfileView.ValidationError>) {
        with(binding) {
            if (errors.isNotEmpty()) {
                for (error in errors) {
                    when (error) {
                        ProfileView.ValidationError.EMPTY_NAME -> nameInput.showError(isError = true)
                        ProfileView.ValidationError.EMPTY_EMAIL -> emailInput.showError(isError = true)
                        ProfileView.ValidationError.EMPTY_DATE_BIRTH -> birthdayInput.showError(isError = true)
                        ProfileView.ValidationError.UNCORRECT_EMAIL -> {
                            emailInput.showError(isError = true)
                            showMessage(R.string.warning_incorrect_email)
                            return
                        }
                        else -> {
                            // no op
                        }
                    }
                }
                showErrorMessage(getString(R.string.error_something_wrong_try_later, ""))
            }
        }
    }

    override fun showLogoutSuccess() {
        parentRouter.exit()
    }

    override fun showBirthDate(date: Date) {
        with(binding) {
            // DateFormatter supplies the birthday pattern, which is then applied to the same date.
            val format = DateFormatter.format(DateFormatter.DateFormat.DATE_BIRTHDAY, date)
            birthdayInput.setText(format.format(date))
        }
    }

    override fun showSubscriptionState(isVisible: Boolean) {
        binding.birthdayPromotion.isVisible = isVisible
    }

    override fun showProfileSaved() {
        parentRouter.exit()
    }

    override fun showProfileRemoved() {
        // Unlike save and logout, which exit the parent router, removal sends the app router to a
        // newly built main screen.
        val screen = ScreenRouter.buildMainScreen("main", false, true)
        appRouter.navigateTo(screen)
    }

    override fun showDatePicker() {
        val datePicker = BottomSheetDialog(requireContext())
        with(datePicker) {
            setContentView(R.layout.layout_date_picker)
            val calendar: Calendar = Calendar.getInstance()
            val picker = findViewById<android.widget.DatePicker>(R.id.picker)
            // maxDate is set to now, so no future birthday can be picked; onDateConfirmed reuses
            // the same Calendar to build the chosen date.
            picker?.maxDate = calendar.timeInMillis
            val selectBtn = findViewById<GoulashButton>(R.id.btn_select)
            selectBtn?.setOnClickListener { view ->
                onDateConfirmed(picker!!, calendar, this@EditProfileFlowFragment, this, view)
            }
            show()
        }
    }

    override fun setActive(value: Boolean) {
        binding.loadingView.root.visibility = if (value) View.VISIBLE else View.GONE
    }

    override fun onViewReady() {
        super.onViewReady()
        // The toolbar takes the status-bar inset as padding and the remove button takes the
        // navigation-bar inset, so neither is drawn under the system bars.
        binding.toolbar.applyInsetter {
            type(statusBars = true) {
                padding()
            }
        }
        binding.removeProfile.applyInsetter {
            type(navigationBars = true) {
                padding()
            }
        }
    }

    /**
     * Gives Moxy the Dagger-built instance instead of letting Moxy create its own presenter.
     */
    @ProvidePresenter
    fun providePresenter(): EditProfilePresenter = presenter

    override val containerId: Int
        get() = R.id.container_main_host

    override val navigatorHolder
        get() = holder

    ///////////////////////////////////////////////////////////////////////////
    // LifeCycle
    ///////////////////////////////////////////////////////////////////////////

    override fun onCreate(savedInstanceState: Bundle?) {
        // The component is built and the fields are injected before super.onCreate, so
        // providePresenter already has an instance if it is called during super.onCreate.
        initComponent()
        component!!.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        registerResultListeners()
    }

    override val parentRouter: Router
        get() = router

    override val layoutRes: Int
        get() = R.layout.fragment_registration

    /**
     * Throws if called before onCreate has built the component.
     */
    override fun get(): DialogComponent = component!!

    companion object {
    }
}

// The phone field and its message under the names the layout ids give them.
private val FragmentRegistrationBinding.regPhoneInputLayout get() = phoneInput

/**
 * Used only by setupViews, which hides the message; nothing in this class shows it again.
 */
private val FragmentRegistrationBinding.regNumberNotFoundMessage get() = numberNotFoundMessage
