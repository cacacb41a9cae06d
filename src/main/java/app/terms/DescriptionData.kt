package app.terms

/** A paragraph of the membership terms. */
data class DescriptionData(val text: String)
