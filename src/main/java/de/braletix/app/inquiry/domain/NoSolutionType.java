package de.braletix.app.inquiry.domain;

import solution.SolutionType;

public final class NoSolutionType extends SolutionType {

    public static final NoSolutionType INSTANCE = new NoSolutionType();

    /**
     * Private so INSTANCE remains the only object of this type.
     */
    private NoSolutionType() {
        super();
    }
}
