package qc

import android.text.style.ClickableSpan

/** A tappable link inside a text (link colour and underline of ClickableSpan); the caller gives onClick. */
abstract class ClickableLinkSpan : ClickableSpan()
