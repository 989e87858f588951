/*
 * Holds a single fixed int id, appName, as a literal with no link to any R class.
 */
package ids;

public final class StringIds {
    public static final int appName = 2131755014;
}
