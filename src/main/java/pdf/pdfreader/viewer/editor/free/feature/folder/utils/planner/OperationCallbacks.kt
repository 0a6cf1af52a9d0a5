package pdf.pdfreader.viewer.editor.free.feature.folder.utils.planner

class OperationCallbacks
