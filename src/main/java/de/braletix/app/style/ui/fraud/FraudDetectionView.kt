/*
 * Shows a bar that sweeps back and forth across an inner layout while some check runs.
 * startWaitingForLayout registers this view as a pre-draw listener on the inner layout; the first
 * pre-draw after that layout has a height starts an endlessly reversing translation of the bar and
 * unregisters the listener. stopWaitingForLayout cancels the bar's animation and unregisters the
 * listener. The animating flag, kept by the animation callbacks, stops onPreDraw from starting a
 * second sweep over a running one.
 */
package de.braletix.app.style.ui.fraud

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout

import de.braletix.app.style.R

/**
 * For fraud overlays we propose a view that contains a bar that is moving along the view in
 * order to signalize some checking mechanism.
 */
class FraudDetectionView : FrameLayout, Animation.AnimationListener,
    ViewTreeObserver.OnPreDrawListener {

    private val bar: View
    private val layout: FrameLayout

    /**
     * Read from the animationDuration attribute, 1500 by default, and used in milliseconds. It
     * only takes effect when createAnimation next builds a sweep.
     */
    var animationDuration = 0

    private var animating = false

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // The layout must be inflated before the findViewById calls, since bar and layout are
        // non-null vals assigned from its views.
        inflate(context, R.layout.view_fraud_detection, this)
        layout = findViewById(R.id.layout)
        bar = findViewById(R.id.bar)
        readAttributes(context, attrs, defStyleAttr)
    }

    private fun stopAnimation() {
        bar.animation?.cancel()
        animating = false
    }

    private fun createAnimation(): Animation {
        // Fraction of the layout's width that the bar's left edge moves, so its right edge ends at
        // the far side. For example, a bar 50 wide in a layout 500 wide gives 1 - 0.1 = 0.9. It
        // relies on measured widths, so it is only built from onPreDraw.
        val xend = 1 - bar.measuredWidth.toFloat() / layout.measuredWidth
        val animation: TranslateAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_PARENT,
            0f,
            Animation.RELATIVE_TO_PARENT,
            xend,
            Animation.RELATIVE_TO_PARENT,
            0f,
            Animation.RELATIVE_TO_PARENT,
            0f
        )
        // REVERSE with INFINITE repeats keeps the bar sweeping back and forth until it is
        // cancelled.
        animation.repeatMode = Animation.REVERSE
        animation.repeatCount = Animation.INFINITE
        animation.duration = animationDuration.toLong()
        animation.setAnimationListener(this)
        return animation
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.FraudDetectionView, defStyleAttr, 0)
        animationDuration = typedArray.getInt(R.styleable.FraudDetectionView_animationDuration, 1500)
        typedArray.recycle()
    }

    //
    // ------------------------------------------------------------------------------------------------
    // Public
    // ------------------------------------------------------------------------------------------------
    //

    /**
     * This method will install a mechanism to wait until the view has regular layout.
     */
    fun startWaitingForLayout() {
        // Cancels any running sweep first, so the sweep started by the next pre-draw does not
        // overlap it.
        stopAnimation()
        layout.viewTreeObserver.addOnPreDrawListener(this)
    }

    /**
     * Method should be used when we want to stop waiting and animation and accept final view state.
     */
    fun stopWaitingForLayout() {
        stopAnimation()
        layout.viewTreeObserver.removeOnPreDrawListener(this)
    }

    //
    // ------------------------------------------------------------------------------------------------
    // AnimationListener
    // ------------------------------------------------------------------------------------------------
    //

    /**
     * {@inheritDoc}
     */
    override fun onAnimationEnd(animation: Animation?) {
        if (animation is TranslateAnimation) {
            // Detaching the listener keeps a finished animation from calling back into this view.
            animation.setAnimationListener(null)
        }
        this.animating = false
    }

    /**
     * {@inheritDoc}
     */
    override fun onAnimationStart(animation: Animation?) {
        this.animating = true
    }

    /**
     * {@inheritDoc}
     */
    override fun onAnimationRepeat(animation: Animation?) {
    }

    //
    // ------------------------------------------------------------------------------------------------
    // OnPreDrawListener
    // ------------------------------------------------------------------------------------------------
    //

    /**
     * {@inheritDoc}
     */
    override fun onPreDraw(): Boolean {
        // A positive measured height is taken as the sign that layout is done. Removing the
        // listener limits each startWaitingForLayout call to one started sweep. Returning true
        // lets the current draw go ahead.
        if (layout.measuredHeight > 0 && !animating) {
            bar.startAnimation(createAnimation())
            layout.viewTreeObserver.removeOnPreDrawListener(this)
        }
        return true
    }
}
