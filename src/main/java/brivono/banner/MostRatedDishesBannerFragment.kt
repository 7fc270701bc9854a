/*
 * Shows a banner listing dishes passed in through fragment arguments. newInstance stores the
 * dishes as a Parcelable array of Product, and the lazy dishes list reads them back. onViewCreated
 * puts the count into the title and fills a vertical RecyclerView through the aliased
 * PhotoAdapter. onViewReady then adds system-bar inset margins to the logo and the card. Product
 * holds its own Parcel code, so writing and reading must keep the same field order.
 */
package brivono.banner

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import app.flow.FlowChildFragment
import app.indicator.SpacingDecoration
import app.ui.base.viewBinding
import app.ui.binding.DishesBinding
import app.snackbar.dpToPx
import dev.chrisbanes.insetter.applyInsetter
import ru.obterel.android.R
import ru.obterel.android.feature.user_year_review.flow.UserBrivoNoView
import app.ui.celebrations.PhotoAdapter as MostRatedDishesAdapter

class MostRatedDishesBannerFragment : FlowChildFragment() {

    private val flowType: UserBrivoNoView.StoryType =
        UserBrivoNoView.StoryType.TOP_RATED_DISHES
    private val binding: DishesBinding by viewBinding(DishesBinding::bind)
    /**
     * Filled from the arguments on first access. requireArguments throws if the fragment was not
     * built through newInstance. A missing array gives an empty list, and filterIsInstance drops
     * null slots, so the adapter only ever gets Product items.
     */
    private val dishes: List<Product> by lazy {
        BundleCompat.getParcelableArray(requireArguments(), ARG_MOST_RATED_DISHES, Product::class.java)
            ?.filterIsInstance(Product::class.java)
            ?: emptyList()
    }

    override val layoutId: Int?
        get() = R.layout.dishes

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding: DishesBinding = binding
        super.onViewCreated(view, savedInstanceState)
        // The count comes from the list actually read, e.g. three parcelled dishes put 3 into the
        // heading, while an empty or missing array puts 0.
        binding.title.text =
            "\u0422\u043e\u043f ${dishes.size} \u0431\u043b\u044e\u0434\n\u043f\u043e \u0432\u0430\u0448\u0438\u043c \u043e\u0446\u0435\u043d\u043a\u0430\u043c"
        binding.dishes.layoutManager =
            LinearLayoutManager(binding.dishes.context, LinearLayoutManager.VERTICAL, false)
        // Each row gets spacing of 28 dp, turned into pixels by dpToPx.
        binding.dishes.addItemDecoration(SpacingDecoration(dpToPx(28)))
        binding.dishes.adapter = MostRatedDishesAdapter().apply { submitList(dishes) }
    }

    override fun onViewReady() {
        super.onViewReady()

        binding.ivLogo.applyInsetter {
            type(statusBars = true) {
                margin()
            }
        }

        binding.cardView.applyInsetter {
            type(navigationBars = true) {
                margin()
            }
        }
    }

    data class Product(
        val id: String,
        val title: String,
        val photo: String?
    ) : Parcelable {

        companion object CREATOR : Parcelable.Creator<Product> {

            /**
             * Reads the fields in the order writeToParcel writes them: id, title, then the
             * nullable photo. A null id or title makes the non-null assertions throw.
             */
            override fun createFromParcel(parcel: Parcel) = Product(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()
            )

            override fun newArray(size: Int): Array<Product?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        /**
         * photo may be null here; createFromParcel reads it back without assertion.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
            writeString(id)
            writeString(title)
            writeString(photo)
        }
    }

    companion object {

        private const val ARG_MOST_RATED_DISHES = "BrivoNoMostFavouriteDishesBannerFragment.ARG_MOST_RATED_DISHES"

        fun newInstance(
            dishes: List<Product>
        ) = MostRatedDishesBannerFragment().apply {
            // The list is turned into an array because the lazy dishes reader expects a Parcelable
            // array under this key.
            arguments = bundleOf(ARG_MOST_RATED_DISHES to dishes.toTypedArray())
        }
    }
}
