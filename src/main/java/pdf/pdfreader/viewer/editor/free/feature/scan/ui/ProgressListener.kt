package pdf.pdfreader.viewer.editor.free.feature.scan.ui

/**
 * The adjust screen's progress callback that convert.opt.TaskProgress is built with. Nothing in
 * the tree builds a TaskProgress or calls the callback, so it shows no member.
 */
interface ProgressListener
