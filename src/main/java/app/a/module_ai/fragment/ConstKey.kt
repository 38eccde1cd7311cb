package app.a.module_ai.fragment

/**
 * SPUtils keys of the AI screens.
 */
object ConstKey {
    /** Set once the user has no free AI times left. */
    const val IS_SHOW_FREE_COIN = "is_show_free_coin"
}
