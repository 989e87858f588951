/*
 * Single shared Failure for missing inquiry form data; `instance` is the only object ever created.
 */
package de.braletix.app.inquiry.domain;

import app.core.result.Failure;

public final class NoInquiryFormData extends Failure {
    public static final NoInquiryFormData instance = new NoInquiryFormData();

    private NoInquiryFormData() {
        // Prevent - Singleton
    }
}
