/*
 * Set a Lottie animation from a resource id, given directly or as a ProgressTool's iconRes. A null
 * argument leaves the current animation as it is.
 */
@file:JvmName("LottieBindings")

package app.binding

import com.airbnb.lottie.LottieAnimationView
import de.braletix.app.style.ui.progress.ProgressTool

fun LottieAnimationView.setAnimationFrom(tool: ProgressTool?) {
    tool?.let {
        setAnimation(it.iconRes)
    }
}

fun LottieAnimationView.setAnimationResId(resId: Int?) {
    resId?.let {
        setAnimation(resId)
    }
}
