/*
 * Growable int buffer that stores flat records. addInsert appends three ints and addReplace
 * appends four. sort treats the whole buffer as three-int records and quicksorts them in place by
 * first value and then second value. pop removes the last int, one at a time.
 */
package app.layout

import app.util.failPrecondition

internal class IntRangeList(initialCapacity: Int) {
    private var data = IntArray(initialCapacity)
    private var count = 0

    fun get(index: Int): Int = data[index]

    fun size(): Int = count

    fun isNotEmpty(): Boolean = count != 0

    /**
     * The caller must check isNotEmpty first, because on an empty list count becomes -1 and the
     * read throws.
     */
    fun pop(): Int {
        count--
        return data[count]
    }

    /**
     * Stores start and end already shifted by count, so addInsert(2, 5, 4) appends 6, 9, 4.
     */
    fun addInsert(startIndex: Int, endIndex: Int, count: Int) {
        val insertPtr = this.count
        val newSize = insertPtr + 3

        // Doubles the capacity even when the record would exactly fit: with capacity 6 and count
        // 3, newSize 6 grows the array to 12.
        if (newSize >= data.size) {
            data = data.copyOf(data.size * 2)
        }

        data[insertPtr] = startIndex + count
        data[insertPtr + 1] = endIndex + count
        data[insertPtr + 2] = count

        this.count = newSize
    }

    fun addReplace(oldStart: Int, oldEnd: Int, newStart: Int, newEnd: Int) {
        val insertPtr = this.count
        val newSize = insertPtr + 4

        if (newSize >= data.size) {
            data = data.copyOf(data.size * 2)
        }

        data[insertPtr] = oldStart
        data[insertPtr + 1] = oldEnd
        data[insertPtr + 2] = newStart
        data[insertPtr + 3] = newEnd

        this.count = newSize
    }

    /**
     * Fails if any four-int replace record was added and the count is no longer a multiple of 3.
     */
    fun sort() {
        if (count % 3 != 0) {
            failPrecondition("Array size not a multiple of 3")
        }
        // high is the offset of the last record, so with 9 ints the sort runs over offsets 0 to 6.
        if (count > 3) sortRange(0, count - 3, 3)
    }

    private fun compareAt(i: Int, j: Int): Boolean {
        val d = data
        val a = d[i]
        val b = d[j]
        // Equal starts fall back to comparing ends, and ties count as "not greater", so equal
        // records move left of the pivot.
        return a < b || (a == b && d[i + 1] <= d[j + 1])
    }

    private fun swapEntries(i: Int, j: Int) {
        val d = data
        d.swap(i, j) // start
        d.swap(i + 1, j + 1) // end
        d.swap(i + 2, j + 2) // count
    }

    /**
     * Lomuto partition that steps by whole records and uses the record at high as the pivot, then
     * returns the pivot's final offset.
     */
    private fun partition(low: Int, high: Int, by: Int): Int {
        var i = low - by
        var j = low
        while (j < high) {
            if (compareAt(j, high)) {
                i += by
                swapEntries(i, j)
            }
            j += by
        }
        i += by
        swapEntries(i, high)
        return i
    }

    private fun sortRange(low: Int, high: Int, by: Int) {
        if (low < high) {
            val pi = partition(low, high, by)
            sortRange(low, pi - by, by)
            sortRange(pi + by, high, by)
        }
    }
}
