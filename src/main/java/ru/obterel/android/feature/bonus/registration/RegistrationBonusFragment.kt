/*
 * Shows the bonus-card sign-up form, sends every edit to RegistrationBonusPresenter and draws what
 * the presenter sends back through the RegistrationView calls. The fragment builds its own Dagger
 * flow component in onCreate, injects itself from it and exposes it as Provider<DialogComponent>,
 * whose get() throws until onCreate has run. Name and email go to the presenter on each text
 * change, gender returns from SelectGenderDialog as a fragment result, and the birthday comes from
 * a bottom-sheet date picker.
 */
package ru.obterel.android.feature.bonus.registration

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.DatePicker
import app.core.FragmentModule
import app.di.DaggerFlowComponent
import app.di.DialogComponent
import app.media.DateFormatter
import app.model2.User
import app.ui.base.BaseFragment
import app.ui.base.viewBinding
import app.ui.binding.RegistrationContainerBinding
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router
import com.google.android.material.bottomsheet.BottomSheetDialog
import dialogs.SelectGenderDialog
import javax.inject.Inject
import javax.inject.Provider
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import qc.ClickableLinkSpan
import registration.RegistrationView
import ru.obterel.android.R
import ru.obterel.android.ScreenRouter
import ru.obterel.android.view.component.design_system.GoulashButton
import types.AgreementType
import utils.KeyboardUtils
import java.util.Calendar
import java.util.Date

/**
 * Register a bonus card: phone, name, email, gender and birthday go to user/addBonusCard;
 * on success the bonus card details open.
 */
class RegistrationBonusFragment : BaseFragment(), RegistrationView, Provider<DialogComponent> {

    /**
     * Set twice: Dagger fills it in onCreate, then Moxy's binder writes in the presenter Moxy
     * keeps for this view, which is the one providePresenter returned when Moxy first created it.
     */
    @Inject
    @InjectPresenter
    lateinit var presenter: RegistrationBonusPresenter

    @Inject
    lateinit var router: Router

    @Inject
    lateinit var holder: NavigatorHolder

    private var component: DialogComponent? = null

    private val binding by viewBinding(RegistrationContainerBinding::bind)

    override val layoutRes: Int
        get() = R.layout.registration_container

    override val containerId: Int
        get() = R.id.content

    override val parentRouter: Router
        get() = router

    override val navigatorHolder: NavigatorHolder
        get() = holder

    override fun get(): DialogComponent = component!!

    override fun onCreate(savedInstanceState: Bundle?) {
        // A new component per fragment instance, built from the app and activity components with
        // this fragment wrapped in FragmentModule.
        component = DaggerFlowComponent.builder()
            .appComponent(appComponent)
            .activityComponent(activityComponent)
            .fragmentModule(FragmentModule(this))
            .build()
        component!!.inject(this)
        // Injection comes before super.onCreate so the presenter field is set before anything in
        // the base class's onCreate can reach providePresenter, which would throw on an unset
        // lateinit.
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listens on the child fragment manager, where the gender dialog is shown, and only while
        // the view exists; a missing gender reads as 0 from getInt, which genderLabel shows as the
        // select-gender prompt.
        childFragmentManager.setFragmentResultListener(GENDER_REQUEST_KEY, viewLifecycleOwner) { _, bundle ->
            val gender = bundle.getInt(GENDER_RESULT_KEY)
            presenter.setGender(gender)
            binding.genderInput.setText(genderLabel(gender))
        }
        with(binding) {
            toolbar.setOnClickListener { ((parentFragment as? BaseFragment)?.parentRouter ?: appRouter).exit() }
            phoneInput.isEnabled = false
            nameInput.setOnTextChangedListener { presenter.setName(it.toString()) }
            emailInput.setOnTextChangedListener { presenter.setEmail(it.toString()) }
            genderInput.setOnClickListener {
                SelectGenderDialog.newInstance().show(childFragmentManager, GENDER_TAG)
            }
            birthdayInput.setOnClickListener { presenter.showBirthday() }
            submit.setOnClickListener { presenter.submitRegistration() }
        }
    }

    @ProvidePresenter
    fun providePresenter(): RegistrationBonusPresenter = presenter

    /**
     * Codes 1 and 2 map to male and female; any other value, null included, shows the
     * select-gender prompt.
     */
    private fun genderLabel(sex: Int?): String = when (sex) {
        1 -> getString(R.string.gender_male)
        2 -> getString(R.string.gender_female)
        else -> getString(R.string.title_select_gender)
    }

    private fun formatDate(date: Date): String =
        DateFormatter.formatWithPattern(DateFormatter.DateFormat.DATE_BIRTHDAY, date)

    override fun showSuccess() {
        // in the container that shows this screen (the main tabs), whose component the details take
        ((parentFragment as? BaseFragment)?.parentRouter ?: appRouter).replaceScreen(ScreenRouter.openBonusDetails(true))
    }

    override fun hideKeyboard() {
        KeyboardUtils.hide(requireActivity())
    }

    /**
     * Each listed field gets its error mark, then one message names them all: Name and Email yield
     * their two field names joined with ", " inside registration_fill_fields.
     */
    override fun showErrors(errors: List<RegistrationField>) {
        with(binding) {
            errors.forEach { field ->
                when (field) {
                    is RegistrationField.Phone -> phoneInput.showError(isError = true)
                    is RegistrationField.Name -> nameInput.showError(isError = true)
                    is RegistrationField.Email -> emailInput.showError(isError = true)
                    is RegistrationField.Gender -> genderInput.showError(isError = true)
                    is RegistrationField.Birthday -> birthdayInput.showError(isError = true)
                }
            }
        }
        showErrorMessage(getString(R.string.registration_fill_fields, errors.joinToString { getString(it.fieldName) }))
    }

    override fun showSelectedDate(time: Date) {
        // A picked date also clears any error mark showErrors left on the birthday.
        binding.birthdayInput.setText(formatDate(time))
        binding.birthdayInput.showError(isError = false)
    }

    override fun showBonusCard(title: String, id: Int) {
        // One clickable span covers the whole title, so any tap on it opens the agreement for that
        // id in this fragment's own router; LinkMovementMethod below is what lets the TextView
        // pass taps to the span.
        val text = SpannableStringBuilder().append(title)
        text.setSpan(object : ClickableLinkSpan() {
            override fun onClick(widget: View) {
                router.navigateTo(ScreenRouter.openAgreement(AgreementType.fromId(id)))
            }
        }, 0, text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.personalCheckText.text = text
        binding.personalCheckText.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun showBirthday(userBirthday: Date?) {
        // The picker opens on the user's birthday when there is one, otherwise on today, and
        // cannot go past today since maxDate is the current time.
        val dialog = BottomSheetDialog(requireContext())
        dialog.setContentView(R.layout.layout_date_picker)
        val calendar = Calendar.getInstance()
        val picker = dialog.findViewById<DatePicker>(R.id.picker)
        picker?.maxDate = calendar.timeInMillis
        if (userBirthday != null) {
            calendar.time = userBirthday
            picker?.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        }
        dialog.findViewById<GoulashButton>(R.id.btn_select)?.setOnClickListener {
            // Without a picker in the layout the button only closes the dialog.
            if (picker != null) {
                // DatePicker and Calendar both count months from 0, so the values pass straight
                // through; the day is stored at 12:00:00 local time, e.g. 5 March 1990 becomes
                // that day at noon.
                calendar.set(picker.year, picker.month, picker.dayOfMonth, 12, 0, 0)
                presenter.setBirthday(calendar.time)
            }
            dialog.dismiss()
        }
        dialog.show()
    }

    override fun setSubmitEnabled(isEnabled: Boolean) {
        binding.submit.isEnabled = isEnabled
    }

    override fun showUser(user: User) {
        with(binding) {
            phoneInput.setText(user.phone)
            nameInput.setText(user.name)
            emailInput.setText(user.email)
            genderInput.setText(genderLabel(user.sex))
            user.birthday?.let { birthdayInput.setText(formatDate(it)) }
        }
    }

    override fun setActive(active: Boolean) {
        binding.loadingView.root.visibility = if (active) View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * The listener above hears only results posted under the request key and reads the gender
         * as an int under the result key; the tag just names the dialog in childFragmentManager.
         */
        private const val GENDER_TAG = "ru.dlvry.sushimama.SelectGenderDialog"
        private const val GENDER_REQUEST_KEY = "ru.dlvry.sushimama.SelectGenderDialog.request_key"
        private const val GENDER_RESULT_KEY = "ru.dlvry.sushimama.SelectGenderDialog.result_key"

        fun newInstance(): RegistrationBonusFragment = RegistrationBonusFragment()
    }
}
