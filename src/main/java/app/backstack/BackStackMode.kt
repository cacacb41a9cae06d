package app.backstack

enum class BackStackMode {
    /**
     * All sections share one back stack and no per-section history is kept.
     */
    SINGLE_BACK_STACK,

    /**
     * With each section we keep a history for that section alone. On press of the system back button first the section
     * fragments get popped and then, at the section root, we pop sections based on their historic usage. Each section
     * appears only once in that history.
     */
    UNIQUE_TAB_HISTORY,

    /**
     * This mode differs from [UNIQUE_TAB_HISTORY] in that it preserves all elements and pops them on back press.
     */
    UNLIMITED_TAB_HISTORY
}
