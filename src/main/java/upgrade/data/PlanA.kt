/*
 * The first update plan: a title and a list of UpdateItemA entries, defaulting to empty and null.
 */
package upgrade.data

import java.util.ArrayList

data class PlanA(
    val title: String = "",
    val list: ArrayList<UpdateItemA>? = null
)
