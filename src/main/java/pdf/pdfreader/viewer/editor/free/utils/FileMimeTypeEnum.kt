/*
 * Pairs each file type the app names with one MIME type string and one file name suffix, held as
 * constant enum properties.
 */
package pdf.pdfreader.viewer.editor.free.utils

/**
 * Neither property is unique: XLS and XLT, DOC and DOT, and PPT, POT and PPA share a MIME type,
 * while TXT and TXT_2 share the .txt suffix, so matching on a single property can fit several
 * constants.
 */
enum class FileMimeTypeEnum(val mimeType: String, val nameSuffix: String) {
    PDF("application/pdf", ".pdf"),
    XLSX("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", ".xlsx"),
    XLTX("application/vnd.openxmlformats-officedocument.spreadsheetml.template", ".xltx"),
    XLSM("application/vnd.ms-excel.sheet.macroenabled.12", ".xlsm"),
    XLTM("application/vnd.ms-excel.template.macroenabled.12", ".xltm"),
    XLS("application/vnd.ms-excel", ".xls"),
    XLT("application/vnd.ms-excel", ".xlt"),
    CSV("text/csv", ".csv"),
    DOCX("application/vnd.openxmlformats-officedocument.wordprocessingml.document", ".docx"),
    DOTX("application/vnd.openxmlformats-officedocument.wordprocessingml.template", ".dotx"),
    DOTM("application/vnd.ms-word.template.macroenabled.12", ".dotm"),
    DOC("application/msword", ".doc"),
    DOT("application/msword", ".dot"),
    PPT("application/vnd.ms-powerpoint", ".ppt"),
    POT("application/vnd.ms-powerpoint", ".pot"),
    PPA("application/vnd.ms-powerpoint", ".ppa"),
    PPTX("application/vnd.openxmlformats-officedocument.presentationml.presentation", ".pptx"),
    PPTM("application/vnd.ms-powerpoint.presentation.macroenabled.12", ".pptm"),
    POTX("application/vnd.openxmlformats-officedocument.presentationml.template", ".potx"),
    POTM("application/vnd.ms-powerpoint.template.macroenabled.12", ".potm"),
    JPEG("image/jpeg", ".jpeg"),
    PNG("image/png", ".png"),
    WEBP("image/webp", ".webp"),
    DNG("image/x-adobe-dng", ".dng"),
    TXT("text/plain", ".txt"),
    /**
     * Same suffix as TXT with a different MIME type, so both MIME strings map to .txt.
     */
    TXT_2("application/txt", ".txt"),

    }
