/*
 * Binding adapter: the layout attribute "rating" calls RatingView.setRating.
 */
@file:JvmName("RatingBindings")

package rating

import androidx.databinding.BindingAdapter
import de.braletix.app.style.ui.rating.RatingView

@BindingAdapter("rating")
fun setRating(view: RatingView, rating: Float) {
    view.setRating(rating)
}
