/*
 * Holds a single fixed int constant named SCREEN_LAYOUT for shared use.
 */
package app.resources;

public final class LayoutIds {

    public final static int SCREEN_LAYOUT = 2131493050;

}
