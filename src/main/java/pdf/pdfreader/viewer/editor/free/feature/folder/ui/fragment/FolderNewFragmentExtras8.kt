package pdf.pdfreader.viewer.editor.free.feature.folder.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class FolderNewFragmentExtras8(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val fragment: Fragment
) : Lambda<CreationExtras>(0), () -> CreationExtras {
    // Falls back to the activity's extras when no producer is given or it yields null.
    override fun invoke(): CreationExtras {
        // The producer is invoked on every call. The activity is touched only on null, and
        // requireActivity throws if the fragment is detached.
        return extrasProducer?.invoke()
            ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
