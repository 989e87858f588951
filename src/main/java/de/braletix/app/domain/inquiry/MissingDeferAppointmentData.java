package de.braletix.app.domain.inquiry;

import app.core.result.Failure;

/**
 * Failure type whose constructor is private, so only this class can create instances.
 */
public final class MissingDeferAppointmentData extends Failure {

    public static final MissingDeferAppointmentData INSTANCE;

    static {
        INSTANCE = new MissingDeferAppointmentData();
    }

    /**
     * Private; the single instance made by the static initializer is kept in INSTANCE.
     */
    private MissingDeferAppointmentData() {}
}
