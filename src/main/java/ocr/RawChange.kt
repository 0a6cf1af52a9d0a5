package ocr

data class RawChange(
        val origPos: Int,
        val delPart: String,
        val addPart: String
)
