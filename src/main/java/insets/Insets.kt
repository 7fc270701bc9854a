/*
 * The app's window-insets DSL over Insetter: applyInsetter { type(statusBars = true) { padding() } }
 * picks the inset types and how each is applied to the view (padding, margin or consumed).
 */
package insets

import android.view.View
import androidx.core.view.WindowInsetsCompat
import dev.chrisbanes.insetter.Insetter
import dev.chrisbanes.insetter.Side

class InsetsBuilder internal constructor() {
    internal val builder: Insetter.Builder = Insetter.builder()

    fun type(
        ime: Boolean = false,
        navigationBars: Boolean = false,
        statusBars: Boolean = false,
        systemGestures: Boolean = false,
        mandatorySystemGestures: Boolean = false,
        captionBar: Boolean = false,
        displayCutout: Boolean = false,
        tappableElement: Boolean = false,
        systemBars: Boolean = false,
        block: InsetsTypeBuilder.() -> Unit
    ) {
        var mask = 0
        if (ime) mask = mask or WindowInsetsCompat.Type.ime()
        if (navigationBars) mask = mask or WindowInsetsCompat.Type.navigationBars()
        if (statusBars) mask = mask or WindowInsetsCompat.Type.statusBars()
        if (systemGestures) mask = mask or WindowInsetsCompat.Type.systemGestures()
        if (mandatorySystemGestures) mask = mask or WindowInsetsCompat.Type.mandatorySystemGestures()
        if (captionBar) mask = mask or WindowInsetsCompat.Type.captionBar()
        if (displayCutout) mask = mask or WindowInsetsCompat.Type.displayCutout()
        if (tappableElement) mask = mask or WindowInsetsCompat.Type.tappableElement()
        if (systemBars) mask = mask or WindowInsetsCompat.Type.systemBars()
        InsetsTypeBuilder(mask, builder).block()
    }

    fun consume(consume: Boolean) {
        builder.consume(if (consume) Insetter.CONSUME_ALL else Insetter.CONSUME_NONE)
    }

    /**
     * Takes the system-bar insets of the chosen sides only; the block says what is done with them.
     */
    fun configure(
        left: Boolean = false,
        top: Boolean = false,
        right: Boolean = false,
        bottom: Boolean = false,
        block: InsetsTypeBuilder.() -> Unit
    ) {
        InsetsTypeBuilder(WindowInsetsCompat.Type.systemBars(), builder, Side.create(left, top, right, bottom)).block()
    }
}

class InsetsTypeBuilder internal constructor(
    private val types: Int,
    private val builder: Insetter.Builder,
    private val sides: Int = Side.ALL
) {

    fun padding() {
        builder.padding(types, sides)
    }

    fun margin() {
        builder.margin(types, sides)
    }

    // Keeps the view's content from being hidden under the bars: pads the chosen sides
    fun hide() {
        builder.padding(types, sides)
    }

    // Takes the chosen insets away from the views below this one
    fun consume() {
        builder.consume(Insetter.CONSUME_ALL)
    }

    // Applies the chosen insets as padding on every side they touch (the DSL's default padding)
    fun consumeDefaults() {
        padding()
    }
}

fun View.applyInsetter(build: InsetsBuilder.() -> Unit): Insetter =
    InsetsBuilder().apply(build).builder.applyToView(this)

/**
 * Applies the system-bar insets to the chosen sides, as margins or as padding.
 */
class InsetsConfig internal constructor(private val builder: Insetter.Builder) {
    private val types = WindowInsetsCompat.Type.systemBars()

    fun applyMargins(left: Boolean = false, top: Boolean = false, right: Boolean = false, bottom: Boolean = false) {
        if (left) builder.marginLeft(types)
        if (top) builder.marginTop(types)
        if (right) builder.marginRight(types)
        if (bottom) builder.marginBottom(types)
    }

    fun applyPadding(left: Boolean = false, top: Boolean = false, right: Boolean = false, bottom: Boolean = false) {
        if (left) builder.paddingLeft(types)
        if (top) builder.paddingTop(types)
        if (right) builder.paddingRight(types)
        if (bottom) builder.paddingBottom(types)
    }
}

fun View.applyInsetsConfig(build: InsetsConfig.() -> Unit): Insetter {
    val builder = Insetter.builder()
    InsetsConfig(builder).build()
    return builder.applyToView(this)
}
