/*
 * Provides a floating floor picker: a fifth card toggles a column of up to four floor cards, and
 * while collapsed it shows the current floor's label. The cards start hidden and shrunk. setFloors
 * builds the staggered show and hide AnimatorSets, and expand and collapse only start those
 * prebuilt sets. The expanded and animating flags are set by the public calls and cleared in the
 * sets' end listeners, so a second toggle is ignored until the running animation finishes. Picking
 * a floor, by tapping a card or calling setCurrentFloor, marks exactly one card as selected, and
 * while collapsed, changing floors slides the label up or down.
 */
package de.braletix.app.style.ui.fab

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.OvershootInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.animation.addListener
import app.bindings.ItemCardBinding
import de.braletix.app.style.ui.fab.FloorLevel.BASEMENT
import de.braletix.app.style.ui.fab.FloorLevel.FIRST_FLOOR
import de.braletix.app.style.ui.fab.FloorLevel.GROUND_FLOOR
import de.braletix.app.style.ui.fab.FloorLevel.SECOND_FLOOR
import di.ColorIds
import app.ui.extensions.getColorCompat
import fab.expert.FloorChangeListener
import app.extensions.dpToPx

class FloorFloatingActionButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Passing this as the parent attaches the inflated layout directly to this ConstraintLayout.
     */
    private val binding = ItemCardBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The list order (basement, ground, first, second) must match FloorLevel.index, because cards
     * and labels are looked up by that index.
     */
    private val cards = listOf(
        binding.firstCard,
        binding.secondCard,
        binding.thirdCard,
        binding.fourthCard
    )

    private val labels = listOf(
        binding.firstText,
        binding.secondText,
        binding.thirdText,
        binding.fourthText
    )

    private var floors: List<Int> = arrayListOf()

    private var currentFloor = GROUND_FLOOR
    private var expanded = false
    /**
     * True from expand or collapse until the started AnimatorSet's onEnd runs, so calls made in
     * between return early.
     */
    private var animating = false

    /**
     * Null until setFloors receives at least two floors; expand and collapse only call start on
     * them.
     */
    private var showCardsSet: AnimatorSet? = null
    private var hideCardsSet: AnimatorSet? = null

    var listener: FloorChangeListener? = null

    init {

        cards.forEachIndexed { index, card ->
            card.resetView()
            // The card's position selects the enum constant by declaration order, for example
            // position 0 gives BASEMENT, which matches each constant's index field.
            card.setOnClickListener { v ->
                FloorLevel.values()[index].let { level ->
                    currentFloor = level
                    listener?.onFloorSelected(currentFloor)
                }
                // Clearing every card before marking the current one keeps exactly one card and
                // label highlighted.
                clearSelection()
                updateSelection()
            }
        }

        binding.fifthCard.setOnClickListener {
            toggle()
        }
        // Stays hidden until setFloors is given two or more floors.
        visibility = View.GONE
    }

    private fun clearSelection() {
        cards.forEach { card ->
            card.isSelected = false
        }
        labels.forEach { label ->
            label.setTextColor(getColorCompat(ColorIds.textDefault))
        }
    }

    private fun updateSelection() {
        cards[currentFloor.index].isSelected = true
        labels[currentFloor.index].setTextColor(getColorCompat(ColorIds.textSelected))
    }

    fun collapse() {
        if (animating) return
        animating = true
        binding.icon.visibility = View.GONE
        // The collapsed button swaps its icon for the current floor's label.
        binding.fifthText.text = context.getString(currentFloor.textId)
        binding.fifthText.visibility = View.VISIBLE
        hideCardsSet?.start()
    }

    fun expand() {
        if (animating) return
        animating = true
        binding.icon.visibility = View.VISIBLE
        binding.fifthText.visibility = View.GONE
        showCardsSet?.start()
    }

    fun toggle() {
        if (expanded) collapse() else expand()
    }

    /**
     * Moves are compared by floor number, so GROUND_FLOOR (0) to FIRST_FLOOR (1) runs
     * animateFloorUp. While expanded, the label is not touched and only the selection changes.
     */
    fun setCurrentFloor(floor: FloorLevel) {
        val from = currentFloor
        currentFloor = floor

        // The outgoing text is read from the visible label rather than from the previous floor's
        // resource.
        val fromText = binding.fifthText.text.toString()
        val toText = context.getString(currentFloor.textId)

        if (!expanded) {
            if (from.number > currentFloor.number) {
                binding.fifthText.visibility = View.GONE
                animateFloorDown(fromText, toText)
            } else if (from.number < currentFloor.number) {
                binding.fifthText.visibility = View.GONE
                animateFloorUp(fromText, toText)
            } else {
                applyFloorText(toText)
            }
        }
        clearSelection()
        updateSelection()
    }

    fun setFloors(floors: List<Int>) {
        // With zero or one floor the control is hidden, and any animator sets built earlier are
        // kept.
        if (floors.size <= 1) {
            visibility = View.GONE
            return
        } else {
            visibility = View.VISIBLE
            this.floors = floors

            showCardsSet = AnimatorSet().apply {
                addListener(
                    onEnd = {
                        expanded = true
                        animating = false
                    }
                )
                // Floors without a matching card are skipped but still count for the start delay
                val showCardAnimators = floors.mapIndexedNotNull { index, floor ->
                    when (floor) {
                        SECOND_FLOOR.number -> cards[SECOND_FLOOR.index]
                        FIRST_FLOOR.number -> cards[FIRST_FLOOR.index]
                        GROUND_FLOOR.number -> cards[GROUND_FLOOR.index]
                        BASEMENT.number -> cards[BASEMENT.index]
                        else -> null
                    }?.let { view ->
                        ValueAnimator.ofFloat(0f, 1f).apply {
                            interpolator = OvershootInterpolator()
                            duration = 100
                            // The delay uses the position in floors, so [-1, 0, 1] shows the
                            // basement at 0 ms, ground at 50 ms and first floor at 100 ms. Cards
                            // for floors not in the list stay reset and hidden.
                            startDelay = 50L * index
                            addUpdateListener {
                                applyAnimatedValues(
                                    view, it
                                )
                            }
                            addListener(
                                onStart = {
                                    view.visibility = View.VISIBLE
                                }
                            )
                        }
                    }
                }
                playTogether(showCardAnimators)
            }

            hideCardsSet = AnimatorSet().apply {
                addListener(
                    onEnd = {
                        expanded = false
                        animating = false
                    }
                )
                // Cards are hidden in reverse order
                val hideCardAnimators = cards.reversed().mapIndexed { index, view ->
                    ValueAnimator.ofFloat(1f, 0f).apply {
                        interpolator = AccelerateInterpolator(1.5f)
                        duration = 100
                        startDelay = 50L * index
                        addUpdateListener { applyAnimatedValues(view, it) }
                        addListener(
                            onEnd = {
                                view.visibility = View.GONE
                            }
                        )
                    }
                }
                playTogether(hideCardAnimators)
            }
        }
    }

    /**
     * The same fraction drives alpha and both scales. Under OvershootInterpolator it briefly
     * passes 1, so the cards grow slightly past full size.
     */
    private fun applyAnimatedValues(
        view: View,
        it: ValueAnimator
    ) {
        view.alpha = it.animatedValue as Float
        view.scaleX = it.animatedValue as Float
        view.scaleY = it.animatedValue as Float
    }

    /**
     * Final collapsed state: only fifthText is shown, and the two helper texts used for sliding
     * are hidden again.
     */
    private fun applyFloorText(value: String) {
        binding.fifthText.visibility = View.VISIBLE
        binding.fifthText.text = value
        binding.titleText.visibility = View.GONE
        binding.subtitleText.visibility = View.GONE
    }

    /**
     * The new label starts one gap above and transparent, then slides down into place while the
     * old label slides down by the gap and fades out.
     */
    private fun animateFloorUp(
        from: String,
        to: String
    ) {
        setFloorTexts(
            from,
            to,
            0f,
            1f,
            -FLOOR_ANIM_GAP.dpToPx().toFloat(),
            0f
        )
        runFloorAnimation(FLOOR_ANIM_GAP.dpToPx().toFloat(), 0f, 0f, 1f) { applyFloorText(to) }
    }

    private fun animateFloorDown(
        from: String,
        to: String
    ) {
        // The new label starts one gap below and transparent, then rises into place while the old
        // label moves up by the gap and fades out.
        setFloorTexts(to, from, FLOOR_ANIM_GAP.dpToPx().toFloat(), 0f, 0f, 1f)
        runFloorAnimation(
            0f, 1f,
            -FLOOR_ANIM_GAP.dpToPx().toFloat(), 0f
        ) { applyFloorText(to) }
    }

    /**
     * The first text and values go to subtitleText, and the second go to titleText.
     */
    private fun setFloorTexts(
        upText: CharSequence,
        downText: String,
        y1: Float,
        a1: Float,
        y2: Float,
        a2: Float
    ) {
        with(binding.subtitleText) {
            translationY = y1
            alpha = a1
            text = upText
            visibility = View.VISIBLE
        }
        with(binding.titleText) {
            translationY = y2
            alpha = a2
            text = downText
            visibility = View.VISIBLE
        }
    }

    /**
     * Each ObjectAnimator is given only an end value, so it animates from the current property
     * value. setFloorTexts must therefore run first to set the start positions and alphas.
     */
    private fun runFloorAnimation(
        y1: Float,
        a1: Float,
        y2: Float,
        a2: Float,
        onEnd: () -> Unit
    ) {
        AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(binding.subtitleText, "translationY", y1),
                ObjectAnimator.ofFloat(binding.subtitleText, "alpha", a1),
                ObjectAnimator.ofFloat(binding.titleText, "translationY", y2),
                ObjectAnimator.ofFloat(binding.titleText, "alpha", a2)
            )
            duration = FLOOR_ANIM_DURATION
            start()
            // The listener is added after start(), and the set still reports its end because it
            // finishes on a later animation frame.
            addListener(
                onEnd = {
                    onEnd()
                }
            )
        }
    }

    /**
     * This matches the show animation's starting value 0, so cards grow in from nothing.
     */
    private fun View.resetView() {
        visibility = View.GONE
        alpha = 0f
        scaleX = 0f
        scaleY = 0f
    }

    companion object {
        /**
         * The label slide runs for 350 ms.
         */
        private const val FLOOR_ANIM_DURATION = 350L
        /**
         * Distance, in dp, that labels travel and that is converted with dpToPx before use.
         */
        private const val FLOOR_ANIM_GAP = 20
    }

}
