/*
 * Tags for dialog interactions: status info, initial send or dismiss, and retry.
 */
package de.braletix.app.shared.participation.model;

import androidx.annotation.Keep;

@Keep
public enum WelteVelDialogInteractionTag {
  STATUS_INFO_BUTTON,
  INITIAL_SEND,
  INITIAL_DISMISS,
  ERROR_RETRY,
}
