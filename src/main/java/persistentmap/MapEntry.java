/*
 * Immutable key-value pair whose equals and hashCode are null-aware and compare both key and
 * value.
 */
package persistentmap;

import java.io.Serializable;

final class MapEntry<K, V> implements Serializable {
  public final K key;

  public final V value;

  public MapEntry(K k, V v) {
    this.key = k;
    this.value = v;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof MapEntry)) {
      return false;
    }
    MapEntry that = (MapEntry) o;
    return (this.key == null ? that.key == null : this.key.equals(that.key))
        && (this.value == null ? that.value == null : this.value.equals(that.value));
  }

  @Override
  public int hashCode() {
    // XOR of the key and value hashes, the rule java.util.Map.Entry uses, so equal entries get
    // equal hashes.
    return (this.key == null ? 0 : this.key.hashCode())
        ^ (this.value == null ? 0 : this.value.hashCode());
  }

  @Override
  public String toString() {
    return this.key + "=" + this.value;
  }
}
