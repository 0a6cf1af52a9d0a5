package pdf.pdfreader.viewer.editor.free.feature.recycle.modle

import java.io.Serializable

/**
 * How the recycle bin lists its entries: the sort (0 by deletion time, 1 by name) and its
 * direction (0 newest first), which of the four document types show, and how many entries each
 * type has.
 */
class RecycleBinSortOrder : Serializable {
    var sortMode = 0
    var direction = 0
    var firstTypeChecked = true
    var secondTypeChecked = true
    var thirdTypeChecked = true
    var fourthTypeChecked = true
    var showName = true
    var showDate = true
    var showType = true
    var showSize = true
    var nameCount = 0
    var dateCount = 0
    var typeCount = 0
    var sizeCount = 0
}
