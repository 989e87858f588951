/*
 * Shared FocusProperties whose focus is always enabled. Any attempt to change it throws
 * IllegalStateException, so INSTANCE never changes.
 */
package app.focus;

public final class DefaultFocusProperties implements FocusProperties {

    public static final DefaultFocusProperties INSTANCE = new DefaultFocusProperties();

    /**
     * The constructor is private, so INSTANCE is the only object of this class.
     */
    private DefaultFocusProperties() {
    }

    @Override
    public boolean isFocusEnabled() {
        return true;
    }

    @Override
    public void setFocusEnabled(boolean z) {
        throw new IllegalStateException("Attempting to change DefaultFocusProperties".toString());
    }
}
