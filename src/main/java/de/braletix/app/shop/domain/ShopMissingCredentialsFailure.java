package de.braletix.app.shop.domain;

import app.core.result.Failure;

public final class ShopMissingCredentialsFailure extends Failure {
    static {
        // The instance built here is not stored anywhere.
        new ShopMissingCredentialsFailure();
    }

    /**
     * Being private, this constructor can only be called from within this class.
     */
    private ShopMissingCredentialsFailure() {}
}
