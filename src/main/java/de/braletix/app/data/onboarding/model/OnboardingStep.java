/*
 * Lists three onboarding steps; @Keep stops code shrinking from renaming them.
 */
package de.braletix.app.data.onboarding.model;

import androidx.annotation.Keep;

@Keep
public enum OnboardingStep {
  HOME_CONDITIONS,
  STORE_SELECTION,
  USER_INTEREST,
}
