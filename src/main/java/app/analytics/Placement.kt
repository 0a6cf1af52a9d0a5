/*
 * Singleton placement objects for analytics events; logFeatureUsed passes PlacementDefault, and
 * logEvent writes the placement's value under its key.
 */
package app.analytics

import kotlin.collections.i_2

abstract class Placement(val value: String) {
    val key: String = i_2.k("", "")

    object PlacementDefault: Placement(i_2.k("", ""))
    object PlacementBanner: Placement(i_2.k("", ""))
    object PlacementDialog: Placement(i_2.k("", ""))
    object PlacementSettings: Placement(i_2.k("", ""))
    object PlacementPaywall: Placement(i_2.k("", ""))
}
