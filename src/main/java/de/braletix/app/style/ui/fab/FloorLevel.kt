/*
 * Defines the four floors the picker supports. Each floor has a card position, a signed floor
 * number with the basement at -1, and the string resource for its label.
 */
package de.braletix.app.style.ui.fab

import android.annotation.SuppressLint
import androidx.annotation.StringRes
import di.StringIds

@SuppressLint("MissingKeepAnnotation")
enum class FloorLevel(val index: Int, val number: Int, @StringRes val textId: Int) {
    BASEMENT(0, -1, StringIds.basement),
    GROUND_FLOOR(1, 0, StringIds.groundFloor),
    FIRST_FLOOR(2, 1, StringIds.firstFloor),
    SECOND_FLOOR(3, 2, StringIds.secondFloor);

    companion object {
        /**
         * Null and unknown numbers both fall back to GROUND_FLOOR, so fromNumber(5) returns
         * GROUND_FLOOR.
         */
        fun fromNumber(number: Int?): FloorLevel = when (number) {
            FloorLevel.BASEMENT.number -> FloorLevel.BASEMENT
            FloorLevel.FIRST_FLOOR.number -> FloorLevel.FIRST_FLOOR
            FloorLevel.SECOND_FLOOR.number -> FloorLevel.SECOND_FLOOR
            FloorLevel.GROUND_FLOOR.number -> FloorLevel.GROUND_FLOOR
            else -> GROUND_FLOOR
        }
    }
}
