/*
 * Shows a price split over four text views: pre-decimal part, decimals, currency and disclaimer
 * symbols. setPrice copies the parts of a Price into them. The separator is joined onto the
 * pre-decimal part.
 */
package de.braletix.app.style.ui.price

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import di.LayoutIds
import di.ViewIds
import price.Price

/**
 * Style specific view to display prices.
 */
class PriceView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

  private val preDecimalView: TextView
  private val decimalsView: TextView
  private val currencyView: TextView
  private val disclaimerView: TextView

  init {
    (View.inflate(context, LayoutIds.price_view, this) as PriceView).let { view ->
      preDecimalView = view.findViewById(ViewIds.preDecimal)
      decimalsView = view.findViewById(ViewIds.decimals)
      currencyView = view.findViewById(ViewIds.currency)
      disclaimerView = view.findViewById(ViewIds.disclaimerSymbols)
    }
    orientation = HORIZONTAL
  }


  fun setPrice(price: Price?) {
    // A null price returns at once and keeps whatever was shown before.
    price ?: return
    // Example: preDecimal "12" with separator "," shows "12,", and without a separator it shows
    // "12".
    preDecimalView.text = price.decimalSeparator?.let { "${price.preDecimal}$it" } ?: price.preDecimal
    // Null parts are skipped, so their views keep the earlier text rather than being cleared.
    price.decimals?.let { decimalsView.text = it }
    price.currency?.let { currencyView.text = it }
    price.disclaimerSymbols?.let { disclaimerView.text = it }
  }
}
