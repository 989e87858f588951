/*
 * Holds one int resource identifier, set once when the class initializes.
 */
package app.di12;

public final class Type0dResource {
    public static final int RESOURCE_ID;

    static {
        RESOURCE_ID = 2131558403;
    }

}
