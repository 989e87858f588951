/*
 * A single Failure value, reachable only through instance because the constructor is private.
 */
package de.braletix.app.domain.push;

import app.core.result.Failure;

public final class CallSdkNotInitialized extends Failure {

    public static final CallSdkNotInitialized instance = new CallSdkNotInitialized();

    private CallSdkNotInitialized() {}
}
