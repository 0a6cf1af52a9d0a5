/*
 * Holds one selectable feature entry, where only isSelected can change.
 */
package settings

data class FeatureQuestionUnit(
    val serialNumber: Int,
    val icon: Int,
    val title: String,
    val eventName: String,
    var isSelected: Boolean = false
)
