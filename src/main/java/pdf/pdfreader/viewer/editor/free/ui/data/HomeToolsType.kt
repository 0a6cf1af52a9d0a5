package pdf.pdfreader.viewer.editor.free.ui.data

/** The tools that the home screen's tool list offers; each row's type chooses the screen it opens. */
enum class HomeToolsType {
    img2pdf,
    scan2pdf,
    word2pdf,
    pdf2word,
    pdf2img,
    pdf2longImg,
    createPDF,
    createFolder,
    importFiles,
}
