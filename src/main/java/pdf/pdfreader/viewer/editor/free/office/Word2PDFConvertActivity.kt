package pdf.pdfreader.viewer.editor.free.office

import androidx.activity.ComponentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import convert.ConvertTask
import kotlin.jvm.internal.FunctionAdapter
import app.crash.AppLogger
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.data.FileRepository
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.observer.StorageFileObserver
import pdf.pdfreader.viewer.editor.free.utils.AppExecutors
import pdf.pdfreader.viewer.editor.free.utils.PdfFileHelper
import tasks.BackgroundAction
import java.util.ArrayList

class ConvertResultCallback(
    val name: String,
    val activity: Word2PDFConvertActivity,
    val pageCount: Int
) :
    ConvertTask.ResultCallback {
    override fun onResult(list: ArrayList<PdfPreviewEntity>) {
        var path = this.name
        if (list.isNotEmpty()) {
            path = list[0].path
        }
        StorageFileObserver.notifyFileCreated(
            ReaderPdfApplication.getInstance(),
            path, true
        )
        for (pdfPreviewEntity in list) {
            pdfPreviewEntity.page = pageCount
            AppLogger.getInstance().log("convert insert database id is:" + pdfPreviewEntity.id)
            FileRepository.insert(
                pdfPreviewEntity,
                null
            )
        }

        try {
            AppExecutors.get().executor.execute(BackgroundAction(4))
            PdfFileHelper.openPdf(
                activity,
                path,
                null
            )
        } finally {
            activity.converting = false
            activity.getMainHandler().post(PostConvertTask(0, activity, list))
        }
    }
}

class CreationExtrasProducer(val extrasProducer: (() -> CreationExtras)?, val activity: ComponentActivity) :
    () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}

class ViewModelStoreProducer(val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}

class ViewModelFactoryProducer(val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}

class LiveDataObserverWrapper(val function: (Any?) -> Unit) :
    Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        function(value)
    }

    override val functionDelegate: Function<*>
        get() = function

    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*> || other !is FunctionAdapter) return false
        return function == other.functionDelegate
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
