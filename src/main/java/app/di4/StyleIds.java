/*
 * Holds style resource ids as int constants: three are set in the static block and one is read
 * from the app's R.style class.
 */
package app.di4;

public final class StyleIds {

    public static final int titleStyle;

    public static final int bodyStyle;

    public static final int captionStyle;

    static {
        titleStyle = 2131820546;
        bodyStyle = 2131820547;
        captionStyle = 2131820549;
    }

    public static final int bookletItemText = de.braletix.app.R.style.BookletItemText;
}
