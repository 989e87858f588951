/*
 * Defines the item kinds a progress list can show: title, description, check list entry,
 * animation, image, button and hint. Each is a separate subclass, and most of them are data
 * classes compared by value. Several kinds take a raw resource id through a secondary constructor,
 * which wraps it in a TextWrapper or ImageSource. Buttons pass clicks on to their listener, and
 * hint items compare equal on their four display fields.
 */
package de.braletix.app.style.ui.progress2

import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.annotation.StringRes
import de.braletix.app.style.ui.hint.HintView
import di.DimenIds
import app.imaging.ImageSource
import links.UrlClickListener
import app.text.TextWrapper

sealed class ProgressView2ItemModel {

  data class TitleItem(val text: TextWrapper) : ProgressView2ItemModel() {

    /**
     * Wraps the string resource so that both constructors store the same TextWrapper form.
     */
    constructor(@StringRes stringRes: Int) : this(
        TextWrapper(
            stringRes
        )
    )
  }

  /**
   * The listener is part of data class equality, so two items with the same text but different
   * listeners are not equal.
   */
  data class DescriptionItem(val text: TextWrapper, val listener: UrlClickListener) : ProgressView2ItemModel() {

    constructor(@StringRes stringRes: Int, listener: UrlClickListener) : this(
        TextWrapper(
            stringRes
        ), listener
    )
  }

  data class CheckListItem(@StringRes val text: Int) : ProgressView2ItemModel()

  /**
   * When no sizes are passed, width uses avatar_s and height uses avatar_m.
   */
  data class AnimationItem(
      val animation: Int,
      @DimenRes val width: Int = DimenIds.avatar_s,
      @DimenRes val height: Int = DimenIds.avatar_m
  ) : ProgressView2ItemModel()

  data class ImageItem(val source: ImageSource) : ProgressView2ItemModel() {

    /**
     * Wraps a drawable resource id as an ImageSource.Resource.
     */
    constructor(@DrawableRes resRef: Int) : this(ImageSource.Resource(resRef))
  }

  /**
   * Only text and listener must be given. The tag defaults to "button_tag_primary" and the style
   * defaults to LINK_ORANGE.
   */
  data class Button(
      val tag: String = "button_tag_primary",
      val text: TextWrapper,
      val style: ButtonStyle = ButtonStyle.LINK_ORANGE,
      // OPTIONAL
      val targetUrl: String? = null,
      // OPTIONAL
      @DrawableRes val iconLeft: Int? = null,
      val isEnabled: Boolean = true,
      val listener: ButtonListener
  ) : ProgressView2ItemModel() {

    interface ButtonListener {
      fun onClick(button: Button)
    }

    /**
     * Hands this button instance to its own listener, so the handler can read tag, style or
     * targetUrl.
     */
    fun notifyListener() = this.listener.onClick(this)

    @Keep
    enum class ButtonStyle {
      LINK_ORANGE, LINK_GREY, FILLED_ORANGE, FILLED_WHITE
    }

    companion object
  }

  /**
   * Equality and hashing are written by hand over button, icon, style and message. hintData is
   * left out, so two items that differ only there are equal.
   */
  class HintItem protected constructor() : ProgressView2ItemModel(), HintView.HintData.Listener {
    private var button: HintDefaults? = null
    private var icon: Int? = null
    private var style: HintView.HintStyle? = null
    private var message: TextWrapper? = null
    private var hintData: HintView.HintData? = null

    val hintView: HintView.HintData?
      get() = hintData

    /**
     * Button clicks coming from the hint are ignored.
     */
    override fun onButtonClicked(url: String?) {
      // nothing to do here
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is HintItem) return false
      return button == other.button && icon == other.icon && style == other.style && message == other.message
    }

    /**
     * Combines the same four fields as equals, with 0 for null and a factor of 31 per step. With
     * all fields null the result is 0.
     */
    override fun hashCode(): Int {
      var result = button?.hashCode() ?: 0
      result = result * 31 + (icon?.hashCode() ?: 0)
      result = result * 31 + (style?.hashCode() ?: 0)
      result = result * 31 + (message?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
      "HintItem(button=$button, icon=$icon, style=$style, message=$message)"

    class HintDefaults
  }
}
