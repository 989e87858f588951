/*
 * Holds the root of a LongTree, widening int keys to long on get and put, and returns this same
 * map when a put leaves the root unchanged.
 */
package persistentmap;

/**
 * Immutable map from int keys, backed by a balanced tree.
 */
final class LongTreeMap<V> {
  /**
   * One shared empty instance serves every value type.
   */
  private static final LongTreeMap EMPTY = new LongTreeMap(LongTree.EMPTY);

  private final LongTree<V> root;

  public static <V> LongTreeMap<V> empty() {
    return EMPTY;
  }

  private LongTreeMap(LongTree<V> root) {
    this.root = root;
  }

  private LongTreeMap<V> withRoot(LongTree<V> newRoot) {
    if (newRoot == this.root) {
      return this;
    }
    return new LongTreeMap<V>(newRoot);
  }

  public V get(int key) {
    return this.root.find(key);
  }

  public LongTreeMap<V> put(int key, V value) {
    return withRoot(this.root.put(key, value));
  }

}
