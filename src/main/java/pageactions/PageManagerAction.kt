package pageactions

/**
 * One change made in the page manager, kept by the engine core (ReaderPDFCore.addPageManagerAction)
 * so that the page list can be brought in line with it: [type] 1 insert ([count] pages at
 * [startIndex]), 2 delete ([positions]), 3 move ([fromIndex] to [toIndex]), 4 rotate and 5 page size
 * or colour (the pages in [positions]).
 */
class PageManagerAction {
    var type = 0
    var startIndex = 0
    var count = 0
    var fromIndex = 0
    var toIndex = 0
    var positions: List<Int>? = null
}
