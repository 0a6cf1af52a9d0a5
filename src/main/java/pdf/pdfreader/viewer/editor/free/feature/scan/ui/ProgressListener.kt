package pdf.pdfreader.viewer.editor.free.feature.scan.ui

/**
 * The adjust screen's progress callback that convert.opt.TaskProgress is built with (ImageAdjustActivity.saveAsPdf).
 * Nothing calls the callback, so it shows no member.
 */
interface ProgressListener
