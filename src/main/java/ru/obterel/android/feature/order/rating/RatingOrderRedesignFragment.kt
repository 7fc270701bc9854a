/*
 * A bottom sheet that collects a rating for one order and forwards every user input to the
 * presenter: overall stars, per-product component scores, score-detail options, free-text feedback
 * and a recommendation switch. The presenter gets the order id from the fragment arguments and
 * answers through the RatingOrderView callbacks with the order, dish scores, detail options and
 * loading state. Each showOrder call runs setupRating, which applies the initial rating from the
 * arguments; updateScore then picks the negative or positive option set. Once the rating is sent,
 * the order id is posted as a fragment result and the sheet dismisses itself.
 */
package ru.obterel.android.feature.order.rating

import android.os.Bundle
import android.text.SpannedString
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.text.buildSpannedString
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import app.ui.base.HeightBottomSheet
import app.ui.base.viewBinding
import app.di.DialogComponent
import app.snackbar.OverlapListener
import app.snackbar.setOnImeOverlappingListener
import extensions.show
import app.media.DateFormatter
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import com.github.terrakok.cicerone.Router
import app.model2.Order
import app.checkout.adapters.ComponentsAdapter
import app.checkout.adapters.DetailsScoreAdapter
import app.rating.RatingOrderScoreModel
import ratingview.RatingOrderView
import ru.velrovio.sdk.VelroVioSDK
import ru.velrovio.sdk.TipsConfiguration
import ru.velrovio.sdk.TipsData
import ru.obterel.android.R
import ru.obterel.android.view.component.design_system.GoulashInputLayout
import android.text.Editable
import app.ui.binding.RateOrderBinding2 as FragmentOrderRatingRedesignBinding
import ru.obterel.android.feature.order.rating.dialog.RatingOrderProductComponentsDialog
import java.util.ArrayList
import java.util.Date
import javax.inject.Inject
import kotlin.math.roundToInt

class RatingOrderRedesignFragment : HeightBottomSheet(), RatingOrderView {

    @InjectPresenter
    lateinit var presenter: RatingOrderRedesignPresenter

    @Inject
    lateinit var router: Router

    /**
     * Lazily created, so the presenter is only touched once the list is bound in setupViews; each
     * component score change goes to the presenter together with its product id.
     */
    private val dishAdapter: ComponentsAdapter by lazy {
        ComponentsAdapter { score, productId ->
            presenter.changeComponentRating(score, productId)
        }
    }
    /**
     * Forwards each detail option's checked state together with its score, so the presenter can
     * keep track of the selected details.
     */
    private val detailsAdapter: DetailsScoreAdapter by lazy {
        DetailsScoreAdapter(
            { isSelected, score ->
                presenter.setOptionChecked(isSelected, score)
            }
        )
    }

    override val peekHeight: Int = 22

    override fun getLayoutResId() = R.layout.rate_order2

    private val binding by viewBinding(FragmentOrderRatingRedesignBinding::bind)

    companion object {
        // Both values travel in the arguments under fixed keys; providePresenter reads the id and
        // setupRating reads the rating, so the keys must match exactly. The rating defaults to 0f.
        fun newInstance(orderId: Int, rating: Float = 0f) = RatingOrderRedesignFragment().apply {
            arguments = bundleOf(
                "androidx.multidex.rating.order.id" to orderId,
                "androidx.multidex.rating.value" to rating
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the injected members are already set when the
        // base class starts its own creation work.
        requireComponent(DialogComponent::class.java).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupFeedback()
        setupViews()
    }

    @ProvidePresenter
    fun providePresenter(): RatingOrderRedesignPresenter {
        // Without arguments no order id is set; a missing id key makes getInt return 0.
        arguments?.let { args ->
            presenter.setOrderId(args.getInt("androidx.multidex.rating.order.id"))
        }
        return presenter
    }

    /**
     * A null time zone id is passed to the formatter unchanged.
     */
    private fun Date.format(timeZoneId: String?): String {
        return DateFormatter.format(DateFormatter.DateFormat.DATE_DAY_FULL_MONTH_YEAR, this, timeZoneId)
    }

    /**
     * Produces the formatted order-code string, a single space, then the formatted creation-date
     * string.
     */
    private fun buildSubtitle(code: String, creationDate: Date, timeZoneId: String?): SpannedString {
        return buildSpannedString {
            append(getString(R.string.rating_order_subtitle_format, code))
            append(" ")
            append(getString(R.string.rating_order_date_format, creationDate.format(timeZoneId)))
        }
    }

    private fun setupViews() {
        binding.orderScoresRecycler.adapter = detailsAdapter
        binding.recyclerProducts.adapter = dishAdapter
        setupContactSwitch()
        // Every edit sends the whole current text, so the presenter always holds the latest
        // feedback and not a delta.
        binding.inputAdditionalFeedback.doAfterTextChanged {
            presenter.setFeedback(it.toString())
        }
        binding.applyButton.setOnClickListener {
            presenter.onSubmitClicked()
        }
        binding.courierTipsButton.setOnClickListener {
            presenter.showOrderRating()
        }
    }

    /**
     * The star value is rounded half up, so 4.4 becomes 4 and shows the negative options, while
     * 4.5 becomes 5 and shows the positive ones. The option set is switched before setScore, and
     * submitting stays disabled until the first score arrives.
     */
    private fun updateScore(ratingOrder: Float) {
        val score = ratingOrder.roundToInt()
        val isNegative = score < 5
        if (isNegative) {
            showNegativeOptions()
        } else {
            showPositiveOptions()
        }
        presenter.setScore(score)
        binding.applyButton.isEnabled = true
        binding.containerAdditionalRating.show()
    }

    private fun setupContactSwitch() {
        // The checked state is forwarded first; the title colour then turns to the action colour
        // when checked and to the secondary colour otherwise.
        binding.switchContact.setOnCheckedChangeListener { _, isChecked ->
            presenter.setRecommended(isChecked)
            if (isChecked) {
                binding.titleContact.setTextColor(ContextCompat.getColor(requireContext(), R.color.actionColor))
            } else {
                binding.titleContact.setTextColor(ContextCompat.getColor(requireContext(), R.color.secondaryColor))
            }
        }
    }

    /**
     * The listener is attached before the value is assigned, so assigning reports through
     * updateScore. A RatingBar that already holds the same value reports no change, so that case
     * calls updateScore directly. For example, the default 0f on a bar at 0 goes straight to
     * updateScore with score 0, which selects the negative options.
     */
    private fun setupRating() {
        binding.ratingScoreOrder.setOnRatingBarChangeListener { _, ratingOrder, _ ->
            updateScore(ratingOrder)
        }
        val ratingValue = requireArguments().getFloat("androidx.multidex.rating.value", 0f)
        if (binding.ratingScoreOrder.rating == ratingValue) {
            updateScore(ratingValue)
        } else {
            binding.ratingScoreOrder.rating = ratingValue
        }
    }

    private fun showNegativeOptions() {
        binding.additionalRatingTitle.text = getText(R.string.rating_order_negative_additional_rating_title)
        presenter.showNegativeOptions()
    }

    private fun showPositiveOptions() {
        binding.additionalRatingTitle.text = getText(R.string.rating_order_positive_additional_rating_title)
        presenter.showPositiveOptions()
    }

    // Scrolls the content by the amount the feedback input is overlapped.
    fun setupFeedback() {
        // Only the vertical axis is scrolled, by exactly the reported overlap, which moves the
        // root content up or down.
        binding.inputAdditionalFeedback.setOnImeOverlappingListener(object : OverlapListener() {
            override fun onOverlapChanged(overlap: Int) {
                binding.root.scrollBy(0, overlap)
            }
        })
    }

    /**
     * Added through the parent fragment manager under a fixed tag, so it outlives neither that
     * manager nor this sheet's host.
     */
    override fun showComponentsDialog(componentsParentTitle: String, components: ArrayList<RatingOrderScoreModel>) {
        RatingOrderProductComponentsDialog.newInstance(componentsParentTitle, components)
            .show(parentFragmentManager, "androidx.multidex.rating_order_components")
    }

    /**
     * Listeners registered for this request key on the parent fragment manager receive the order
     * id. The toast and dismiss follow the result.
     */
    override fun onRatingSent(orderId: Int) {
        setFragmentResult(
            "RatingOrderRedesign_request_key",
            bundleOf("RatingOrderRedesign_result_key" to orderId)
        )
        showStringToast(R.string.order_rating_sent)
        dismiss()
    }

    override fun showDishScores(list: List<RatingOrderScoreModel>) {
        dishAdapter.submitList(list)
    }

    /**
     * Rating, products, their title and the contact controls are hidden while the shimmer is
     * shown, and the reverse when loading ends; the apply button mirrors the same state.
     */
    override fun showLoading(show: Boolean) {
        binding.ratingScoreOrder.isVisible = !show
        binding.tvProductsTitle.isVisible = !show
        binding.recyclerProducts.isVisible = !show
        binding.switchContact.isVisible = !show
        binding.titleContact.isVisible = !show
        binding.shimmer.root.isVisible = show
        binding.applyButton.setLoading(show)
    }

    override fun showOrder(order: Order) {
        // The subtitle is only replaced when the order has a creation date; otherwise the toolbar
        // keeps its previous subtitle.
        if (order.creationDate != null) {
            val creationDate = order.creationDate ?: return
            binding.toolbar.setSubtitleText(buildSubtitle(order.code, creationDate, order.displayTimeZone).toString())
        }
        // The courier rating and tips block is shown only for orders that carry tips info.
        binding.courierRateAndTipsLayout.isVisible = order.tipsInfo != null
        setupRating()
    }

    override fun showVelroVio(velroVioInfo: Order.TipsInfo) {
        // The courier phone, name and partner id come straight from the order's tips info; the
        // false flag and 999 are passed to the SDK unchanged.
        val tipsData = TipsData(velroVioInfo.courierPhone, velroVioInfo.courierName, velroVioInfo.partnerId)
        val tipsConfiguration = TipsConfiguration(tipsData, false)
        val sdk = VelroVioSDK.getInstance()
        // The host activity is cast to AppCompatActivity, so any other activity type throws
        // ClassCastException here.
        sdk.start(tipsConfiguration, requireActivity() as AppCompatActivity, 999)
    }

    /**
     * Unlike showLoading, this changes only the apply button and leaves the other views'
     * visibility as it is.
     */
    override fun setSubmitLoading(value: Boolean) {
        binding.applyButton.setLoading(value)
    }

    override fun showDetailsScores(list: List<Order.OrderScoreDetail>) {
        detailsAdapter.submitList(list)
    }
}

// The binding's views under the names this screen gives them
private val FragmentOrderRatingRedesignBinding.containerAdditionalRating get() = additionalRatingContainer
private val FragmentOrderRatingRedesignBinding.inputAdditionalFeedback get() = additionalFeedbackInput
private val FragmentOrderRatingRedesignBinding.recyclerProducts get() = productsRecycler
private val FragmentOrderRatingRedesignBinding.switchContact get() = contactSwitch
private val FragmentOrderRatingRedesignBinding.titleContact get() = contactTitle
private val FragmentOrderRatingRedesignBinding.tvProductsTitle get() = productsTitle

// The feedback text after each change
private fun GoulashInputLayout.doAfterTextChanged(action: (Editable?) -> Unit) = setOnTextChangedListener(action)
