/*
 * Holds three named int constants, 0, 4 and 10, as compile-time values.
 */
package app.di13;

public class LayoutConstants {
    public static final int ZERO = 0;
    public static final int FOUR = 4;

    public static final int TEN = 10;
}
