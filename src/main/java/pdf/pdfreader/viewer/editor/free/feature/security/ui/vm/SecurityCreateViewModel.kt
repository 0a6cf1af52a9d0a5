package pdf.pdfreader.viewer.editor.free.feature.security.ui.vm

import androidx.lifecycle.ViewModel

/** The question chosen on the security setup screen (100 to 105), saved with the password. */
class SecurityCreateViewModel : ViewModel() {
    var questionId = 100
}
