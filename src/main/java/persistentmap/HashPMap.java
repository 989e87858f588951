/*
 * Persistent hash map that groups entries by key hashCode into PList buckets held in an immutable
 * LongTreeMap. put returns a new map that shares every untouched bucket with the old one. Keys
 * with equal hash codes share a bucket and are told apart by equals.
 */
package persistentmap;

public final class HashPMap<K, V> {
  private static final HashPMap EMPTY = new HashPMap(LongTreeMap.empty(), 0);

  private final LongTreeMap<PList<MapEntry<K, V>>> buckets;

  private final int size;

  public static <K, V> HashPMap<K, V> empty() {
    HashPMap<K, V> hashPMap = HashPMap.EMPTY;
    if (hashPMap == null) {
      HashPMap.$$$reportNull$$$0(0);
    }
    return hashPMap;
  }

  private PList<MapEntry<K, V>> bucket(int hashCode) {
    PList<MapEntry<K, V>> abstractPCollection = this.buckets.get(hashCode);
    if (abstractPCollection == null) {
      return PList.empty();
    }
    return abstractPCollection;
  }

  private static <K, V> int indexOf(PList<MapEntry<K, V>> pList, Object obj) {
    int pos = 0;
    while (pList != null && pList.size() > 0) {
      // Compares by key alone, so the index found is that key's entry whatever its value.
      if (pList.head.key.equals(obj)) {
        return pos;
      }
      pList = pList.tail;
      pos++;
    }
    return -1;
  }

  public V get(Object obj) {
    // A null key throws here, because hashCode is called on it.
    PList<MapEntry<K, V>> pList = bucket(obj.hashCode());
    while (pList != null && pList.size() > 0) {
      MapEntry<K, V> mapEntry = (MapEntry<K, V>) pList.head;
      if (mapEntry.key.equals(obj)) {
        return mapEntry.value;
      }
      pList = pList.tail;
    }
    return null;
  }

  public HashPMap<K, V> put(K k, V v) {
    PList<MapEntry<K, V>> bucket = bucket(k.hashCode());
    int size2 = bucket.size();
    int indexOf = indexOf(bucket, k);
    if (indexOf != -1) {
      // Replacing a key removes its old entry first, so each key appears at most once in its
      // bucket.
      bucket = bucket.removeAt(indexOf);
    }
    PList<MapEntry<K, V>> prepend = bucket.prepend(new MapEntry(k, v));
    // The size swaps the old bucket length for the new one. Example: with size 3 and the key
    // already in a bucket of 1, the result is 3 - 1 + 1 = 3; with a new key in an empty bucket, it
    // is 3 - 0 + 1 = 4.
    return new HashPMap<K, V>(this.buckets.put(k.hashCode(), prepend), (this.size - size2) + prepend.size());
  }

  private HashPMap(LongTreeMap<PList<MapEntry<K, V>>> longTreeMap, int i) {
    this.buckets = longTreeMap;
    this.size = i;
  }

  private static void $$$reportNull$$$0(int i) {
    Object[] objArr = new Object[2];
    objArr[0] = "kotlin/reflect/jvm/internal/pcollections/HashPMap";
    if (i != 1) {
      objArr[1] = "empty";
    } else {
      objArr[1] = "minus";
    }
    throw new IllegalStateException(String.format("@NotNull method %s.%s must not return null", objArr));
  }
}
