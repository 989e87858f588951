/*
 * A font descriptor that can also supply an Android Typeface directly.
 */
package app.font;

import android.graphics.Typeface;

public interface TypefaceProvider extends FontDescriptor {

    Typeface getTypeface();
}
