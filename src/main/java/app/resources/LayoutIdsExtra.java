/*
 * Holds a single fixed int constant named ITEM_LAYOUT for shared use.
 */
package app.resources;

public final class LayoutIdsExtra {

    public final static int ITEM_LAYOUT = 2131558415;

}
