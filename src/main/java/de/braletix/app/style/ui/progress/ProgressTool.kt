/*
 * Lists progress tools, each tied to an icon resource. The companion looks tools up by ordinal
 * index or picks one at random.
 */
package de.braletix.app.style.ui.progress

import android.annotation.SuppressLint
import app.injection.IconIds
import kotlin.random.Random

@Suppress("unused")
@SuppressLint("MissingKeepAnnotation")
enum class ProgressTool(val iconRes: Int) {
  HAMMER(IconIds.hammer),
  JACKHAMMER(IconIds.jackhammer),
  PAINT_ROLLER(IconIds.paint_roller),
  SCREWDRIVER(IconIds.screwdriver),
  WRENCH(IconIds.wrench);

  /**
   * Tools by animation level, in declaration order.
   */
  object Animation {
    fun secondLevel() = JACKHAMMER
  }

  companion object ToolLookup {
    /**
     * Gives null for a null index or one outside 0 until the number of tools.
     */
    fun fromIndex(index: Int?) =
      index?.let { values().getOrNull(it) }

    /**
     * The upper bound of nextInt is exclusive, so the index drawn always lies within the values.
     */
    fun random() = fromIndex(Random.nextInt(
      0,
      values().size
    )) ?: HAMMER
  }
}
