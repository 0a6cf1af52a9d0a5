package pdf.pdfreader.viewer.editor.free.feature.security.ui.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import pdf.pdfreader.viewer.editor.free.feature.security.data.SecurityOption

/** The question chosen on the security setup screen (100 to 105) and the questions offered. */
class SecurityCreateViewModel : ViewModel() {
    var questionId = 100

    val selectedQuestion: Int
        get() = questionId

    val questionList = MutableLiveData<List<SecurityOption>>((100..105).map { SecurityOption(it) })
}
