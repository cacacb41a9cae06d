/*
 * Fixed lookup from lowercase full names to their capitalized display spelling, with accented
 * letters written as Unicode escapes.
 */
package app.search7

object SampleNameCatalog {
    val sampleNames: HashMap<String, String> = hashMapOf(
        "anna berger" to "Anna Berger",
        "max keller" to "Max Keller",
        "lena vogel" to "Lena Vogel",
        "diego ramirez" to "Diego Ram\u00edrez",
        "mateo gomez" to "Mateo G\u00f3mez",
        "sara nouri" to "Sara Nouri",
    )
}
