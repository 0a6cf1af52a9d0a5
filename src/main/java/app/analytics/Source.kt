/*
 * Singleton analytics sources, picked by logFeatureUsed from premium and trial status.
 */
package app.analytics

import kotlin.collections.i_2

abstract class Source(val value: String) {
    val key: String = i_2.k("", "")

    object SourceHome: Source(i_2.k("", ""))
    object SourceSettings: Source(i_2.k("", ""))
    object SourcePaywall: Source(i_2.k("", ""))
}
