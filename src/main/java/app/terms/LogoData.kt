package app.terms

/** The address of the terms screen's logo. */
data class LogoData(val text: String)
