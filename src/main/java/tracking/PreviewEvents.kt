package tracking

/**
 * The source types of the demo files whose first show in the home list is logged already:
 * FolderAdapter logs each type once per run.
 */
object PreviewEvents {
    @JvmField
    val loggedTypes: Lazy<MutableSet<String>> = lazy { HashSet<String>() }
}
