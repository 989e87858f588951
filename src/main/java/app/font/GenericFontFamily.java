package app.font;

/**
 * A FontFamily subtype that passes null to its superclass constructor.
 */
public final class GenericFontFamily extends FontFamily {
    public GenericFontFamily() {
        super(null);
    }
}
