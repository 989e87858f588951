/*
 * Single shared Failure for a wrong inquiry type; only `instance` exists, so identity comparison
 * suffices.
 */
package de.braletix.app.inquiry.domain;

import app.core.result.Failure;

public final class WrongInquiryType extends Failure {
    public static final WrongInquiryType instance = new WrongInquiryType();

    private WrongInquiryType() {
        // Prevent - Singleton
    }
}
