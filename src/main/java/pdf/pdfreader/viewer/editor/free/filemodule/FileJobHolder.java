package pdf.pdfreader.viewer.editor.free.filemodule;

import kotlinx.coroutines.JobSupport;

/** The running file job; CancelJobAction cancels it while it is active and clears it. */
public final class FileJobHolder {
    public static JobSupport job;
}
