/*
 * Shows a year-review banner for the user's most-bought dish. newInstance stores a FavouriteDish
 * in the arguments Bundle, and the fragment reads it lazily. When the view is created, it fills in
 * the name, the photo and a two-colour purchase-count line. Once the view is ready, the logo and
 * the card take margins from the status-bar and navigation-bar insets.
 */
package brivono.banner

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.text.color
import app.flow.FlowChildFragment
import app.ui.base.viewBinding
import dev.chrisbanes.insetter.applyInsetter
import ru.obterel.android.R
import app.ui.binding.CongratulationBinding as BrivoNoFavouriteDishBannerBinding
import ru.obterel.android.feature.user_year_review.flow.UserBrivoNoView.StoryType
import app.media.ImageLoader

class BrivoNoFavouriteDishBannerFragment : FlowChildFragment() {

    private val bannerType: StoryType = StoryType.FAVOURITE_DISH

    /**
     * The value is read lazily because arguments can only be reached after construction.
     * requireArguments throws if no arguments were set, and a missing or wrong-typed entry gives
     * null.
     */
    private val dish: FavouriteDish? by lazy {
        BundleCompat.getParcelable(requireArguments(), ARG_FAVOURITE_DISH, FavouriteDish::class.java)
    }
    private val binding by viewBinding(BrivoNoFavouriteDishBannerBinding::bind)

    override fun getLayoutResId(): Int = R.layout.year_review_favourite_dish_banner

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding) {
        super.onViewCreated(view, savedInstanceState)
        // With no dish, the fragment returns early and every view keeps its layout defaults.
        val dish = dish ?: return@with
        tvName.text = dish.title
        ImageLoader.load(ivPhoto, dish.photo)
        // Three spans are used so that only the number is accented: for count 7, the fixed prefix
        // and suffix use the text colour and "7" uses the accent colour. The builder is then
        // frozen into an immutable SpannedString.
        tvCountTimes.text = SpannableStringBuilder().apply {
            val color1 = ContextCompat.getColor(requireContext(), R.color.year_review_text)
            val color2 = ContextCompat.getColor(requireContext(), R.color.year_review_accent)

            color(color1) { append("Вы купили его ") }
            color(color2) { append(dish.count.toString()) }
            color(color1) { append(" раз") }
        }.let(::SpannedString)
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

    data class FavouriteDish(
        val id: String,
        val title: String,
        val photo: String?,
        val count: Int
    ) : Parcelable {

        override fun describeContents(): Int = 0

        /**
         * The field order here must match createFromParcel, because a Parcel is read back in the
         * order it was written.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(title)
            dest.writeString(photo)
            dest.writeInt(count)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<FavouriteDish> = object : Parcelable.Creator<FavouriteDish> {
                override fun createFromParcel(parcel: Parcel): FavouriteDish {
                    // id and title are written from non-null properties, so the !! holds for
                    // parcels made by writeToParcel. photo may have been written as null, so it is
                    // read as nullable.
                    return FavouriteDish(parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString(),
                        parcel.readInt())
                }

                override fun newArray(size: Int): Array<FavouriteDish?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    companion object {

        private const val ARG_FAVOURITE_DISH = "BrivoNoFavouriteDishBannerFragment.ARG_FAVOURITE_DISH"

        fun newInstance(dish: FavouriteDish) = BrivoNoFavouriteDishBannerFragment().apply {
            arguments = bundleOf(ARG_FAVOURITE_DISH to dish)
        }
    }
}
