/*
 * A parsed update description: name, plan string and both plan variants, each possibly empty or
 * null.
 */
package upgrade.data

data class UpdateInfo(
    val name: String = "", val plan: String = "",
    val planA: PlanA? = null,
    val planB: PlanB? = null
)
