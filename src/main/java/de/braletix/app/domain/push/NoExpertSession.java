/*
 * A single Failure value, reachable only through instance because the constructor is private.
 */
package de.braletix.app.domain.push;

import app.core.result.Failure;

public final class NoExpertSession extends Failure {

    public static final NoExpertSession instance = new NoExpertSession();

    private NoExpertSession() {}
}
