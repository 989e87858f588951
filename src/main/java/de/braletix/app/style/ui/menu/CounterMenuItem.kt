/*
 * Presents a menu row made of an icon, a title and a counter bullet, inflated from a layout and
 * first filled from XML attributes when attrs is not null. Three properties let code change the
 * icon, the title and the bullet text later. Changing the bullet text goes through
 * updateBulletText, which decides from the old and new values whether the bullet is faded in,
 * hidden or just given new text.
 */
package de.braletix.app.style.ui.menu

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.setUiText
import app.binding.setVisibleAnimated
import com.google.android.material.textview.MaterialTextView
import di.LayoutIds
import di.StyleableIds
import di.ViewIds
import app.ui.extensions.fadeIn
import app.text.TextWrapper

class CounterMenuItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
  ConstraintLayout(context, attrs, defStyleAttr) {

  private val iconView: ImageView
  private val titleView: MaterialTextView
  private val bulletView: MaterialTextView

  var bulletText: String? = null
    set(value) {
      // This runs before the field is assigned, so inside updateBulletText the bulletText property
      // still holds the previous value, which the change check relies on.
      updateBulletText(value)
      field = value
    }

  var counterMenuIconId: Int? = null
    @DrawableRes set(value) {
      field = value
      // A null id leaves the currently shown icon unchanged.
      value?.let { iconId ->
        iconView.setImageResource(iconId)
      }
    }

  var counterMenuTitle: TextWrapper? = null
    set(value) {
      titleView.setUiText(value)
      field = value
    }

  init {
    View.inflate(context, LayoutIds.counter_menu_item, this)

    iconView = findViewById(ViewIds.icon)
    titleView = findViewById(ViewIds.title)
    bulletView = findViewById(ViewIds.bullet)

    if (attrs != null) {
      // The typed array is recycled once every attribute has been read.
      var ta = context.obtainStyledAttributes(attrs, StyleableIds.CounterMenuItem, 0, 0)
      iconView.setImageResource(
        ta.getResourceId(
          StyleableIds.CounterMenuItem_counterMenuIconId,
          0
        )
      )
      titleView.text = ta.getString(StyleableIds.CounterMenuItem_counterMenuTitle)
      bulletView.setBackgroundResource(
        ta.getResourceId(
          StyleableIds.CounterMenuItem_counterBulletBackground,
          0
        )
      )
      // Assigned through the property setter, so the XML bullet value goes through the same show
      // or hide logic as later updates.
      bulletText = ta.getString(StyleableIds.CounterMenuItem_bulletText)
      ta.recycle()
    }
  }

  private fun updateBulletText(value: String?) {
    // Example: going from "2" to "3" calls fadeIn, setting "3" again skips it, and null or "0"
    // hides the bullet. In every case the text is still written below.
    when (value != null && value != "0") {
      true -> {
        if (value != bulletText) {
          bulletView.fadeIn()
        }
      }

      false -> {
        bulletView.setVisibleAnimated(visible = false)
      }
    }
    bulletView.text = value
  }
}
