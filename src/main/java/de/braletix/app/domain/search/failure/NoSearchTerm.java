/*
 * A single Failure value, reachable only through instance because the constructor is private.
 */
package de.braletix.app.domain.search.failure;

import app.core.result.Failure;

public final class NoSearchTerm extends Failure {

    public static final NoSearchTerm instance = new NoSearchTerm();

    private NoSearchTerm() {}
}
