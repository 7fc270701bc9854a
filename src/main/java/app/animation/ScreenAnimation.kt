/*
 * Declares an Animation subclass with no overrides, so it behaves exactly like Animation.
 */
package app.animation

import android.view.animation.Animation

class ScreenAnimation : Animation()
