/*
 * Enumerates two activation types, COUPON and QR, with no other state.
 */
package de.braletix.app.promotion.activation;

import android.annotation.SuppressLint;

@SuppressLint("MissingKeepAnnotation")
public enum ActivationType {

  COUPON,
  QR

}
