/*
 * The second update plan, which carries only an optional Language map.
 */
package upgrade.data

data class PlanB(
    val lan: Language? = null
)
