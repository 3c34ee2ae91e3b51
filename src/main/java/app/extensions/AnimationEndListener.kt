/*
 * Adapts an animation listener to one callback that runs when the animation ends and ignores
 * starts and repeats.
 */
package app.extensions

import android.view.animation.Animation

class AnimationEndListener(val onEnd: () -> Unit): Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {
        onEnd()
    }

    override fun onAnimationRepeat(animation: Animation) {}
}
