package display

/** Whether the open office document is drawn inverted (night reading); the page strip follows it. */
object DisplayMode {
    @JvmField
    var inverted = false
}
