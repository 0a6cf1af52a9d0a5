package pdf.pdfreader.viewer.editor.free.ui.frag;

import kotlinx.coroutines.JobSupport;

import pdf.pdfreader.viewer.editor.free.filemodule.FileJobHolder;

/**
 * When a() returns true, calls b(null) on the held job and clears the static field. Otherwise the
 * job stays in place.
 */
public final class CancelJobAction implements functions.SupplierFunction {

    @Override
    public final Object invoke() {

        JobSupport j = FileJobHolder.job;

        if (j != null) {

            if (j.a()) {

                JobSupport job = FileJobHolder.job;

                if (job != null) {
                    job.b(null);
                }

                FileJobHolder.job = null;
            }
        }

        return null;
    }
}
