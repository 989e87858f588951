/*
 * Names the two login phases, LOAD_SETTINGS and LOGIN_USER, as enum constants.
 */
package de.braletix.app.auth.customer.ui.login;

public enum LoginStep {
    LOAD_SETTINGS,
    LOGIN_USER,
}
