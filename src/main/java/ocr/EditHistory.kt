package ocr

class EditHistory {
    data class VersionState(
        val imagePath: String,
        val jsonPath: String,
        val uniqueName: String
    )

    @JvmField
    val items = ArrayList<VersionState>()
    @JvmField
    var index = -1

    @JvmField
    var path: String? = null

    fun push(version:VersionState,truncateRedo:Boolean){
        if(truncateRedo && index in 0 until items.size){
            while(items.size-1> index){
                items.removeAt(items.size-1)
            }
        }
        items.add(version)
        index = items.lastIndex
    }
    val canRedo:Boolean
        get() = index in 0 until items.lastIndex
}
