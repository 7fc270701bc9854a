/*
 * Runs a bottom-sheet picker for a day, an hour and a five-minute slot no earlier than a minimum
 * date, and publishes the choice as DateSelection events. readArguments runs once the view exists
 * and sets up three NumberPickers, and each picker's value is offset by one from what it shows.
 * The change listeners keep the hour and minute lower bounds in step with minDate on the first
 * day. currentDate turns the picker values back into a Date in the display zone, or in a fixed
 * GMT+05:00 zone when none is given. Callers subscribe to getSelectionEvents and drive the confirm
 * button through showProgress, setDateOptions, updateTimeButton and hideProgress.
 */
package datetimepicker

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.NumberPicker
import app.ui.base.BaseBottomSheet
import app.ui.base.viewBinding
import app.ui.binding.DatePickerBinding
import app.media.DateChecker
import app.media.DateFormatter
import app.media.DateFormatter.DateFormat
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.Calendar
import java.util.Date
import java.util.Formatter
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import ru.obterel.android.R
import io.reactivex.subjects.PublishSubject
import app.snackbar.ViewUtils.setGone
import app.snackbar.ViewUtils.setVisible

class DateTimePickerDialog : BaseBottomSheet() {

    companion object ArgsFactory {

        /**
         * Null dates are left out of the bundle. readArguments then uses the current time for the
         * minimum and 0, meaning no initial date, for the initial one. isRestaurant is stored
         * under "hall" and lets the day picker offer value 0.
         */
        fun buildArgs(
            minDate: Date?,
            initialDate: Date?,
            delivery: Boolean,
            isRestaurant: Boolean,
            displayTimeZone: String?
        ): Bundle {
            return Bundle().apply {
                minDate?.let {
                    putLong("min_date", it.time)
                }
                initialDate?.let {
                    putLong("initial_date", it.time)
                }
                putBoolean("delivery", delivery)
                putBoolean("hall", isRestaurant)
                putString("display_time_zone", displayTimeZone)
            }
        }
    }

    /**
     * time is whatever currentDate returned when the event was sent, so it can be null or the
     * epoch Date(0). This class itself emits only UPDATE.
     */
    class DateSelection(
        val action: SelectionAction,
        val time: Date?,
        val initialDate: Date?
    ) {
        /** The chosen time; the same as time. */
        val time2: Date?
            get() = time

        enum class SelectionAction {
            UPDATE,
            CONFIRM_REMOVE,
            CONFIRM_IGNORE,
        }
    }

    private val binding: DatePickerBinding by viewBinding(DatePickerBinding::bind)

    /**
     * When this is null, every Calendar here uses GMT+05:00, while the DateFormatter calls receive
     * null as it is.
     */
    private val timeZoneId: String? by lazy {
        arguments?.getString("display_time_zone")
    }

    /**
     * Set in readArguments; reading either field before onViewCreated has run throws, because both
     * are lateinit.
     */
    private lateinit var minDate: Date
    private lateinit var initialDate: Date
    /**
     * Alternative times stored by setDateOptions and applied by the before and after buttons
     * through selectDate.
     */
    private var beforeDate: Date? = null
    private var afterDate: Date? = null
    private var delivery = false
    private var disposable: Disposable? = null
    private val millisPerDay = TimeUnit.DAYS.toMillis(1)
    private val selectionSubject: PublishSubject<DateSelection> = PublishSubject.create()

    override fun getLayoutResId(): Int?
        = R.layout.date_picker

    // Picker values are offset by one; a day value of 0 stands for "no specific date".
    private fun currentDate(): Date? {
        val dayIndex = binding.datePickerDate.value
        // Day value 0 gives the epoch Date(0), which is distinct from the null returned for a time
        // that is too early.
        if (dayIndex == 0) return Date(0)
        val hour = binding.datePickerHour.value - 1
        val minute = binding.datePickerMinutes.value - 1

        // Starts from minDate in the display zone, so minDate's seconds and milliseconds remain;
        // only the day, hour and minute change below.
        val calendar =
            Calendar.getInstance(TimeZone.getTimeZone(timeZoneId ?: "GMT+05:00"))
                .also { it.time = minDate }

        // Day value 1 is minDate's own day; value 3, for example, adds two days.
        calendar.add(Calendar.DAY_OF_YEAR, dayIndex - 1)
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        // The minute picker goes in steps of 5 minutes
        calendar.set(Calendar.MINUTE, minute * 5)

        // Gives null unless the picked moment is at least one minute after minDate. Example:
        // minDate is 14:37:20; a picker time of 14:35 gives a negative difference and so null,
        // while 14:40 becomes 14:40:20, which is returned.
        return if (calendar != minDate && ((calendar.time.time - minDate.time) >= 60000L))
            calendar.time
        else
            null
    }

    /**
     * Fires only when the user scrolls, because setting a NumberPicker value in code does not
     * notify listeners. Value 0 collapses the hour and minute pickers to one blank entry. Value 1
     * limits them to times from minDate onward, and later days open the full 00:00 to 23:55 range.
     */
    private val dayChangeListener =
        NumberPicker.OnValueChangeListener { _, _, newVal ->
            when (newVal) {
                0 -> {
                    binding.datePickerHour.setFormatter(blankFormatter)
                    binding.datePickerHour.minValue = 0
                    binding.datePickerHour.value = 0
                    binding.datePickerHour.maxValue = 0

                    binding.datePickerMinutes.setFormatter(blankFormatter)
                    binding.datePickerMinutes.minValue = 0
                    binding.datePickerMinutes.value = 0
                    binding.datePickerMinutes.maxValue = 0
                }
                1 -> {
                    binding.datePickerHour.isEnabled = true
                    binding.datePickerHour.setFormatter(hourFormatter)
                    // Hour value h stands for hour h-1, so a minDate at 14:37 gives a lower bound
                    // of 15, which is shown as 14.
                    binding.datePickerHour.minValue = getHourOf(minDate) + 1
                    binding.datePickerHour.maxValue = 24

                    binding.datePickerMinutes.isEnabled = true
                    binding.datePickerMinutes.setFormatter(minuteFormatter)
                    // Raising the hour minValue above may already have pushed the hour value up,
                    // so the hour is read only afterwards. With minDate at 14:37 and hour 14, the
                    // minutes start at value 8, which is shown as 35.
                    binding.datePickerMinutes.minValue =
                        if (getHourOf(minDate) == (binding.datePickerHour.value - 1)) {
                            (getMinuteOf(minDate) / 5) + 1
                        } else {
                            1
                        }
                    binding.datePickerMinutes.maxValue = 12
                }
                else -> {
                    binding.datePickerHour.isEnabled = true
                    binding.datePickerMinutes.isEnabled = true

                    binding.datePickerHour.minValue = 1
                    binding.datePickerMinutes.minValue = 1
                    binding.datePickerHour.maxValue = 24
                    binding.datePickerMinutes.maxValue = 12
                }
            }

            // A null from currentDate makes the button show minDate instead.
            updateTimeButton(currentDate(), null)
        }

    /**
     * Minutes are limited only on the first day, when the hour equals minDate's hour; every other
     * combination allows all twelve slots.
     */
    private val hourChangeListener =
        NumberPicker.OnValueChangeListener { _, _, newVal ->
            binding.datePickerMinutes.minValue =
                if ((binding.datePickerDate.value == 1) && ((newVal - 1) == getHourOf(minDate))) {
                    (getMinuteOf(minDate) / 5) + 1
                } else {
                    1
                }

            updateTimeButton(currentDate(), null)
        }

    private val minuteChangeListener =
        NumberPicker.OnValueChangeListener { _, _, _ ->
            updateTimeButton(currentDate(), null)
        }

    private fun submitUpdate() {
        selectionSubject.onNext(
            DateSelection(
                DateSelection.SelectionAction.UPDATE,
                currentDate(),
                initialDate
            )
        )
    }

    /**
     * Both dates are cut to midnight in the display zone before subtracting, so the result counts
     * calendar-day boundaries: 23:50 and 00:10 on the next day give 1. Because of abs, the order
     * of the arguments does not matter.
     */
    private fun daysBetween(greater: Date?, lower: Date?): Int {
        val calendar1 =
            Calendar.getInstance(TimeZone.getTimeZone(timeZoneId ?: "GMT+05:00"))
        val calendar2 =
            Calendar.getInstance(TimeZone.getTimeZone(timeZoneId ?: "GMT+05:00"))

        calendar1.time = greater
        calendar2.time = lower

        calendar1.set(Calendar.HOUR_OF_DAY, 0)
        calendar1.set(Calendar.MINUTE, 0)
        calendar1.set(Calendar.SECOND, 0)
        calendar1.set(Calendar.MILLISECOND, 0)

        calendar2.set(Calendar.HOUR_OF_DAY, 0)
        calendar2.set(Calendar.MINUTE, 0)
        calendar2.set(Calendar.SECOND, 0)
        calendar2.set(Calendar.MILLISECOND, 0)

        return (abs(calendar1.timeInMillis - calendar2.timeInMillis) / TimeUnit.DAYS.toMillis(1)).toInt()
    }

    private fun formatTime(date: Date): String =
        DateFormatter.formatWithPattern(
            DateFormat.TIME_24H,
            date,
            timeZoneId
        )

    /**
     * Reads the hour in the same zone that currentDate builds dates in, so the picker bounds and
     * the selection agree.
     */
    private fun getHourOf(date: Date): Int {
        val c = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId ?: "GMT+05:00"))
        c.time = date
        return c[Calendar.HOUR_OF_DAY]
    }

    private fun getMinuteOf(date: Date): Int {
        val c = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId ?: "GMT+05:00"))
        c.time = date
        return c[Calendar.MINUTE]
    }

    /**
     * Null gives an empty label. Otherwise the full date and the 24-hour time fill
     * date_picker_button_text, and a lowercase first letter becomes title case.
     */
    private fun formatButtonText(date: Date?): String {
        if (date == null) return ""
        val time =
            DateFormatter.formatWithPattern(
                DateFormat.TIME_24H,
                date,
                timeZoneId
            )

        return getString(
            R.string.date_picker_button_text,
            DateFormatter.formatWithPattern(
                DateFormat.DATE_DAY_OF_WEEK_DAY_FULL_MONTH,
                date,
                timeZoneId
            ),
            time
        ).let {
            it.replaceFirstChar { c -> if (c.isLowerCase()) c.titlecase(Locale.ROOT) else c.toString() }
        }
    }

    /**
     * Moves all three pickers to the date and emits an UPDATE at once. Setting values in code
     * fires no listener, so the button text is refreshed here directly. Example: 18:47 two days
     * after minDate gives day 3, hour 19 and minute value 10, shown as 45.
     */
    private fun selectDate(date: Date?) {
        val calendar = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId ?: "GMT+05:00"))
        calendar.time = date

        binding.datePickerDate.value = daysBetween(date, minDate) + 1
        dayChangeListener.onValueChange(binding.datePickerDate, 0, binding.datePickerDate.value)
        binding.datePickerHour.value = calendar[Calendar.HOUR_OF_DAY] + 1
        hourChangeListener.onValueChange(binding.datePickerHour, 0, binding.datePickerHour.value)
        binding.datePickerMinutes.value = (calendar[Calendar.MINUTE] / 5) + 1

        updateTimeButton(currentDate(), null)

        selectionSubject.onNext(
            DateSelection(
                DateSelection.SelectionAction.UPDATE,
                currentDate(),
                initialDate
            )
        )
    }

    /**
     * Used while day value 0 is selected, when the hour and minute pickers hold only value 0.
     */
    private val blankFormatter =
        NumberPicker.Formatter { return@Formatter blankText(it) }

    /**
     * Hour value v shows v-1 in two digits, so values 1 to 24 show 00 to 23, and 0 shows blank.
     * The builder is cleared first because the Formatter appends to it and toString returns its
     * whole content.
     */
    private val hourFormatter: NumberPicker.Formatter = object : NumberPicker.Formatter {
        private val builder = StringBuilder()
        private val formatter = Formatter(builder, Locale.US)
        private val args = arrayOfNulls<Any>(1)

        override fun format(value: Int): String {
            if (value == 0) {
                return "  "
            }
            args[0] = value - 1
            this.builder.delete(0, this.builder.length)
            this.formatter.format("%02d", *args)
            return this.formatter.toString()
        }
    }

    /**
     * Same scheme in five-minute steps: value v shows (v-1)*5, so values 1 to 12 show 00 to 55.
     */
    private val minuteFormatter: NumberPicker.Formatter = object : NumberPicker.Formatter {
        private val builder = StringBuilder()
        private val formatter = Formatter(builder, Locale.US)
        private val args = arrayOfNulls<Any>(1)

        override fun format(value: Int): String {
            if (value == 0) {
                return "  "
            }
            args[0] = (value - 1) * 5
            this.builder.delete(0, this.builder.length)
            this.formatter.format("%02d", *args)
            return this.formatter.toString()
        }
    }

    /**
     * Needs the binding, so it runs from onViewCreated. Each picker gets its range before its
     * value, because NumberPicker clamps the value into the range it has at that moment.
     */
    private fun readArguments() {
        val args =
            requireNotNull(arguments) { "Minimal and initial dates are not installed!" }

        minDate = Date(args.getLong("min_date", Date().time))

        initialDate = Date(args.getLong("initial_date", 0))

        // A missing initial date, or one less than a minute after minDate (any earlier date
        // included), is replaced by minDate, so the pickers open at the first allowed slot.
        val selectedDate =
            if (initialDate.time == 0L || initialDate == minDate || (initialDate.time - minDate.time < 60000L))
                minDate
            else
                initialDate

        delivery = args.getBoolean("delivery")
        val isRestaurant = args.getBoolean("hall")

        val isToday =
            isSameDay(
                selectedDate,
                minDate
            )

        val isSameHour =
            getHourOf(selectedDate) == getHourOf(minDate)

        // Only restaurant use gets day value 0, the choice with no specific date.
        if (isRestaurant) {
            binding.datePickerDate.minValue = 0
        } else {
            binding.datePickerDate.minValue = 1
        }
        binding.datePickerDate.maxValue = 30
        // Day value v is labelled as minDate plus v-1 whole days. Value 1 gets a fixed label
        // instead when minDate falls on today in the display zone.
        binding.datePickerDate.setFormatter { value ->
            if (value == 0)
                getString(R.string.date_picker_date_label)
            else if ((value == 1) &&
                DateChecker.isTodayInZone(minDate, timeZoneId)
            )
                "Сегодня"
            else
                DateFormatter.formatWithPattern(
                    DateFormat.DATE_DAY_SHORT_MONTH,
                    Date(minDate.time + (value - 1) * millisPerDay),
                    timeZoneId
                )
        }
        binding.datePickerDate.value =
            daysBetween(
                selectedDate,
                minDate
            ) + 1
        // Blocking descendant focus keeps each picker's inner text field from taking focus.
        binding.datePickerDate.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
        binding.datePickerDate.wrapSelectorWheel = false
        binding.datePickerDate.setOnValueChangedListener(dayChangeListener)

        // isToday and isSameHour come from selectedDate, which sets the lower bounds the pickers
        // open with.
        binding.datePickerHour.minValue = if (isToday) getHourOf(minDate) + 1 else 1
        binding.datePickerHour.maxValue = 24
        binding.datePickerHour.setFormatter(hourFormatter)
        binding.datePickerHour.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
        binding.datePickerHour.wrapSelectorWheel = false
        binding.datePickerHour.setOnValueChangedListener(hourChangeListener)
        binding.datePickerHour.value = getHourOf(selectedDate) + 1

        binding.datePickerMinutes.minValue = if (isToday and isSameHour) {
            (getMinuteOf(minDate) / 5) + 1
        } else {
            1
        }

        binding.datePickerMinutes.maxValue = 12
        binding.datePickerMinutes.setFormatter(minuteFormatter)
        binding.datePickerMinutes.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
        binding.datePickerMinutes.wrapSelectorWheel = false
        binding.datePickerMinutes.setOnValueChangedListener(minuteChangeListener)
        binding.datePickerMinutes.value = (getMinuteOf(selectedDate) / 5) + 1

        binding.datePickerDateBefore.setOnClickListener {
            selectDate(beforeDate)
        }
        binding.datePickerDateAfter.setOnClickListener {
            selectDate(afterDate)
        }

        updateTimeButton(selectedDate, null)
    }

    private fun isSameDay(date1: Date, date2: Date): Boolean {
        val calendar1 =
            Calendar.getInstance(TimeZone.getTimeZone(timeZoneId ?: "GMT+05:00"))
                .also { it.time = date1 }

        val calendar2 =
            Calendar.getInstance(TimeZone.getTimeZone(timeZoneId ?: "GMT+05:00"))
                .also { it.time = date2 }

        return calendar1[Calendar.YEAR] == calendar2[Calendar.YEAR] &&
                calendar1[Calendar.DAY_OF_YEAR] == calendar2[Calendar.DAY_OF_YEAR]
    }

    /**
     * Ignores its argument and always returns two spaces.
     */
    private fun blankText(value: Int): String = "  "

    /**
     * Returns the subject typed as an Observable, so callers get only the subscribe side.
     */
    fun getSelectionEvents(): Observable<DateSelection> {
        return selectionSubject
    }

    /**
     * Hides the error layout and disables the confirm button while it shows loading. hideProgress
     * only stops the loading state, and updateTimeButton is what enables the button again.
     */
    fun showProgress() {
        setGone(binding.datePickerErrorLayout)
        binding.confirmButton.isEnabled = false
        binding.confirmButton.setLoading(true)
    }

    /**
     * The message is used only when time is null, and a null time with no message falls back to
     * minDate. In every case the error layout and the progress are hidden and the button is
     * enabled.
     */
    fun updateTimeButton(time: Date?, timeMessage: String?) {
        binding.confirmButton.text =
            when {
                time == null && timeMessage != null ->
                    timeMessage
                time != null ->
                    formatButtonText(time)
                else ->
                    formatButtonText(minDate)
            }
        setGone(binding.datePickerErrorLayout)
        setGone(binding.datePickerProgress)
        binding.confirmButton?.isEnabled = true
    }

    /**
     * Shows the error layout with up to two alternative times and disables confirm until
     * updateTimeButton runs. The after button is hidden when it equals before, so the same time is
     * never offered twice. Both buttons show only the 24-hour time.
     */
    fun setDateOptions(before: Date?, after: Date?) {
        setVisible(binding.datePickerErrorLayout)
        setGone(binding.datePickerProgress)
        binding.confirmButton.isEnabled = false
        beforeDate = before
        afterDate = after
        if (before != null) {
            setVisible(binding.datePickerDateBefore)
            binding.datePickerDateBefore.text = formatTime(before)
        } else {
            setGone(binding.datePickerDateBefore)
        }
        if ((after != null) && after != before) {
            setVisible(binding.datePickerDateAfter)
            binding.datePickerDateAfter.text = formatTime(after)
        } else {
            setGone(binding.datePickerDateAfter)
        }
    }

    fun hideProgress() {
        binding.confirmButton.setLoading(false)
    }

    /**
     * The time could not be set for another reason than a busy slot: the general error is shown
     * and the confirm button can be pressed again.
     */
    fun showError() {
        setGone(binding.datePickerErrorLayout)
        setGone(binding.datePickerProgress)
        binding.confirmButton.isEnabled = true
        showDefaultError()
    }

    /**
     * Stopping ends the dialog: the subscription is disposed, the selection stream completes, and
     * the sheet dismisses itself allowing state loss, since onStop can come after the state is
     * saved.
     */
    override fun onStop() {
        disposable?.dispose()
        selectionSubject.onComplete()
        super.onStop()
        dismissAllowingStateLoss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.confirmButton.setOnClickListener {
            submitUpdate()
        }
        // Consume the back key so it does not close the dialog
        dialog?.setOnKeyListener { _, keyCode, _ ->
            when (keyCode) {
                KeyEvent.KEYCODE_BACK ->
                    true
                else ->
                    false
            }
        }
        // Arguments are read last, once the view and the binding exist.
        readArguments()
    }
}
