/*
 * Builds a speed-dial style control: a main button (button2) that expands or collapses two
 * button-and-label pairs taken from the inflated binding. Tapping the main button calls toggle(),
 * which starts one of two prebuilt animator sets that grow or shrink every pair with a staggered
 * delay. The expanded and animating flags are shared across the public methods and the set end
 * listeners, and they drop calls made while a set is running. The listener hears onCallClick when
 * expanding, onDismiss when collapsing, and onAction with a FabType chosen by the pair's position
 * when a pair is tapped.
 */
package de.braletix.app.style.ui.fab

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.bindings.ActionButtonsBinding
import com.google.android.material.floatingactionbutton.FloatingActionButton
import di.CatchViewDrawables
import di.StyleableIds
import fab.expert.ExpandableFabListener

class ExpandableFloatingActionButton @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

	/**
	 * Flips only when a set finishes, so during an animation it still holds the previous state.
	 */
	private var expanded = false
	/**
	 * Set by expand() and collapse() and cleared only in a set's onAnimationEnd, so calls made
	 * mid-animation are ignored.
	 */
	private var animating = false
	var listener: ExpandableFabListener? = null

	private val binding: ActionButtonsBinding = ActionButtonsBinding.inflate(LayoutInflater.from(context), this)

	/**
	 * List order matters: position picks the FabType reported on click and the stagger delay, so
	 * button gets index 0 and button1 index 1.
	 */
	private val items = listOf(
		createItem(binding.button, binding.titleText),
		createItem(binding.button1, binding.subtitleText)
	)

	init {
		attrs?.let { set ->
			context.obtainStyledAttributes(set, StyleableIds.expandableFloatingActionButton, 0, 0).recycle()
		}

		// Each pair starts GONE with alpha and scale at 0, which is the value the show animator
		// starts from.
		items.forEachIndexed { index, (button, label) ->
			hideView(button)
			hideView(label)
			// The button and its label share one listener and report the same FabType; FabType
			// must have at least as many constants as items.
			val clickListener = OnClickListener { listener?.onAction(FabType.values()[index]) }
			label.setOnClickListener(clickListener)
			button.setOnClickListener(clickListener)
		}
	}

	/**
	 * Built once, after items is initialized, and restarted on every expand or collapse rather
	 * than recreated.
	 */
	private val expandSet = createExpandSet()
	private val collapseSet = createCollapseSet()

	init {
		binding.button2.isFocusable = true
		binding.button2.setOnClickListener { toggle() }
	}

	fun collapse() {
		if (animating) return
		animating = true
		// The listener is notified and the icon swapped before the animation starts, not after it
		// ends.
		listener?.onDismiss()
		binding.button2.setImageDrawable(ContextCompat.getDrawable(context, CatchViewDrawables.collapsedFabIcon))
		collapseSet.start()
	}

	fun expand() {
		if (animating) return
		animating = true
		listener?.onCallClick()
		binding.button2.setImageDrawable(ContextCompat.getDrawable(context, CatchViewDrawables.expandedFabIcon))
		expandSet.start()
	}

	fun toggle() {
		if (expanded) collapse() else expand()
	}

	/**
	 * One animated value drives alpha and both scales, so with the overshoot interpolator the
	 * scale briefly goes past 1 before settling.
	 */
	private fun applyAnimatedValues(v: View, anim: ValueAnimator) {
		v.alpha = anim.animatedValue as Float
		v.scaleX = anim.animatedValue as Float
		v.scaleY = anim.animatedValue as Float
	}

	private fun hideView(v: View) {
		v.visibility = View.GONE
		v.alpha = 0f
		v.scaleX = 0f
		v.scaleY = 0f
	}

	private fun createShowAnimator(button: View, text: View, startDelay: Long): ValueAnimator {
		return ValueAnimator.ofFloat(0f, 1f).apply {
			interpolator = OvershootInterpolator()
			duration = 100
			setStartDelay(startDelay)
			addUpdateListener { anim ->
				applyAnimatedValues(button, anim)
				applyAnimatedValues(text, anim)
			}
			// The views become VISIBLE when this animator starts, so they show while they grow
			// from 0.
			addListener(ShowOnStartListener(button, text))
		}
	}

	private fun createExpandSet(): AnimatorSet {
		return AnimatorSet().apply {
			addListener(object : Animator.AnimatorListener {
				override fun onAnimationStart(animation: Animator) {}
				override fun onAnimationCancel(animation: Animator) {}
				override fun onAnimationRepeat(animation: Animator) {}
				override fun onAnimationEnd(animation: Animator) {
					expanded = true
					animating = false
				}
			})
			// Both items play together and are staggered only by their start delays.
			playTogether(createShowAnimators())
		}
	}

	private fun createShowAnimators(): List<Animator> {
		return items.mapIndexed { i: Int, (button, text) ->
			createShowAnimator(button, text, 50L * i)
		}
	}

	private fun createHideAnimator(button: FloatingActionButton, label: TextView, startDelay: Long): ValueAnimator {
		return ValueAnimator.ofFloat(1f, 0f).apply {
			// An accelerating curve makes the shrink start slowly and finish fast.
			interpolator = AccelerateInterpolator(1.5f)
			duration = 100
			setStartDelay(startDelay)
			addUpdateListener { anim ->
				applyAnimatedValues(button, anim)
				applyAnimatedValues(label, anim)
			}
			// The views are set to GONE only at the end, so they stay in the layout while they
			// shrink.
			addListener(HideOnEndListener(button, label))
		}
	}

	private fun createCollapseSet(): AnimatorSet {
		return AnimatorSet().apply {
			addListener(object : Animator.AnimatorListener {
				override fun onAnimationStart(animation: Animator) {}
				override fun onAnimationCancel(animation: Animator) {}
				override fun onAnimationRepeat(animation: Animator) {}
				override fun onAnimationEnd(animation: Animator) {
					expanded = false
					animating = false
				}
			})
			playTogether(createHideAnimators())
		}
	}

	// Items are hidden in reverse order of how they were shown.
	private fun createHideAnimators(): List<ValueAnimator> {
		// After reversing, button1 hides at 0 ms and button at 50 ms.
		return items.reversed().mapIndexed { i: Int, (button, text) ->
			createHideAnimator(button, text, 50L * i)
		}
	}


	private class ShowOnStartListener(private val button: View, private val text: View) :
		Animator.AnimatorListener {
		override fun onAnimationStart(animation: Animator) {
			button.visibility = VISIBLE

			text.visibility = VISIBLE
		}

		override fun onAnimationCancel(animation: Animator) {}
		override fun onAnimationEnd(animation: Animator) {}
		override fun onAnimationRepeat(animation: Animator) {}
	}

	private class HideOnEndListener(private val button: FloatingActionButton, private val text: TextView) :
		Animator.AnimatorListener {
		override fun onAnimationStart(animation: Animator) {}
		override fun onAnimationCancel(animation: Animator) {}
		override fun onAnimationRepeat(animation: Animator) {}
		override fun onAnimationEnd(animation: Animator) {
			button.visibility = GONE
			text.visibility = GONE
		}
	}

	private fun createItem(button: FloatingActionButton, label: TextView): ButtonAndLabel {
		return ButtonAndLabel(button, label)
	}

	/**
	 * The component functions let lambdas destructure a pair as (button, label), and equality
	 * compares both views.
	 */
	private class ButtonAndLabel(val button: FloatingActionButton, val label: TextView) {
		operator fun component1(): FloatingActionButton {
			return button
		}

		operator fun component2(): TextView {
			return label
		}

		override fun equals(other: Any?): Boolean {
			if (this === other) {
				return true
			}
			if (other !is ButtonAndLabel) {
				return false
			}
			if (button != other.button) {
				return false
			}
			return label == other.label
		}

		override fun hashCode(): Int {
			var result = button.hashCode()
			// Combines the two view hashes with the usual multiplier of 31, matching equals.
			result = 31 * result + label.hashCode()
			return result
		}

		override fun toString(): String {
			return "ButtonAndLabel(button=$button, label=$label)"
		}
	}
}
