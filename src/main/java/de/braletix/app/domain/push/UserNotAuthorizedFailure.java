package de.braletix.app.domain.push;

import app.core.result.Failure;

/**
 * Failure if the current user is not allowed to perform some actions
 */
public final class UserNotAuthorizedFailure extends Failure {

    /**
     * The one instance; the private constructor keeps callers from making more.
     */
    public static final UserNotAuthorizedFailure instance = new UserNotAuthorizedFailure();

    private UserNotAuthorizedFailure() {}
}
