package xml

/** Text output of an XML writer; text held back (such as a tag not yet closed) goes out on flushPending. */
class XmlWriter(@JvmField val out: StringBuilder = StringBuilder()) {
    @JvmField
    val pending = StringBuilder()

    fun flushPending() {
        out.append(pending)
        pending.setLength(0)
    }
}
