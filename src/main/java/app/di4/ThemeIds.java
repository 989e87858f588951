/*
 * Holds theme style resource ids: two constants are set statically and one is taken from R.style.
 */
package app.di4;

public final class ThemeIds {

  public static final int buttonStyle;

  public static final int dialogStyle;

  static {
    buttonStyle = 2131951948;
    dialogStyle = 2131951950;
  }

  public static final int bookletItem = de.braletix.app.R.style.BookletItem;
}
