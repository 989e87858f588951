/*
 * A Compose modifier element that takes a FocusRequesterHolder as its focus properties.
 */
package app.focus;

import androidx.compose.ui.Modifier;

public interface FocusModifier extends Modifier.Element {

    void setFocusProperties(FocusRequesterHolder properties);
}
