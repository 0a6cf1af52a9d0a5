package slides

/** Part of the office stand-in: the slides of a slide show, read whole (all are loaded). */
class SlideListModel(val slides: List<String>) {
    val total: Int get() = slides.size

    fun loadedCount(): Int = slides.size

    fun getSlide(index: Int): String? = slides.getOrNull(index)
}
