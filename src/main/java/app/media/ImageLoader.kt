/*
 * Loads images with Glide into views, into callbacks or into a small custom target, and falls back
 * to a no-photo drawable when needed. It also renders drawable resources to bitmaps. Alongside
 * these it holds stateless helpers: suggesting cash totals above a sum, formatting quantities,
 * building decoro phone and date mask slots, and checking emails. No state is shared, so each
 * method stands alone.
 */
package app.media

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.Patterns
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.resources.GlideApp
import app.resources.GlideRequests
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import ru.tinkoff.decoro.slots.PredefinedSlots.digit
import ru.tinkoff.decoro.slots.PredefinedSlots.hardcodedSlot
import ru.tinkoff.decoro.slots.Slot
import ru.obterel.android.R

object ImageLoader {
    /** Glide requests bound to the context's lifecycle. */
    fun fromContext(context: Context): GlideRequests = GlideApp.with(context)

    /** Glide requests bound to the view's fragment or activity. */
    fun fromView(view: View): GlideRequests = GlideApp.with(view)

    /**
     * Hands the loaded drawable to action through a Validators target, so no view is involved.
     */
    fun loadDrawable(context: Context, url: String?, action: (Drawable) -> Unit) {
        GlideApp.with(context).load(url).into(Validators(action = action))
    }

    /** Same as [loadImage]. */
    fun load(target: ImageView, url: String?) = loadImage(target, url)

    fun loadImage(target: ImageView, url: String?) {
        // A null or empty url skips the request and shows the no-photo drawable directly.
        // Otherwise the same drawable is shown while loading and after an error.
        if (url == null || url.length == 0) {
            target.run {
                GlideApp.with(context)
                    .load(R.drawable.ic_no_photo)
                    .into(this)
            }
        } else {
            target.run {
                GlideApp.with(context).load(url)
                    .placeholder(R.drawable.ic_no_photo)
                    .error(R.drawable.ic_no_photo).into(this)
            }
        }
    }

    fun loadImageWithCallbacks(
        target: ImageView,
        url: String?,
        doOnSuccess: ((Drawable?) -> Unit)?,
        doOnFailure: ((Drawable?) -> Unit)?
    ) {
        GlideApp.with(target.context).load(url)
            .listener(
                DrawableLoadListener(doOnFailure = doOnFailure, doOnSuccess = doOnSuccess))
            .into(target)
    }

    fun load(target: ImageView, url: String?, onSuccess: () -> Unit, onError: () -> Unit) =
        loadImageWithCallbacks(target, url, { onSuccess() }, { onError() })

    class DrawableLoadListener(
        private val doOnFailure: ((Drawable?) -> Unit)?,
        private val doOnSuccess: ((Drawable?) -> Unit)?
    ) : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            doOnFailure?.invoke(null)
            // Returning false here and in onResourceReady lets Glide still update the target
            // itself. The failure callback always receives null, never the error drawable.
            return false
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            doOnSuccess?.invoke(resource)
            return false
        }
    }

    /**
     * Asks Glide for a 16 by 16 pixel drawable and passes each ready resource to action.
     */
    class Validators(private val action: (Drawable) -> Unit) :
        CustomTarget<Drawable?>(16, 16) {
        override fun onLoadCleared(placeholder: Drawable?) {

        }

        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable?>?) {
            action(resource)
        }
    }

    fun vectorToBitmap(context: Context?, vectorDrawableResourceId: Int): Bitmap {
        // A null context or an unknown resource id throws here. createBitmap needs a positive
        // intrinsic width and height.
        val drawable = ContextCompat.getDrawable(context!!, vectorDrawableResourceId)!!
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        val createBitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        drawable.setBounds(0, 0, createBitmap.width, createBitmap.height)
        drawable.draw(Canvas(createBitmap))
        return createBitmap
    }

    // Amounts above [sum] that can be reached with the given banknotes, sorted ascending.
    fun findBanknoteCombinations(sum: Int, banknotes: List<Int>?): List<Int> {
        if (sum <= 0) {
            return emptyList()
        }
        val banknoteValues = banknotes ?: listOf(5000, 2000, 1000, 500, 200, 100, 50)
        val possibleValues = mutableSetOf<Int>()

        for (currentBanknote in banknoteValues) {
            var startCount = sum / currentBanknote
            var startValue = startCount * currentBanknote

            // On an exact multiple, this steps back one note so that the base stays below sum and
            // the added note is what crosses it.
            if (startValue == sum) {
                startValue -= currentBanknote
                startCount--
            }

            for (newBanknote in banknoteValues) {
                var value = startValue + newBanknote
                var count = startCount

                while (value < sum) {
                    value += newBanknote
                }

                // Drops surplus currentBanknote notes while the total stays at or above sum. For
                // example, a sum of 730 with the default notes yields 750, 800, 900, 1000, 2000
                // and 5000.
                while (value - currentBanknote >= sum && count > 0) {
                    value -= currentBanknote
                    count--
                }

                if (value > sum) {
                    possibleValues.add(value)
                }
            }
        }

        // The set merges equal totals that different note mixes reach.
        return possibleValues.toList().sorted()
    }

    // Non-countable amounts below 1 are shown multiplied by 1000.
    fun formatQuantity(quantity: Double, isCountable: Boolean, isShowCountableUnit: Boolean = true): String {
        // Countable quantities are truncated toward zero whatever isShowCountableUnit is, so 2.9
        // gives "2". A non-countable 1.5 gives "1.5".
        return if (isCountable && isShowCountableUnit)
            String.format("%d", quantity.toLong())
        else if (isCountable)
            String.format("%d", quantity.toLong())
        else if (quantity >= 1)
            String.format("%s", quantity.toString())
        else
            String.format("%d", (quantity * 1000).toLong())
    }

    /**
     * Non-countable values of 1 or more are truncated here, so 1.5 gives "1".
     */
    fun formatQuantityAsInt(quantity: Double, isCountable: Boolean, isShowCountableUnit: Boolean): String {
        return if (isCountable && isShowCountableUnit)
            String.format("%d", quantity.toLong())
        else if (isCountable)
            String.format("%d", quantity.toLong())
        else if (quantity >= 1)
            String.format("%s", quantity.toInt().toString())
        else
            String.format("%d", (quantity * 1000).toLong())
    }

    /**
     * Gives the form +7 (ddd) ddd-dd-dd, where fixed slots insert their character and each digit
     * slot accepts one digit.
     */
    fun createPhoneMaskSlots(): Array<Slot> = arrayOf(
        hardcodedSlot('+'),
        hardcodedSlot('7'),
        hardcodedSlot(' '),
        hardcodedSlot('('),
        digit(),
        digit(),
        digit(),
        hardcodedSlot(')').withTags(14779,),
        hardcodedSlot(' ').withTags(14779,),
        digit(),
        digit(),
        digit(),
        hardcodedSlot('-').withTags(14779),
        digit(),
        digit(),
        hardcodedSlot('-').withTags(14779),
        digit(),
        digit()
    )

    fun createDateMaskSlots(): Array<Slot> = arrayOf(
        digit(),
        digit(),
        hardcodedSlot('/'),
        digit(),
        digit()
    )

    /**
     * The whole string must match the platform email pattern.
     */
    fun isValidEmail(email: String?): Boolean =
        email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches()

}
