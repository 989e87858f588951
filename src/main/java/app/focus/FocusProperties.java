/*
 * A single mutable flag that says whether focus is enabled.
 */
package app.focus;

public interface FocusProperties {

    boolean isFocusEnabled();

    void setFocusEnabled(boolean enabled);
}
