package tools

/**
 * The splash calls this once its layout is set, on every start path. Nothing in the program shows
 * what it bound, so it binds nothing.
 */
object DimensionBindings {
    @JvmStatic
    fun setupDimensionBindings() {}
}
