package de.braletix.app.shop.domain;

import app.core.result.Failure;

public final class ShopMissingCredentialsFailure extends Failure {
    public static final ShopMissingCredentialsFailure INSTANCE;

    static {
        // The instance built here is stored in INSTANCE.
        INSTANCE = new ShopMissingCredentialsFailure();
    }

    /**
     * Being private, this constructor can only be called from within this class.
     */
    private ShopMissingCredentialsFailure() {}
}
