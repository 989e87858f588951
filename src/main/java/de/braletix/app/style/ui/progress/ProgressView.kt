/*
 * Shows one of three screens (progress, success or error) inside a single inflated layout, chosen
 * by assigning state. The state setter copies the new state's payload into progressTitle and the
 * progress animation, or into successData or errorData. It then calls updateVisibility, which
 * toggles the root and button sections and binds the matching content. Progress content is bound
 * after a 100 ms delay on the main handler, while success and error bind their icon, texts,
 * buttons and click routing at once. The success* and error* properties edit those same data
 * copies but do not rebind anything until state is assigned again.
 */
package de.braletix.app.style.ui.progress

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.binding.setIconResId
import app.binding.setLinkifiedUiText
import app.binding.setTextFrom
import app.binding.setUiText
import app.binding.setVisible
import app.bindings.ContentScreenBinding
import app.extensions.getIntOrNull
import app.extensions.getResourceIdOrNull
import links.UrlClickListener
import progress2.DynamicLayout
import progress2.ProgressState
import progress2.ProgressViewAction
import progress2.ProgressViewData
import app.text.TextWrapper
import di.BindingVariables
import di.DimenIds
import di.StyleableIds

/**
 * Full-screen view that shows a progress indicator, a success screen or an error screen.
 *
 * The content can be configured through direct properties or through [state].
 */
class ProgressView : FrameLayout {

    /**
     * Read at click time by the listeners that updateVisibility installs, so replacing a callback
     * later still takes effect; a null callback makes the click do nothing.
     */
    var onSuccessPrimaryClick: (() -> Unit)? = null
    var onSuccessSecondaryClick: (() -> Unit)? = null
    var onErrorPrimaryClick: (() -> Unit)? = null
    var onErrorSecondaryClick: (() -> Unit)? = null
    var onUrlClick: ((String) -> Unit)? = null

    /**
     * Used only to post the delayed progress binding; every state assignment clears all of its
     * pending posts.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Stored here but only pushed to animationView through setProgressAnimation, which runs from
     * the XML constructor path or from a Progress state that carries an animation.
     */
    private var progressAnimation: ProgressTool = ProgressTool.random()

    /**
     * A property initializer does not run the custom setter, so nothing is bound until state is
     * first assigned.
     */
    var state: ProgressState = ProgressState.Progress()
    set(value) {
        // Drops a pending bindProgressContent, which casts state to Progress and would fail if it
        // ran after a switch to another state.
        mainHandler.removeCallbacksAndMessages(null)

        when (value) {
            is ProgressState.Progress -> {
                value.animation?.let { setProgressAnimation(it) }
                // Assigned even when null, so a Progress state without a title clears a title
                // taken from XML.
                progressTitle = value.title
            }
            is ProgressState.Success -> {
                // A Success or Error state with null data keeps the previously stored data rather
                // than clearing it.
                value.data?.let { this.successData = it }
            }
            is ProgressState.Error -> {
                value.data?.let { this.errorData = it }
            }
            else -> {}
        }
        // The backing field must hold the new value before updateVisibility, which reads state.
        field = value
        updateVisibility()
    }

    private lateinit var successData: ProgressViewData
    private lateinit var errorData: ProgressViewData

    var successIcon: Int?
        get() = successData.icon
        set(value) {
            successData = successData.copy(icon = value)
        }

    var successTitle: TextWrapper?
        get() = successData.title
        set(value) {
            successData = successData.copy(title = value)
        }

    var successMessage: TextWrapper?
        get() = successData.message
        set(value) {
            successData = successData.copy(message = value)
        }

    /**
     * Null removes the whole primary action. A non-null title keeps the existing action's other
     * fields and only replaces the title, or it creates a bare ProgressViewAction(value) when
     * there was no action.
     */
    var successPrimaryButtonTitle: TextWrapper?
        get() = successData.primaryAction?.title
        set(value) {
            if (value == null) {
                successData = successData.copy(primaryAction = null)
            } else {
                successData = successData.copy(
                    primaryAction = successData.primaryAction?.copy(title = value) ?: ProgressViewAction(value)
                )
            }
        }

    var errorIcon: Int?
        get() = errorData.icon
        set(value) {
            errorData = errorData.copy(icon = value)
        }

    var errorTitle: TextWrapper?
        get() = errorData.title
        set(value) {
            errorData = errorData.copy(title = value)
        }

    var errorMessage: TextWrapper?
        get() = errorData.message
        set(value) {
            errorData = errorData.copy(message = value)
        }

    /**
     * Follows the same rule as successPrimaryButtonTitle, applied to errorData.
     */
    var errorPrimaryButtonTitle: TextWrapper?
        get() = errorData.primaryAction?.title
        set(value) {
            if (value == null) {
                errorData = errorData.copy(primaryAction = null)
            } else {
                errorData = errorData.copy(
                    primaryAction = errorData.primaryAction?.copy(title = value) ?: ProgressViewAction(value)
                )
            }
        }

    private var progressTitle: TextWrapper? = null

    private val binding: ContentScreenBinding

    /**
     * Forwards linkified clicks in the message text to whatever onUrlClick holds at that moment.
     */
    private val urlClickListener = object : UrlClickListener {
        override fun onUrlClick(url: String) {
            onUrlClick?.invoke(url)
        }
    }

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        // attachToRoot is true, so the inflated hierarchy becomes this FrameLayout's child.
        binding = ContentScreenBinding.inflate(LayoutInflater.from(context), this, true)

        // A clickable view consumes touches, so taps on the full-screen overlay do not reach the
        // views beneath it.
        isClickable = true
        isFocusable = true
        // With no outline provider, the view casts no elevation shadow.
        outlineProvider = null

        if (attrs != null) {
            // The TypedArray must be recycled below.
            val typedArray = context.obtainStyledAttributes(attrs, StyleableIds.FullScreenView, 0, 0)

            typedArray.run {
                successData = ProgressViewData(
                    icon = getResourceIdOrNull(StyleableIds.FullScreenView_success_icon),
                    animation = getResourceIdOrNull(StyleableIds.FullScreenView_success_animation),
                    title = getResourceIdOrNull(StyleableIds.FullScreenView_success_title)?.let { TextWrapper(it) },
                    message = getResourceIdOrNull(StyleableIds.FullScreenView_success_message)?.let { TextWrapper(it) },
                    primaryAction = getResourceIdOrNull(StyleableIds.FullScreenView_success_primary_button_title)
                        ?.let { ProgressViewAction(title = TextWrapper(it)) },
                    secondaryAction = getResourceIdOrNull(StyleableIds.FullScreenView_success_secondary_button_title)
                        ?.let { ProgressViewAction(title = TextWrapper(it)) }
                )

                progressTitle = getResourceIdOrNull(StyleableIds.FullScreenView_progress_title)?.let { TextWrapper(it) }
                // Falls back to ProgressTool.random() when the attribute is absent or fromIndex
                // returns null for the given index.
                setProgressAnimation(ProgressTool.fromIndex(getIntOrNull(StyleableIds.FullScreenView_progress_indicator)) ?: ProgressTool.random())

                // Unlike the success data, the error data reads no animation attribute.
                errorData = ProgressViewData(
                    icon = getResourceIdOrNull(StyleableIds.FullScreenView_error_icon),
                    title = getResourceIdOrNull(StyleableIds.FullScreenView_error_title)?.let { TextWrapper(it) },
                    message = getResourceIdOrNull(StyleableIds.FullScreenView_error_message)?.let { TextWrapper(it) },
                    primaryAction = getResourceIdOrNull(StyleableIds.FullScreenView_error_primary_button_title)
                        ?.let { ProgressViewAction(title = TextWrapper(it)) },
                    secondaryAction = getResourceIdOrNull(StyleableIds.FullScreenView_error_secondary_button_title)
                        ?.let { ProgressViewAction(title = TextWrapper(it)) }
                )
            }

            typedArray.recycle()
        }

        // Hidden in the layout editor preview.
        if (isInEditMode) {
            visibility = View.GONE
        }
    }

    private fun setProgressAnimation(progressTool: ProgressTool) {
        progressAnimation = progressTool
        updateProgressAnimation()
    }

    /**
     * Null and 0 both mean "use the default". Example: null uses
     * DimenIds.align_horizontal_app_text, and any other value is used as a dimension resource id.
     * The margin is converted to pixels and applied to buttonRow.
     */
    private fun setTopIconMargin(topIconLayoutMarginTop: Int?) {
        val actualTopMargin = if(topIconLayoutMarginTop == null || topIconLayoutMarginTop == 0) {
            DimenIds.align_horizontal_app_text
        } else {
            topIconLayoutMarginTop
        }
        (binding.buttonRow.layoutParams as LayoutParams).also {
            it.topMargin = resources.getDimensionPixelSize(actualTopMargin)
            // The params must be reassigned so the view requests a new layout with the changed
            // margin.
            binding.buttonRow.layoutParams = it
        }
    }

    private fun applyButtonMargins(layout: DynamicLayout?) {
        // The primary button's layout params are shared by all three primary button variants.
        val layoutParams = binding.optionOneButton.layoutParams as LinearLayout.LayoutParams
        // The default margin is used both when there is no layout and when the layout leaves
        // topPrimaryButtonMarginTop null.
        val actualTopMargin = layout?.topPrimaryButtonMarginTop ?: DimenIds.default_margin
        layoutParams.topMargin = resources.getDimensionPixelSize(actualTopMargin)
        binding.optionOneButton.layoutParams = layoutParams
        binding.optionTwoButton.layoutParams = layoutParams
        binding.optionThreeButton.layoutParams = layoutParams
    }

    /**
     * A non-null id replaces the container's children: the layout is data-bound when data exists
     * and plainly inflated otherwise. A null id only empties the container, and the container is
     * shown only when an id is present.
     */
    private fun showDynamicContent(layoutId: Int?, layoutData: Any?) {
        if(layoutId != null) {
            clearDynamicLayout()
            if(layoutData != null) {
                inflateBinding(layoutId, layoutData) {
                    binding.contentContainer.addView(it)
                }
            } else {
                addDynamicView(layoutId)
            }
        } else {
            clearDynamicLayout()
        }

        binding.contentContainer.visibility = if (layoutId != null) View.VISIBLE else View.GONE
    }

    /**
     * Replaces the overlay content in the same way as showDynamicContent, keyed on the
     * DynamicLayout's id and data. It always ends by applying that layout's visibility and
     * margins, because clearTopLayout resets them to the null defaults.
     */
    private fun showTopDynamicContent(layout: DynamicLayout?) {
        if(layout != null) {
            val layoutResId = layout.dynamicLayoutId
            if(layoutResId != null) {
                clearTopLayout()
                val layoutData = layout.dynamicLayoutData
                if(layoutData != null) {
                    inflateBinding(layoutResId, layoutData) {
                        binding.overlayContainer.addView(it)
                    }
                } else {
                    addTopView(layoutResId)
                }
            } else {
                clearTopLayout()
            }
        } else {
            clearTopLayout()
        }
        updateTopLayout(layout)
    }

    /**
     * Runs from the delayed post, so it assumes state is still a Progress state. This holds
     * because every state change cancels the post first.
     */
    private fun bindProgressContent() {
        binding.animationView.setVisible(true)
        binding.titleText.setVisible(progressTitle != null)
        val progressState = state as ProgressState.Progress
        binding.contentContainer.setVisible(progressState.dynamicLayout != null)
        showDynamicContent(progressState.dynamicLayout, progressState.dynamicLayoutData)
    }

    private fun bindTopSection(viewData: ProgressViewData) {
        // An icon or animation is set only when present; when absent, the view is hidden and keeps
        // its old image.
        viewData.icon?.let { binding.iconImage.setImageResource(it) }
        viewData.animation?.let { binding.progressAnimation.setAnimation(it) }
        binding.progressAnimation.visibility = if (viewData.animation != null) View.VISIBLE else View.GONE
        binding.iconImage.visibility = if (viewData.icon != null) View.VISIBLE else View.GONE
        binding.footerText.setUiText(viewData.title)
        binding.footerText.visibility =  if (viewData.title != null) View.VISIBLE else View.GONE
        binding.subtitleText.visibility =  if (viewData.message != null) View.VISIBLE else View.GONE
        binding.subtitleText.setLinkifiedUiText(viewData.message, urlClickListener)

        // All three primary variants are hidden first, so at most one is visible. A missing
        // primary action, or a null style, leaves all three hidden.
        binding.optionOneButton.visibility = View.GONE
        binding.optionThreeButton.visibility = View.GONE
        binding.optionTwoButton.visibility = View.GONE
        // The style selects the button: TRANSPARENT uses optionOneButton, WHITE_SHADOW uses
        // optionThreeButton, and ORANGE_FILLED uses optionTwoButton, which alone also takes the
        // action's icon.
        when(viewData.primaryAction?.style) {
            ProgressViewActionStyle.TRANSPARENT -> {
                binding.optionOneButton.setTextFrom(viewData.primaryAction?.title)
                binding.optionOneButton.visibility = View.VISIBLE
            }
            ProgressViewActionStyle.WHITE_SHADOW -> {
                binding.optionThreeButton.setTextFrom(viewData.primaryAction?.title)
                binding.optionThreeButton.visibility = View.VISIBLE
            }
            ProgressViewActionStyle.ORANGE_FILLED -> {
                binding.optionTwoButton.setTextFrom(viewData.primaryAction?.title)
                viewData.primaryAction?.icon?.let {
                    binding.optionTwoButton.setIconResId(it)
                }
                binding.optionTwoButton.visibility = View.VISIBLE
            }
            else -> {}
        }

        // The secondary button is optionFourButton, visible only when a secondary action exists.
        binding.optionFourButton.setTextFrom(viewData.secondaryAction?.title)
        binding.optionFourButton.visibility = if (viewData.secondaryAction != null) View.VISIBLE else View.GONE
    }

    private fun clearDynamicLayout() {
        // The children are copied to a list first, because removing views while walking the live
        // sequence shifts the indices and skips children.
        binding.contentContainer.children.toList().forEach { child ->
            (child.parent as ViewManager).removeView(child)
        }
    }

    private fun clearTopLayout() {
        binding.overlayContainer.children.toList().forEach { child ->
            (child.parent as ViewManager).removeView(child)
        }
        // Also hides the overlay and resets the button and top margins to their defaults.
        updateTopLayout(null)
    }

    private fun inflateBinding(layoutResId: Int, data: Any, onInflated: (View) -> Unit) {
        // Inflated without a parent, so layout_ attributes on the XML root are not applied; the
        // container supplies default params on addView.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context),
            layoutResId,
            null,
            false
        )

        // When inflate returns null, nothing is added and onInflated never runs.
        if(binding != null) {
            // The data is bound to the layout's item variable, and the pending bindings are
            // executed right away so the view is filled before it is added.
            binding.setVariable(BindingVariables.item, data)
            binding.executePendingBindings()
            onInflated(binding.root)
        }
    }

    private fun addDynamicView(dynamicLayoutId: Int) {
        val view = LayoutInflater.from(context).inflate(dynamicLayoutId, null)
        binding.contentContainer.addView(view)
    }

    private fun addTopView(dynamicLayoutId: Int) {
        val view = LayoutInflater.from(context).inflate(dynamicLayoutId, null)
        binding.overlayContainer.addView(view)
    }

    private fun isResultState(state: ProgressState): Boolean {
        return state is ProgressState.Success || state is ProgressState.Error
    }

    private fun updateProgressAnimation() {
        binding.animationView.setAnimation(progressAnimation.iconRes)
    }

    private fun updateTopLayout(layout: DynamicLayout?) {
        binding.overlayContainer.setVisible(layout != null)
        applyButtonMargins(layout)
        setTopIconMargin(layout?.topIconLayoutMarginTop)
    }

    /**
     * Loading hides the whole view. Otherwise rootLayout is shown only for Progress and buttonRow
     * only for Success or Error, so any other state leaves both hidden.
     */
    private fun updateVisibility() {
        val isLoading = state is ProgressState.Loading
        visibility = if (isLoading) GONE else VISIBLE

        if (visibility == VISIBLE) {
            binding.rootLayout.visibility = if (state is ProgressState.Progress) VISIBLE else GONE
            binding.buttonRow.visibility = if (isResultState(state)) VISIBLE else GONE
        }

        when (state) {
            is ProgressState.Progress -> {
                // The title text is set immediately, while the animation, title visibility and
                // dynamic content wait for the delayed bindProgressContent.
                binding.titleText.setUiText(progressTitle)

                mainHandler.postDelayed({
                    bindProgressContent()
                }, 100L)
            }
            is ProgressState.Success -> {
                bindTopSection(successData)

                // All three primary variants route to the same callback, because only one of them
                // is visible at a time.
                binding.optionOneButton.setOnClickListener {
                    onSuccessPrimaryClick?.invoke()
                }
                binding.optionTwoButton.setOnClickListener {
                    onSuccessPrimaryClick?.invoke()
                }
                binding.optionThreeButton.setOnClickListener {
                    onSuccessPrimaryClick?.invoke()
                }
                binding.optionFourButton.setOnClickListener {
                    onSuccessSecondaryClick?.invoke()
                }
                // Only the success screen can show overlay content.
                showTopDynamicContent(successData.dynamicLayout)
            }
            is ProgressState.Error -> {
                bindTopSection(errorData)

                binding.optionOneButton.setOnClickListener {
                    onErrorPrimaryClick?.invoke()
                }
                binding.optionTwoButton.setOnClickListener {
                    onErrorPrimaryClick?.invoke()
                }
                binding.optionThreeButton.setOnClickListener {
                    onErrorPrimaryClick?.invoke()
                }
                binding.optionFourButton.setOnClickListener {
                    onErrorSecondaryClick?.invoke()
                }

                // The error screen never shows overlay content and always uses the default button
                // and top margins.
                applyButtonMargins(null)
                setTopIconMargin(null)
                clearTopLayout()
            }
            else -> { }
        }
    }
}
