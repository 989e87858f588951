/*
 * Each operation builds new nodes along one path and reuses the rest, so older trees stay valid.
 * put descends by relative key, then rebuilds the parents through withChildren, which calls of()
 * to rotate when one side reaches five times the size of the other.
 */
package persistentmap;

/**
 * Immutable balanced tree with long keys. Each node stores its key relative to its parent's key.
 */
final class LongTree<V> {
  /**
   * Shared size-0 node that stands in for every empty child. Its null children are never read,
   * because each method stops at size 0 first.
   */
  static final LongTree<Object> EMPTY = new LongTree<Object>();

  private final int size;

  private final long key;

  private final V value;

  private final LongTree<V> left;

  private final LongTree<V> right;

  /**
   * Rotations re-express each moved node's key relative to its new parent, so absolute keys are
   * kept. Example: with a left key of -4 under parent 10, the new root gets 10 + -4 = 6, and the
   * old parent becomes a child with key 4, still 10 in absolute terms.
   */
  private static <V> LongTree<V> of(long key, V value, LongTree<V> left, LongTree<V> right) {
    int leftSize = left.size;
    int rightSize = right.size;
    if (leftSize + rightSize > 1) {
      if (leftSize >= rightSize * 5) { // left too big
        LongTree<V> a = left.left;
        LongTree<V> bc = left.right;
        // A single rotation is enough when the inner grandchild is smaller than twice the outer
        // one; otherwise the inner grandchild is lifted to the top.
        if (bc.size < a.size * 2) { // single
          return new LongTree<V>(left.key + key, left.value, a,
            new LongTree<V>(-left.key, value, bc.withKey(bc.key + left.key), right));
        } else { // double
          LongTree<V> b = bc.left;
          LongTree<V> c = bc.right;
          return new LongTree<V>(left.key + bc.key + key, bc.value, new LongTree<V>(
              -bc.key, left.value, a, b.withKey(b.key + bc.key)), new LongTree<V>(
              -left.key - bc.key, value, c.withKey(c.key + bc.key + left.key), right));
        }
      } else if (rightSize >= leftSize * 5) { // right too big
        LongTree<V> bc = right.left;
        LongTree<V> a = right.right;
        if (bc.size < a.size * 2) {
          return new LongTree<V>(right.key + key, right.value, new LongTree<V>(-right.key,
              value, left, bc.withKey(bc.key + right.key)), a);
        } else {
          LongTree<V> b = bc.left;
          LongTree<V> c = bc.right;
          return new LongTree<V>(bc.key + right.key + key, bc.value, new LongTree<V>(
              -right.key - bc.key, value, left, b.withKey(b.key + bc.key + right.key)),
              new LongTree<V>(-bc.key, right.value, c.withKey(c.key + bc.key), a));
        }
      }
    }
    return new LongTree<V>(key, value, left, right);
  }

  private LongTree() {
    size = 0;
    key = 0;
    value = null;
    left = null;
    right = null;
  }

  private LongTree<V> withChildren(LongTree<V> l, LongTree<V> r) {
    if (l == left && r == right) {
      return this;
    }
    return LongTree.of(key, value, l, r);
  }

  private LongTree<V> withKey(long newKey) {
    // Returns the empty node as it is, so the shared empty node is never copied.
    if (size == 0 || newKey == key) {
      return this;
    }
    return new LongTree<V>(newKey, value, left, right);
  }


  private LongTree(long key, V value, LongTree<V> left, LongTree<V> right) {
    this.key = key;
    this.value = value;
    this.left = left;
    this.right = right;
    this.size = left.size + 1 + right.size;
  }

  V find(long lookup) {
    if (size == 0) {
      return null;
    }
    if (lookup < key) {
      // Each step subtracts the current key. Example: with root key 10 and the right child stored
      // as 5 (absolute 15), find(15) goes right with 5 and matches there.
      return left.find(lookup - key);
    } else if (lookup > key) {
      return right.find(lookup - key);
    } else {
      return value;
    }
  }


  LongTree<V> put(long newKey, V newValue) {
    if (size == 0) {
      // newKey is already relative to the parent, because each level subtracted its own key before
      // descending.
      return new LongTree<V>(newKey, newValue, this, this);
    }
    if (newKey < key) {
      return withChildren(left.put(newKey - key, newValue), right);
    } else if (newKey > key) {
      return withChildren(left, right.put(newKey - key, newValue));
    } else {
      if (newValue == value) {
        return this; // unchanged
      }
      return new LongTree<V>(newKey, newValue, left, right);
    }
  }

}
