package xml

import writer.WriterState

/** Writes the parts of an element that depend on the writer's state: line breaks and the end. */
interface ElementWriter {
    fun writeLineBreak(i: XmlWriter, s: WriterState)
    fun writeEnd(i: XmlWriter, s: WriterState)
}
