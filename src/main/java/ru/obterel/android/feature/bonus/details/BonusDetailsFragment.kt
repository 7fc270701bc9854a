/*
 * Shows the user's bonus card: the balance, card number and status percent, the level text, a
 * progress bar toward the current level's cap, the card code image, a rule line and a history
 * list. onCreate injects the router and presenter, and Moxy then gets the presenter from
 * providePresenter, which passes on the registration flag read from the arguments. The presenter
 * drives the screen through the BonusView callbacks. The shimmer set up in onViewCreated stays
 * over the content until showBonusInfo has bound all of it.
 */
package ru.obterel.android.feature.bonus.details

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.BaseFragment2
import app.ui.base.viewBinding
import bonuses.BonusAdapter
import app.settings.BonusAmount
import app.settings.BonusAmount.CardTypeCode
import app.indicator.SpacingDecoration
import dev.chrisbanes.insetter.applyInsetter
import app.di.DialogComponent
import app.media.ImageLoader
import app.media.PriceFormatter
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlin.math.roundToInt
import app.model2.BonusProgram
import app.model2.User
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import app.bonus.mvp.BonusView
import com.github.terrakok.cicerone.Router
import ru.obterel.android.R
import app.ui.binding.BonusStatusBinding as FragmentBonusDetailsBinding
import app.ui.binding.ShimmerBinding
import ru.obterel.android.feature.bonus.details.dialog.BonusProgramInfoDialog
import app.text.FontStyleSpan
import app.snackbar.SnackbarHelper
import extensions.applyRipple
import extensions.fadeIn
import extensions.hide
import extensions.show

class BonusDetailsFragment : BaseFragment2(), BonusView {

    companion object Factory {
        private const val ARG_BONUS_DETAILS = "ru.dlvry.sushimama.ARG_BONUS_DETAILS"

        /**
         * The flag is stored under ARG_BONUS_DETAILS, and providePresenter reads it back from the
         * same key.
         */
        fun createFragment(isAfterRegistration: Boolean) = BonusDetailsFragment().apply {
            arguments = Bundle().apply {
                putBoolean(ARG_BONUS_DETAILS, isAfterRegistration)
            }
        }
    }

    override fun getLayoutResId() = R.layout.bonus_status
    private val binding by viewBinding(FragmentBonusDetailsBinding::bind)
    private val adapter by lazy { BonusAdapter() }

    @Inject
    lateinit var router: Router

    @Inject
    @InjectPresenter
    lateinit var presenter: BonusDetailsPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so the lateinit router and presenter are set
        // before anything reached from the base onCreate reads them; providePresenter returns the
        // injected field directly.
        requireComponent(DialogComponent::class.java).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The content stays hidden behind the running shimmer until showBonusInfo calls
        // setLoading(false), so a screen whose data never arrives keeps showing the shimmer.
        setLoading(true)

        binding.parentLayout.applyInsetter {
            type(navigationBars = true) {
                padding()
            }
        }

        binding.toolbar.applyInsetter {
            type(statusBars = true) {
                padding()
            }
        }

        binding.card.applyRipple()
        binding.toolbar.setOnClickListener { router.exit() }
        binding.bubbleInfo.setOnClickListener { presenter.openBonusProgramInfo() }

        setupRecycler()
    }

    /**
     * When arguments are null, loadDescription is never called. getBoolean returns false if the
     * key is missing.
     */
    @ProvidePresenter
    fun providePresenter(): BonusDetailsPresenter {
        arguments?.let {
            val isAfterRegistration = it.getBoolean(ARG_BONUS_DETAILS)
            presenter.loadDescription(isAfterRegistration)
        }
        return presenter
    }

    /**
     * Builds "<hint> <amount>" and applies the bold font span only to the amount. For example,
     * with a 10-character hint, start is 11 and the span runs to the end. INCLUSIVE_EXCLUSIVE
     * means text inserted at the span's start would also be bold.
     */
    private fun buildNextLevelText(nextLevelSum: Float): SpannedString {
        val hint = getString(R.string.bonus_screen_to_next_level)
        val amount = PriceFormatter.format(nextLevelSum)
        val typeface = ResourcesCompat.getFont(requireContext(), R.font.font_inter_bold)

        val ssb = SpannableStringBuilder()
        ssb.append(hint)
        ssb.append(" ")
        val fontSpan = FontStyleSpan(typeface)
        val start = ssb.length
        ssb.append(amount)
        ssb.setSpan(fontSpan, start, ssb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return SpannedString.valueOf(ssb)
    }

    /**
     * Only NOT_SELECTED hides the image here. For the other two types this only sets padding, and
     * visibility is left to the image loader callbacks in loadBonusCardCode.
     */
    private fun applyCodeTypePadding(typeCode: BonusAmount.CardTypeCode) {
        val imageView = binding.codeImage
        when (typeCode) {
            CardTypeCode.NOT_SELECTED -> {
                imageView.hide()
            }
            CardTypeCode.QR_CODE -> {
                // убрать отступы у qr кода
                imageView.setPadding(0, 0, 0, 0)
            }
            CardTypeCode.BAR_CODE -> {
                // отступ баркода от краев
                val padding = imageView.resources.getDimensionPixelOffset(R.dimen.bonus_barcode_padding)
                imageView.setPadding(padding, padding, padding, padding)
            }
        }
    }

    private fun setupRecycler() = with(binding.rvHistoryBonuses) {
        layoutManager = LinearLayoutManager(context)
        adapter = this@BonusDetailsFragment.adapter
        addItemDecoration(SpacingDecoration(context.resources.getDimensionPixelOffset(R.dimen.spacing_medium)))
    }

    /**
     * A null or non-integer bonuses string shows 0, and "12.5" also gives 0 because toIntOrNull
     * rejects decimals. The percent is truncated, so 7.9 shows as "7".
     */
    private fun bindCard(card: User.BonusCard) {
        val bonusesCount = card.bonuses?.toIntOrNull()?.let { it } ?: 0
        binding.countBonus.text = PriceFormatter.formatCount(bonusesCount)
        binding.cardNumber.text = card.code
        binding.currentUserStatus.text = getString(
            R.string.bonus_screen_current_status,
            card.percent.toInt().toString()
        )
    }

    /**
     * The current level is the first whose title equals the card status, and the top level is the
     * last in the list. With no matching level or no maxSum, both texts are hidden. With a cap of
     * 5000, a sum of 3200 shows "3200 of 5000" plus the amount still needed for the next level. A
     * sum of 6000 on a level that is not the last shows "max reached" for 5000 and hides the
     * next-level line. On the last level that line says so instead.
     */
    private fun bindStatus(info: User.BonusCard, program: BonusProgram) {
        val currentLevel = program.levels.firstOrNull { it.title == info.status }
        val maxLevel: BonusProgram.BonusProgramLevel? = program.levels.lastOrNull()

        val currentAmount = info.currentSum
        val currentLevelMaxAmount = currentLevel?.maxSum

        if (currentLevelMaxAmount != null) {
            binding.statusCount.apply {
                text = if (currentAmount > currentLevelMaxAmount) {
                    getString(R.string.bonus_screen_max_reached, PriceFormatter.format(currentLevelMaxAmount))
                } else {
                    getString(
                        R.string.bonus_screen_count_from_amount,
                        PriceFormatter.format(currentAmount),
                        PriceFormatter.format(currentLevelMaxAmount)
                    )
                }
                show()
            }

            // если сейчас последний уровень - показываем надпись "последний уровень"
            if (currentLevel == maxLevel && currentLevel != null) {
                binding.tillNextStatus.apply {
                    text = getString(R.string.bonus_screen_last_level)
                    show()
                }
            } else if (currentLevelMaxAmount < currentAmount) {
                // если текущая сумма больше текущего максимального - убираем текст
                binding.tillNextStatus.hide()
            } else {
                // если не последний уровень - показываем на сколько хватит денег до следующего уровня
                binding.tillNextStatus.apply {
                    text = buildNextLevelText(info.nextStatusSum)
                    show()
                }
            }
        } else {
            binding.statusCount.hide()
            binding.tillNextStatus.hide()
        }
    }

    /**
     * The bar's max is the rounded cap, and progress is clamped to it. With a cap of 5000.4, max
     * is 5000, a sum of 6200 gives 5000, and a sum of 1234.6 gives 1235. With no cap the bar is
     * hidden.
     */
    private fun bindProgress(currentSum: Float, nextSum: Float?) {
        if (nextSum != null) {
            val max = nextSum.roundToInt()
            val progress = if (currentSum > nextSum) max else currentSum.roundToInt()
            binding.progressBar.apply {
                this.max = max
                this.progress = progress
                show()
            }
        } else {
            binding.progressBar.hide()
        }
    }

    /**
     * Passing false stops the shimmer, hides its root view and reveals the content. Passing true
     * only starts the shimmer and hides the content; it does not make the shimmer visible again.
     */
    private fun setLoading(isLoad: Boolean) {
        if (isLoad) {
            binding.loading.layoutShimmer.startShimmer()
            binding.parentLayout.hide()
        } else {
            binding.loading.layoutShimmer.stopShimmer()
            binding.loading.layoutShimmer.hide()
            binding.parentLayout.show()
        }
    }

    override fun showToastBeforeRegistration(name: String) {
        SnackbarHelper.show(this, getString(R.string.bonus_screen_error, name), 0)
    }

    /**
     * The level is looked up the same way bindStatus does it, so the progress bar and the status
     * text use the same cap. Loading ends only after all three binds, so partly filled content is
     * never revealed.
     */
    override fun showBonusInfo(info: User.BonusCard, program: BonusProgram) {
        val currentLevel = program.levels.firstOrNull { it.title == info.status }
        val currentAmount = info.currentSum
        val currentLevelMaxAmount = currentLevel?.maxSum

        bindCard(info)
        bindStatus(info, program)
        bindProgress(currentAmount, currentLevelMaxAmount)

        setLoading(false)
    }

    /**
     * The dialog is attached to childFragmentManager, so it belongs to this fragment.
     */
    override fun navigateToBonusesProgramInfo(bonusProgram: BonusProgram, paymentPercent: Int) {
        BonusProgramInfoDialog
            .create(bonusProgram, paymentPercent)
            .show(
                childFragmentManager,
                "BonusProgramInfoDialog.TAG"
            )
    }

    /**
     * Padding is set before the load starts. The callbacks reach the image only through a
     * WeakReference, so they do not keep the view alive, and they do nothing once it has been
     * collected.
     */
    override fun loadBonusCardCode(url: String?, typeCode: CardTypeCode) {
        applyCodeTypePadding(typeCode)
        val reference = WeakReference(binding.codeImage)
        ImageLoader.load(
            binding.codeImage,
            url,
            onSuccess = { reference.get()?.show() },
            onError = { reference.get()?.hide() }
        )
    }

    override fun showBonusesRule(paymentPercent: Int) {
        // The percent and the ruble sign are filled into the rule string's two format arguments.
        binding.bonusSecondRule.text = getString(R.string.bonus_detail_second_rule, paymentPercent, "₽")
        binding.bonusSecondRule.show()
    }
}

// The shimmer placeholder under the names the layout ids give it.
private val FragmentBonusDetailsBinding.loading get() = layoutShimmer

/**
 * Together with loading, this makes binding.loading.layoutShimmer the root view of the included
 * shimmer layout, the view that setLoading starts, stops and hides.
 */
private val ShimmerBinding.layoutShimmer get() = root
