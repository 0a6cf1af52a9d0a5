/*
 * Feeds an existing file on disk to the Android print framework. onLayout reports a document named
 * after the file, with an unknown page count. onWrite copies the file's bytes into the destination
 * descriptor on the shared IO executor. A cancel listener registered in onWrite sets the volatile
 * cancelled flag, and the copy loop checks it between chunks. The flag is never reset, so once it
 * is set, every later write on this adapter also ends as cancelled.
 */
package app.folderlist;

import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import pdf.pdfreader.viewer.editor.free.utils.AppExecutors;

public final class FilePrintAdapter extends PrintDocumentAdapter {
    public final String filePath;
    /**
     * Fixed at 1, so the mode > 0 test in onLayout always passes and only the path check decides.
     */
    public final int mode = 1;
    /**
     * The cancel listener writes this flag and the executor thread reads it, which is why it is
     * volatile.
     */
    public volatile boolean cancelled = false;

    public FilePrintAdapter(String path) {
        this.filePath = path;
    }

    @Override
    public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes,
                         CancellationSignal cancellationSignal,
                         LayoutResultCallback callback, Bundle metadata) {
        if (cancellationSignal.isCanceled()) {
            callback.onLayoutCancelled();
            return;
        }

        // 尝试从文件名获取目标文件信息
        if (mode > 0 && !TextUtils.isEmpty(filePath)) {
            // A path that does not exist still gets a layout result, just under the fallback name.
            // The failure only surfaces in onWrite, when opening the FileInputStream throws and
            // onWriteFailed is reported.
            File file = new File(filePath);
            String fileName = kotlin.collections.i_2.k("Q3InbhJSCXNCbBMuQmRm", "HA3Nfl94");
            if (file.exists()) {
                fileName = file.getName();
            }

            PrintDocumentInfo info = new PrintDocumentInfo.Builder(fileName)
                    .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT) // 指定内容为文档
                    .setPageCount(PrintDocumentInfo.PAGE_COUNT_UNKNOWN) // 暂未知道PDF页数
                    .build();
            // Passing true reports the layout as changed on every call, even when the attributes
            // are the same as before.
            callback.onLayoutFinished(info, true);
            return;
        }

        // Reached only when filePath is null or empty.
        callback.onLayoutFailed(kotlin.collections.i_2.k("CGEKZXhjN3UadHNpByA_ZSdvLg==", "84zSCkiR"));
    }

    @Override
    public void onWrite(PageRange[] pages, ParcelFileDescriptor destination,
                        CancellationSignal cancellationSignal,
                        WriteResultCallback callback) {
        // 设置取消监听器
        cancellationSignal.setOnCancelListener(new CancellationSignal.OnCancelListener() {
            @Override
            public void onCancel() {
                cancelled = true;
            }
        });

        // Copying runs on the executor, so onWrite returns at once and the outcome arrives later
        // through the callback from that thread.
        AppExecutors.getInstance().ioExecutor.execute(new Runnable() {
            @Override
            public final void run() {
                InputStream inputStream = null;
                OutputStream outputStream = null;

                try {
                    inputStream = new FileInputStream(filePath);
                    outputStream = new FileOutputStream(destination.getFileDescriptor());

                    byte[] buffer = new byte[4096];
                    int bytesRead;
                    // The loop ends when read returns -1 at end of file. Example: a 10,000-byte
                    // file is copied in chunks of 4096, 4096 and 1808 bytes.
                    while ((bytesRead = inputStream.read(buffer)) > 0) {
                        // A cancelled job stops copying and reports the cancellation
                        if (cancelled) {
                            kotlin.collections.i_2.k("GXlgcjxuGEEFYRV0NXI=", "MIuKXpfP");
                            kotlin.collections.i_2.k("O25ncjx0CTpBaRZDMW4WZThlZA==", "KvyeRETG");
                            if (callback != null) {
                                callback.onWriteCancelled();
                            }
                            // Returning from inside the try still runs the finally block, so both
                            // streams are closed before the task ends, and onWriteFinished is
                            // skipped.
                            return;
                        }
                        outputStream.write(buffer, 0, bytesRead);
                    }

                } catch (Exception e) {
                    if (callback != null) {
                        callback.onWriteFailed(kotlin.collections.i_2.k("CmETbBZkV3RYIBByW3RTIDVhHGEu", "ZkLzsw73"));
                    }

                    e.printStackTrace();
                    // This return skips onWriteFinished, so a failed copy reports only
                    // onWriteFailed.
                    return;
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    if (outputStream != null) {
                        try {
                            outputStream.flush();
                            outputStream.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                if (callback != null) {
                    // ALL_PAGES is reported whatever pages were requested, because the copy
                    // ignores the requested ranges.
                    callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
                }
            }
        });
    }
}
