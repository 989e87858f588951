/*
 * Renders a hint banner from a HintData value through an inflated data-binding layout. HintData
 * holds the raw settings and works out display flags, icon source, tint and size once, when it is
 * built; the layout and its button read them through the getters. The view binds a hidden default
 * at creation, and callers show a hint by passing new HintData to bindData. Button taps and
 * dismissals go back out through the optional Listener.
 */
package de.braletix.app.style.ui.hint

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import bindings.HintBinding
import di.CatchViewDrawables
import di.ColorIds
import di.DimenIds
import di.StringIds
import app.imaging.ImageSource
import app.layout.ViewSize
import app.text.TextWrapper

class HintView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflates with attachToParent true, so the hint layout becomes this FrameLayout's child.
     */
    private val binding = HintBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The initial value is not visible, so a new view shows nothing until bindData receives
     * visible data.
     */
    private var data: HintData = HintData(
        buttonLabel = TextWrapper(StringIds.appointmentDescription),
        isVisible = false,
        message = TextWrapper(StringIds.appointmentDescription)
    )

    init {
        bindData(data)
    }

    data class HintData(
        private val buttonLabel: TextWrapper? = null,
        private val buttonTargetUrl: String? = null,
        private val icon: Int? = null,
        private val isVisible: Boolean,
        private val message: TextWrapper,
        private val style: HintStyle = HintStyle.ORANGE,
        private val smallIcon: SmallIcon = SmallIcon.StyleIcon,
        private val listener: Listener? = null
    ) {

        fun getButtonLabel() = buttonLabel

        fun getIconRes() = icon

        fun getMessage() = message

        /**
         * These flags are computed once per instance; copy() builds a new instance and so
         * recomputes them.
         */
        private val hasButton = buttonLabel != null
        /**
         * Button look depends on style: ORANGE with a label gives a solid button and no border,
         * BLUE with a label gives a border and no solid button, and no label gives neither.
         */
        private val hasBorder = hasButton && style != HintStyle.ORANGE
        private val hasSolidButton = hasButton && style == HintStyle.ORANGE
        private val hasIcon = icon != null
        /**
         * For StyleIcon the source comes from the style, so ORANGE, whose iconResource is null,
         * ends with no icon source and hasIconSource false.
         */
        private val iconSource = when (smallIcon) {
            is SmallIcon.Custom -> smallIcon.icon
            is SmallIcon.StyleIcon -> style.iconResource?.let { ImageSource.Resource(it) }
            is SmallIcon.LogoIcon -> ImageSource.createResource(
                CatchViewDrawables.hintLogo
            )
        }
        /**
         * The logo keeps its own tint, and every other icon takes the style colour.
         */
        private val iconTint = if (smallIcon is SmallIcon.LogoIcon) {
            ColorIds.hintLogoTint
        } else {
            style.color
        }
        private val hasIconSource = iconSource != null
        /**
         * Holds a square ViewSize: DimenIds.hintLogoSize for the logo, DimenIds.hintIconSize for every other icon.
         */
        private val iconColors = if (smallIcon is SmallIcon.LogoIcon) {
            ViewSize(DimenIds.hintLogoSize, DimenIds.hintLogoSize)
        } else {
            ViewSize(DimenIds.hintIconSize, DimenIds.hintIconSize)
        }

        fun getIconTint() = iconTint
        fun getIconSource() = iconSource
        fun getIconColors() = iconColors

        fun getStyle() = style
        fun hasBorder() = hasBorder
        fun isSolidButton() = hasSolidButton
        fun hasButton() = hasButton
        fun hasIcon() = hasIcon
        fun hasIconSource() = hasIconSource
        fun isVisible() = isVisible

        /**
         * Hands the stored URL, which may be null, to the listener; without a listener the tap
         * does nothing.
         */
        fun openButtonUrl() {
            listener?.onButtonClicked(buttonTargetUrl)
        }

        fun dismiss() {
            listener?.onDismissed(this)
        }

        interface Listener {
            fun onButtonClicked(buttonTargetUrl: String?)
            /**
             * The empty default body means implementers need only override onButtonClicked.
             */
            fun onDismissed(data: HintData) {
            }
        }
    }

    enum class HintStyle(val color: Int?, val iconResource: Int?) {
        BLUE(
            ColorIds.hintBlue,
            CatchViewDrawables.hintInfo
        ),
        GREEN(
            ColorIds.hintGreen,
            CatchViewDrawables.hintSuccess
        ),
        ORANGE(ColorIds.hintOrange, null),
        RED(
            ColorIds.hintRed,
            CatchViewDrawables.hintError
        ),
        YELLOW(
            ColorIds.hintYellow,
            CatchViewDrawables.hintWarning
        )
    }

    sealed class SmallIcon {
        object StyleIcon : SmallIcon()
        object LogoIcon : SmallIcon() {
            val resource = ImageSource.Resource(
                CatchViewDrawables.hintLogoIcon
            )
        }

        data class Custom(
            val icon: ImageSource,
            val targetUrl: String?
        ) : SmallIcon()
    }

    /**
     * Pushes the data to both the layout variable and the button; the data field above is left
     * unchanged.
     */
    fun bindData(data: HintData) {
        binding.hint = data
        binding.hintButton.setHint(data)
    }
}
