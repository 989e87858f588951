package de.braletix.app.loyalty

import android.annotation.SuppressLint
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import garvilio.GarviLioCardFragment
import app.loyalty2.LoyaltyCardFragment as EmployeeCardFragment
import loyalty2.StringIds
import app.loyalty.card.LoyaltyCardFragment

/**
 * Customer card tab, that will be shown to the user, and the fragment used in the given tab.
 */
@SuppressLint("MissingKeepAnnotation")
enum class CustomerCardTab(
  @StringRes val titleRes: Int,
  @StringRes val descriptionRes: Int,
  val fragmentFactory: () -> Fragment
) {
  /**
   * titleRes becomes the toolbar's title when the tab is set up, and descriptionRes becomes the text of
   * the first tab.
   */
  LOYALTY_CARD_TAB(
    StringIds.loyaltyTitle,
    StringIds.loyaltyCardDescription,
    ::LoyaltyCardFragment
  ),
  /**
   * Uses the same title as the loyalty card; only the description differs.
   */
  EMPLOYEE_CARD_TAB(
    StringIds.loyaltyTitle,
    StringIds.employeeCardDescription,
    ::EmployeeCardFragment
  ),
  BUSINESS_LOYALTY_CARD_TAB(
    StringIds.garviLioCardTitle,
    StringIds.garviLioCardDescription,
    ::GarviLioCardFragment
  );
}
