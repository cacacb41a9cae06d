package app.filter

/**
 * Maps an index to p1 / 3 using integer division, so 8 gives 2.
 */
object GridRowIndexMapper : kotlin.jvm.functions.Function1<Int, Int> {

    override fun invoke(p1: Int): Int {
        return divideByThree(p1)
    }

    fun divideByThree(p1: Int): Int {
        return p1 / 3
    }
}
