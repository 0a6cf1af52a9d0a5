/*
 * Supplies CreationExtras for building a ViewModel, preferring the caller's producer and otherwise
 * using the activity's default extras.
 */
package pdf.pdfreader.viewer.editor.free.feature.folder.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class DefaultCreationExtras6(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The activity is consulted only when no producer was passed in.
        extrasProducer?.invoke()?.let { return it }
        return activity.defaultViewModelCreationExtras
    }
}
