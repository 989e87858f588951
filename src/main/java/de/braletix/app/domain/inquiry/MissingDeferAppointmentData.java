package de.braletix.app.domain.inquiry;

import app.core.result.Failure;

/**
 * Failure type whose constructor is private, so only this class can create instances.
 */
public final class MissingDeferAppointmentData extends Failure {

    static {
        new MissingDeferAppointmentData();
    }

    /**
     * Private, and the instance made by the static initializer is not kept anywhere.
     */
    private MissingDeferAppointmentData() {}
}
