/*
 * Defines a Failure subtype with one shared INSTANCE; the private constructor stops other code
 * from creating more.
 */
package de.braletix.app.inquiry.domain;

import app.core.result.Failure;

public final class NoSolutionType extends Failure {

    public static final NoSolutionType INSTANCE = new NoSolutionType();

    private NoSolutionType() {
        super();
    }
}
