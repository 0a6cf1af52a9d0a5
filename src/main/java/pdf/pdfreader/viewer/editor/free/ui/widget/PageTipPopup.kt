package pdf.pdfreader.viewer.editor.free.ui.widget

/** The office reader's page tip popup; OfficeReaderActivity keeps a slot for one (pageTipPopup), which nothing fills yet. */
class PageTipPopup
