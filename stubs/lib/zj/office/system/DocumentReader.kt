package lib.zj.office.system

import android.util.Xml
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.util.Locale
import java.util.zip.ZipFile
import org.apache.poi.hslf.usermodel.HSLFSlideShow
import org.apache.poi.hslf.usermodel.HSLFTextShape
import org.apache.poi.hssf.usermodel.HSSFWorkbook
import org.apache.poi.hwpf.extractor.WordExtractor
import org.apache.poi.ss.usermodel.DataFormatter
import org.xmlpull.v1.XmlPullParser

/**
 * Stand-in for the office library's document readers. It reads the text of a document: Word and
 * text files as pages, slide shows one entry per slide, workbooks one entry per sheet (its rows,
 * cells split by tabs) with the sheet names in [titles]. The Open XML formats are read as zip and
 * XML; .doc, .xls and .ppt hand on to Apache POI.
 */
class DocumentReader(val path: String) {

    /** 0 Word or text, 1 workbook, 2 slide show. */
    val kind: Int
    val titles = ArrayList<String>()

    @Volatile
    var aborted = false

    init {
        kind = when (path.substringAfterLast('.', "").lowercase(Locale.ROOT)) {
            "xls", "xlsx", "xlt", "xltx", "xlsm", "xltm" -> 1
            "ppt", "pptx", "pot", "potx", "pps", "ppsx", "pptm" -> 2
            else -> 0
        }
    }

    fun abortReader() {
        aborted = true
    }

    fun read(): List<String> {
        val file = File(path)
        return when (file.extension.lowercase(Locale.ROOT)) {
            "docx", "dotx", "docm", "dotm" -> paginate(readDocx(file))
            "doc", "dot" -> paginate(FileInputStream(file).use { WordExtractor(it).text })
            "pptx", "potx", "ppsx", "pptm" -> readPptx(file)
            "ppt", "pot", "pps" -> readPpt(file)
            "xlsx", "xltx", "xlsm", "xltm" -> readXlsx(file)
            "xls", "xlt" -> readXls(file)
            else -> paginate(file.readText())
        }
    }

    /** Page breaks (form feed) end a page; otherwise a page holds [PAGE_LINES] lines. */
    private fun paginate(text: String): List<String> {
        val pages = ArrayList<String>()
        for (block in text.split('\u000c')) {
            val lines = block.split('\n')
            var i = 0
            do {
                pages.add(lines.subList(i, minOf(i + PAGE_LINES, lines.size)).joinToString("\n").trimEnd())
                i += PAGE_LINES
            } while (i < lines.size)
        }
        return pages
    }

    private fun readDocx(file: File): String {
        val text = StringBuilder()
        ZipFile(file).use { zip ->
            parse(zip.getInputStream(zip.getEntry("word/document.xml"))) { parser, event ->
                when {
                    event == XmlPullParser.TEXT && parser.text != null && inText -> text.append(parser.text)
                    event == XmlPullParser.START_TAG && parser.name == "w:t" -> inText = true
                    event == XmlPullParser.END_TAG && parser.name == "w:t" -> inText = false
                    event == XmlPullParser.START_TAG && parser.name == "w:tab" -> text.append('\t')
                    event == XmlPullParser.START_TAG && parser.name == "w:br" ->
                        text.append(if (parser.getAttributeValue(null, "w:type") == "page") '\u000c' else '\n')
                    event == XmlPullParser.END_TAG && parser.name == "w:p" -> text.append('\n')
                }
            }
        }
        return text.toString()
    }

    private fun readPptx(file: File): List<String> {
        val slides = ArrayList<String>()
        ZipFile(file).use { zip ->
            val names = zip.entries().toList().map { it.name }
                .filter { it.matches(Regex("ppt/slides/slide\\d+\\.xml")) }
                .sortedBy { it.filter(Char::isDigit).toInt() }
            for (name in names) {
                slides.add(xmlText(zip.getInputStream(zip.getEntry(name)), "a:t", "a:p"))
            }
        }
        return slides
    }

    private fun readPpt(file: File): List<String> = FileInputStream(file).use { input ->
        HSLFSlideShow(input).use { show ->
            show.slides.map { slide ->
                slide.shapes.filterIsInstance<HSLFTextShape>().joinToString("\n") { it.text }.trim()
            }
        }
    }

    private fun readXlsx(file: File): List<String> {
        val sheets = ArrayList<String>()
        ZipFile(file).use { zip ->
            val shared = ArrayList<String>()
            zip.getEntry("xl/sharedStrings.xml")?.let { entry ->
                val item = StringBuilder()
                parse(zip.getInputStream(entry)) { parser, event ->
                    when {
                        event == XmlPullParser.TEXT && inText -> item.append(parser.text)
                        event == XmlPullParser.START_TAG && parser.name == "t" -> inText = true
                        event == XmlPullParser.END_TAG && parser.name == "t" -> inText = false
                        event == XmlPullParser.END_TAG && parser.name == "si" -> {
                            shared.add(item.toString()); item.setLength(0)
                        }
                    }
                }
            }
            parse(zip.getInputStream(zip.getEntry("xl/workbook.xml"))) { parser, event ->
                if (event == XmlPullParser.START_TAG && parser.name == "sheet") titles.add(parser.getAttributeValue(null, "name"))
            }
            for (i in titles.indices) {
                val entry = zip.getEntry("xl/worksheets/sheet${i + 1}.xml") ?: continue
                val rows = StringBuilder()
                var type: String? = null
                var value = StringBuilder()
                parse(zip.getInputStream(entry)) { parser, event ->
                    when {
                        event == XmlPullParser.START_TAG && parser.name == "c" -> {
                            type = parser.getAttributeValue(null, "t"); value = StringBuilder()
                        }
                        event == XmlPullParser.START_TAG && (parser.name == "v" || parser.name == "t") -> inText = true
                        event == XmlPullParser.END_TAG && (parser.name == "v" || parser.name == "t") -> inText = false
                        event == XmlPullParser.TEXT && inText -> value.append(parser.text)
                        event == XmlPullParser.END_TAG && parser.name == "c" -> {
                            if (rows.isNotEmpty() && rows.last() != '\n') rows.append('\t')
                            rows.append(if (type == "s") shared[value.toString().toInt()] else value)
                        }
                        event == XmlPullParser.END_TAG && parser.name == "row" -> rows.append('\n')
                    }
                }
                sheets.add(rows.toString().trimEnd())
            }
        }
        return sheets
    }

    private fun readXls(file: File): List<String> = FileInputStream(file).use { input ->
        HSSFWorkbook(input).use { book ->
            val formatter = DataFormatter()
            (0 until book.numberOfSheets).map { i ->
                val sheet = book.getSheetAt(i)
                titles.add(sheet.sheetName)
                sheet.joinToString("\n") { row -> row.joinToString("\t") { formatter.formatCellValue(it) } }
            }
        }
    }

    private var inText = false

    private fun parse(input: InputStream, onEvent: (XmlPullParser, Int) -> Unit) {
        input.use {
            val parser = Xml.newPullParser()
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
            parser.setInput(it, "UTF-8")
            inText = false
            var event = parser.eventType
            while (event != XmlPullParser.END_DOCUMENT) {
                if (aborted) throw InterruptedException()
                onEvent(parser, event)
                event = parser.next()
            }
        }
    }

    /** The text of the [textTag] elements, one line for each [paragraphTag]. */
    private fun xmlText(input: InputStream, textTag: String, paragraphTag: String): String {
        val text = StringBuilder()
        parse(input) { parser, event ->
            when {
                event == XmlPullParser.TEXT && inText -> text.append(parser.text)
                event == XmlPullParser.START_TAG && parser.name == textTag -> inText = true
                event == XmlPullParser.END_TAG && parser.name == textTag -> inText = false
                event == XmlPullParser.END_TAG && parser.name == paragraphTag -> text.append('\n')
            }
        }
        return text.toString().trim()
    }

    companion object {
        const val PAGE_LINES = 40
    }
}
