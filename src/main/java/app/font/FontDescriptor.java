package app.font;

/**
 * Describes a font by style and weight. Its Resolver turns such a descriptor into an object.
 */
public interface FontDescriptor {

    public interface Resolver {
        Object resolve(FontDescriptor fontDescriptor);
    }

    int getStyle();

    FontWeight getWeight();
}
