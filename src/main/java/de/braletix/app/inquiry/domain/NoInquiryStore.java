/*
 * Single shared Failure for a missing inquiry store; the private constructor permits only
 * `instance`.
 */
package de.braletix.app.inquiry.domain;

import app.core.result.Failure;

public final class NoInquiryStore extends Failure {
    public static final NoInquiryStore instance = new NoInquiryStore();

    private NoInquiryStore() {
        // Prevent - Singleton
    }
}
