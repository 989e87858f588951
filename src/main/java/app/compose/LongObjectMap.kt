/*
 * A map from Long keys to values, held in a key array kept sorted ascending and a values array
 * that runs parallel to it. Lookups use binary search and return null when a key is absent. put
 * never changes the current map: it builds new arrays without the null-valued entries and inserts
 * the new pair in key order. replaceIfPresent, in contrast, writes into this instance's own values
 * array.
 */
package app.compose

internal class LongObjectMap(private val size: Int, private val keys: LongArray, private val values: Array<Any?>) {
    private fun findIndex(key: Long): Int {

        var left = 0
        var right = size - 1

        // Empty and single-entry maps are answered without searching
        when (right) {
            -1 -> return -1
            0 -> return if (keys[0] == key) 0 else if (keys[0] > key) -2 else -1
        }

        while (true) {
            // A miss returns a negative number derived from where the search stopped; for keys
            // [10, 20, 30] and key 25 the search ends with left = 2 and returns -3.
            if (left > right) return -left - 1
            val mid = left + right ushr 1

            val diff = keys[mid] - key
            if (diff < 0) left = mid + 1
            else {
                // The loop reaches here only when diff is not negative, so a diff of zero means
                // the key was found.
                if (diff <= 0) return mid

                right = mid - 1
            }
        }
    }

    operator fun get(key: Long): Any? {
        val index = findIndex(key)
        // A key whose value was set to null reads the same as an absent key.
        return if (index >= 0) values[index] else null
    }

    // Returns a copy holding the non-null entries plus the new one, kept sorted by key
    fun put(key: Long, value: Any?): LongObjectMap {

        val size = size
        val values = values
        // The new size counts only entries whose value is not null, plus one for the new pair, so
        // null entries are dropped from the copy.
        val size2 = values.count { it != null } + 1

        val keys = LongArray(size2)
        val values2 = arrayOfNulls<Any>(size2)

        if (size2 > 1) {
            var j = 0

            var i: Int
            i = 0
            while (i < size2 && j < size) {
                val keyI = this.keys[j]
                val valueI = values[j]
                // At the first existing key larger than the new one, the new pair is written and
                // copying resumes below; for keys [10, 30] and put(20) the result is [10, 20, 30].
                if (keyI > key) {
                    keys[i] = key
                    values2[i] = value
                    i++
                    break
                } else {
                    if (valueI != null) {
                        keys[i] = keyI
                        values2[i] = valueI
                        i++
                    }
                }
                j++
            }
            // Every old entry was consumed before a larger key appeared, so the new pair belongs
            // last, as when putting 40 into [10, 30].
            if (j == size) {
                keys[size2 - 1] = key
                values2[size2 - 1] = value
            } else {
                while (i < size2) {
                    val keyJ = this.keys[j]
                    val valueJ = values[j]
                    if (valueJ != null) {
                        keys[i] = keyJ
                        values2[i] = valueJ
                        i++
                    }
                    j++
                }
            }
        } else {
            // With no non-null entries left, the copy holds only the new pair.
            keys[0] = key
            values2[0] = value
        }

        return LongObjectMap(size2, keys, values2)
    }

    fun replaceIfPresent(key: Long, value: Any?): Boolean {
        val index = this.findIndex(key)
        if (index < 0) return false
        // Changes this map in place, not a copy; storing null here leaves the key searchable, but
        // the next put drops it.
        values[index] = value
        return true
    }
}
