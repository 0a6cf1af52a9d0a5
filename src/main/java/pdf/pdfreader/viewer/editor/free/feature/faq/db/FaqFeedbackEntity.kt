package pdf.pdfreader.viewer.editor.free.feature.faq.db

/**
 * One answer's rating kept by the FAQ feedback database: the question's key, the rating's type and
 * the spare columns that the insert binding (app.ui.tasks.EntityBindingAdapter, kind 0) writes.
 */
class FaqFeedbackEntity {
    var id: Long = 0
    var questionKey: String? = null
    var feedbackType: Int = 0
    var extendedFieldsOne: String? = null
    var extendedFieldsTwo: String? = null
    var extendedFieldsThree: String? = null
    var fileCount: Int = 0
    var extendedIntFieldsTwo: Int = 0
    var extendedIntFieldsThree: Int = 0
    var isExtendedBooleanFieldsOne: Boolean = false
    var isExtendedBooleanFieldsTwo: Boolean = false
    var isExtendedBooleanFieldsThree: Boolean = false
}
