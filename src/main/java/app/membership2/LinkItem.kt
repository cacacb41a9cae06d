package app.membership2

/** An entry of a link list of the account tab: a link, the contact item or a link collection. */
interface LinkItem
