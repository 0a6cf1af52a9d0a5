package pdf.pdfreader.viewer.editor.free.ui.frag;

import kotlinx.coroutines.JobSupport;

import pdf.pdfreader.viewer.editor.free.filemodule.FileJobHolder;

/**
 * When the held job is active, cancels it and clears the static field. Otherwise the
 * job stays in place.
 */
public final class CancelJobAction implements functions.SupplierFunction {

    @Override
    public final Object invoke() {

        JobSupport j = FileJobHolder.job;

        if (j != null) {

            if (j.isActive()) {

                JobSupport job = FileJobHolder.job;

                if (job != null) {
                    job.cancel(null);
                }

                FileJobHolder.job = null;
            }
        }

        return null;
    }
}
