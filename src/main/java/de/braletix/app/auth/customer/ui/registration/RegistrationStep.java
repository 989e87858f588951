/*
 * Names the two registration phases, LOAD_SETTINGS and SUBMIT, as enum constants.
 */
package de.braletix.app.auth.customer.ui.registration;

public enum RegistrationStep {
    LOAD_SETTINGS,
    SUBMIT,
}
