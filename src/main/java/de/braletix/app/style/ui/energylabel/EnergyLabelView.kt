/*
 * Renders an energy label as images and tints, using a single centred rating image when isNew() is
 * true and a left rating image with a right plus image otherwise. setEnergyLabel is the entry
 * point, and a null label hides the whole view. Sizing is driven by onMeasure, which forces an
 * exact height derived from the value passed to setScore and the two guidelines, plus a width that
 * is a fixed multiple of that height. setScore should therefore be called before layout, and a
 * later call takes effect only on the next measure pass.
 */
package de.braletix.app.style.ui.energylabel

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import app.bindings.GuidelineImageBinding
import app.ui.extensions.hide
import app.ui.extensions.show
import energylabel.EnergyLabel
import di.CatchViewDrawables
import app.extensions.DimenUtil

class EnergyLabelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = GuidelineImageBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Only in layout previews, the container itself receives the background and foreground so
        // the editor shows something without a label.
        if (isInEditMode) {
            setBackgroundResource(CatchViewDrawables.energyLabelBackground)
            foreground = ContextCompat.getDrawable(context, CatchViewDrawables.energyLabelForeground)
        }
    }

    private fun setup2021Label(energyLabel: EnergyLabel) {
        binding.imageLeft.hide()
        binding.imageRight.hide()
        binding.imageCenter.show()
        setupBackgroundLayer(energyLabel)
        val drawable = when (energyLabel.rating()) {
            EnergyLabel.Rating.A -> CatchViewDrawables.energyLabel2021A
            EnergyLabel.Rating.B -> CatchViewDrawables.energyLabel2021B
            EnergyLabel.Rating.C -> CatchViewDrawables.energyLabel2021C
            EnergyLabel.Rating.D -> CatchViewDrawables.energyLabel2021D
            EnergyLabel.Rating.E -> CatchViewDrawables.energyLabel2021E
            EnergyLabel.Rating.F -> CatchViewDrawables.energyLabel2021F
            EnergyLabel.Rating.G -> CatchViewDrawables.energyLabel2021G
        }
        binding.imageCenter.setImageResource(drawable)
    }

    private fun setupBackgroundLayer(energyLabel: EnergyLabel) {
        // mutate() gives this view its own drawable state so the tint does not carry over to other
        // users of the same resource. Color.parseColor throws for a string it cannot parse.
        binding.imageView.background =
            ContextCompat.getDrawable(context, CatchViewDrawables.energyLabelBackground)
                ?.mutate()
                ?.also { drawable -> DrawableCompat.setTint(drawable, Color.parseColor(energyLabel.color())) }
        binding.imageView.foreground = if (energyLabel.isNew()) {
            ContextCompat.getDrawable(context, CatchViewDrawables.energyLabelForeground)
        } else {
            null
        }
    }

    private fun setupOldLabel(energyLabel: EnergyLabel) {
        binding.imageLeft.show()
        binding.imageRight.show()
        binding.imageCenter.hide()
        setupBackgroundLayer(energyLabel)
        val drawable = when (energyLabel.rating()) {
            EnergyLabel.Rating.A -> CatchViewDrawables.energyLabelA
            EnergyLabel.Rating.B -> CatchViewDrawables.energyLabelB
            EnergyLabel.Rating.C -> CatchViewDrawables.energyLabelC
            EnergyLabel.Rating.D -> CatchViewDrawables.energyLabelD
            EnergyLabel.Rating.E -> CatchViewDrawables.energyLabelE
            EnergyLabel.Rating.F -> CatchViewDrawables.energyLabelF
            EnergyLabel.Rating.G -> CatchViewDrawables.energyLabelG
        }
        binding.imageLeft.setImageResource(drawable)
        binding.imageRight.setImageResource(
            when (energyLabel.score()) {
                1 -> CatchViewDrawables.energyLabelPlus1
                2 -> CatchViewDrawables.energyLabelPlus2
                3 -> CatchViewDrawables.energyLabelPlus3
                else -> 0
            }
        )
    }

    fun setEnergyLabel(energyLabel: EnergyLabel?) {
        if (energyLabel == null) {
            hide()
            return
        }
        show()
        if (energyLabel.isNew()) {
            setup2021Label(energyLabel)
        } else {
            setupOldLabel(energyLabel)
        }
    }

    // Height scaled from the given width and the space between the two guidelines
    private val desiredHeight: Int?
        get() {
            // Returns null until setScore gives a value, and onMeasure then falls back to the
            // incoming height. For example, if toPx yields 360 and the guides sit at 0.1 and 0.9,
            // the height is 360 / 0.8 * 0.72 = 324.
            val screenWidth = score ?: return null
            val startPercent = (binding.guidelineStart.layoutParams
                    as LayoutParams).guidePercent
            val endPercent = (binding.guidelineEnd.layoutParams
                    as LayoutParams).guidePercent
            return (DimenUtil.toPx(screenWidth) / (endPercent - startPercent) * .72f).toInt()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = desiredHeight ?: MeasureSpec.getSize(heightMeasureSpec)
        // Both specs are EXACTLY, so the parent's width constraint is ignored. With a height of
        // 324, the width becomes 625 after truncation.
        super.onMeasure(
            MeasureSpec.makeMeasureSpec((height * 1.9310344f).toInt(), MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        )
    }

    private var score: Int? = null

    fun setScore(score: Int?) {
        this.score = score
    }

    private companion object
}
