package collections

import android.util.LongSparseArray

/** Returns an iterator over the keys of [array]. */
fun <T> keyIterator(array: LongSparseArray<T>): LongIterator {
    var index = 0

    return object : LongIterator() {
        /**
         * Reads the live array by position, so inserting or removing entries during iteration
         * shifts which key comes next.
         */
        override fun nextLong() = array.keyAt(index++)

        override fun hasNext(): Boolean = index < array.size()
    }
}
