/*
 * Enumerates four interaction tags: two status-info buttons and two error retries, kept by @Keep.
 */
package de.braletix.app.promotion.topcustomer;

import androidx.annotation.Keep;

@Keep
public enum TopCustomerInteractionTag {

  STATUS_INFO_BUTTON_PRIMARY,
  STATUS_INFO_BUTTON_SECONDARY,

  ERROR_SUBSCRIBE_CUSTOMER_CARD_RETRY,
  ERROR_SEND_LEGACY_CARD_INFO_RETRY

}
