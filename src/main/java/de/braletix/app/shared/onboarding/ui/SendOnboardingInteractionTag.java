/*
 * Names the retry and cancel choices offered after a send onboarding error.
 */
package de.braletix.app.shared.onboarding.ui;

import androidx.annotation.Keep;

@Keep
public enum SendOnboardingInteractionTag {
    SEND_ONBOARDING_ERROR_RETRY,
    SEND_ONBOARDING_ERROR_CANCEL
}
