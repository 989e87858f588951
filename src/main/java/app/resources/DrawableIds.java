/*
 * Holds a single fixed int constant named LOGO_DRAWABLE for shared use.
 */
package app.resources;

public final class DrawableIds {

    public final static int LOGO_DRAWABLE = 2131165532;

}
