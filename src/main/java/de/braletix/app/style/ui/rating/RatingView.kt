package de.braletix.app.style.ui.rating

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatRatingBar
import com.google.android.material.textview.MaterialTextView
import di.LayoutIds
import di.StyleableIds
import di.ViewIds

/**
 * A view to display a rating value, including stars and an optional text
 * display.
 *
 * Attributes:
 *   * value - the rating value to display
 *   * step - the step size of the rating (allows half stars)
 *   * stars - the maximum displayed rating
 *   * size - the size of the rating stars
 *   * displayReviewsCount - if the reviews count text should be displayed
 */

class RatingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val SIZE_SMALL = 0
        private const val SIZE_BIG = 1
    }

    private val starBar: AppCompatRatingBar
    private val ratingText: MaterialTextView
    private val starBar24: AppCompatRatingBar
    private val ratingText24: MaterialTextView
    private val reviewsCountText : MaterialTextView

    init {
        // Inflating with this as the parent attaches the layout to this view and returns this, so
        // the cast holds.
        val root = View.inflate(context, LayoutIds.rating_view, this) as RatingView
        starBar = root.findViewById(ViewIds.stars)
        ratingText = root.findViewById(ViewIds.rating)
        starBar24 = root.findViewById(ViewIds.stars24)
        ratingText24 = root.findViewById(ViewIds.rating24)
        reviewsCountText = root.findViewById(ViewIds.ratingCount)

        orientation = HORIZONTAL

        // With null attrs the getters return the given defaults. The TypedArray must be recycled
        // once everything has been read, so recycle() stays last.
        context.obtainStyledAttributes(attrs, StyleableIds.RatingView, defStyleAttr, 0).apply {

            val defaultValue = 0f
            val ratingValue = getFloat(StyleableIds.RatingView_value, defaultValue)
            // The stars snap to multiples of the step. For example, a step of 0.5 shows 3.7 as 3.5
            // stars.
            val ratingStep = getFloat(StyleableIds.RatingView_step, 0.1f) // Default is step size of 0.1.
            val ratingStars = getInt(StyleableIds.RatingView_stars, 5) // Default is 5 stars.
            val size = getInt(StyleableIds.RatingView_size, SIZE_SMALL) // Default is small.
            val reviewsCountVisible = getBoolean(StyleableIds.RatingView_displayReviewsCount, false) // Default is not shown.

            // The size first: it shows the text, which setRating then hides for no rating.
            setSize(size)
            setRating(ratingValue)
            setStepSize(ratingStep)
            setVisibleStars(ratingStars)
            setReviewsCountVisible(reviewsCountVisible)

            starBar.setIsIndicator(true)

            recycle()
        }
    }

    private fun setReviewsCountVisible(visible : Boolean) {
        if (visible) {
            reviewsCountText.visibility = View.VISIBLE
        } else {
            reviewsCountText.visibility = View.GONE
        }
    }

    private fun setSize(size : Int) {
        // Any size value other than SIZE_BIG falls back to the small bar and text.
        if (size == SIZE_BIG) {
            starBar.visibility = View.GONE
            ratingText.visibility = View.GONE

            starBar24.visibility = View.VISIBLE
            ratingText24.visibility = View.VISIBLE
        } else {
            starBar.visibility = View.VISIBLE
            ratingText.visibility = View.VISIBLE

            starBar24.visibility = View.GONE
            ratingText24.visibility = View.GONE
        }
    }

    /**
     * Both bars get the step, so switching size keeps the same rounding.
     */
    private fun setStepSize(stepSize : Float) {
        starBar.stepSize = stepSize
        starBar24.stepSize = stepSize
    }

    private fun setVisibleStars(stars : Int) {
        starBar.numStars = stars
        starBar24.numStars = stars
    }

    fun setRating(rating : Float) {
        // Set the rating values.
        starBar.rating = rating
        // The text is the raw float, so 4f shows as "4.0" and is not rounded to the step.
        ratingText.text = rating.toString()
        starBar24.rating = rating
        ratingText24.text = rating.toString()

        // Display the text if there is a rating.
        val shownText = if (starBar24.visibility == View.VISIBLE) ratingText24 else ratingText
        shownText.visibility = if (rating == 0f) View.GONE else View.VISIBLE
    }
}
