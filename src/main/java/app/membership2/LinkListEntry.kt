package app.membership2

/**
 * this holds information about a list of links
 */
data class LinkListEntry(
        val typename: String,
        val linksCollection: List<LinkItem>
) : MyAccountWidget {
    /**
     * Gives the same text a data class toString would, with each link printed by its own toString.
     */
    override fun toString(): String {
        return "LinkListEntry(typename=$typename, linksCollection=$linksCollection)"
    }
}
