package pdf.pdfreader.viewer.editor.free.feature.pagemanager.data

import pdf.pdfreader.viewer.editor.free.R

/** The background colour of a new page (NONE keeps the page's own), with its swatch. */
enum class PageRGBColor(val r: Int, val g: Int, val b: Int, val color: Int) {
    NONE(255, 255, 255, R.color.page_color_white),
    WHITE(255, 255, 255, R.color.page_color_white),
    LIGHT_BLUE(220, 235, 250, R.color.page_color_light_blue),
    LIGHT_YELLOW(255, 248, 220, R.color.page_color_light_yellow),
    LIGHT_GREEN(225, 242, 228, R.color.page_color_light_green),
}
