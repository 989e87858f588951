/*
 * Names the two states a claim ID screen can be in, SCANNER and FORM.
 */
package de.braletix.app.auth.customer.ui.claimid;

import android.annotation.SuppressLint;

@SuppressLint("MissingKeepAnnotation")
public enum ClaimIdStep {
    SCANNER,
    FORM,
}
