/*
 * Shared Failure value for invalid inquiry form data; the private constructor keeps `instance` the
 * only object.
 */
package de.braletix.app.inquiry.domain;

import app.core.result.Failure;

public final class InvalidInquiryFormData extends Failure {
    public static final InvalidInquiryFormData instance = new InvalidInquiryFormData();

    private InvalidInquiryFormData() {
        // Prevent - Singleton
    }
}
