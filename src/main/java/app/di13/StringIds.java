/*
 * Holds one int id constant, primary, which javac copies into any class reading it.
 */
package app.di13;

public final class StringIds {
    public static final int primary = 2131755008;
}
