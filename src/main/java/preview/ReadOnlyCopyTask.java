package preview;

import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import pdf.pdfreader.viewer.editor.free.R;
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity;
import util.ToastUtil;

/**
 * Copies a document that cannot be written into the program's own documents folder and opens
 * the copy for editing in a new reading screen, which takes this one's place.
 */
public final class ReadOnlyCopyTask implements Runnable {
    private final ReaderPreviewActivity activity;
    private final int kind;

    public ReadOnlyCopyTask(ReaderPreviewActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        File source = new File(activity.filePath);
        File folder = new File(activity.getFilesDir(), "copies");
        File copy = new File(folder, source.getName());
        boolean copied = false;
        try {
            folder.mkdirs();
            try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(copy)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
            }
            copied = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        final boolean done = copied;
        activity.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                activity.dismissDialog(activity.loadingDialog);
                if (!done) {
                    ToastUtil.show(activity, activity.getString(R.string.reader_file_corrupt_cannot_open));
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.fromFile(copy), activity, ReaderPreviewActivity.class);
                intent.putExtra("show_pdf", new PdfPreviewEntity(copy));
                intent.putExtra("edit", true);
                intent.putExtra("from", activity.fromSource);
                activity.startActivity(intent);
                activity.finish();
            }
        });
    }
}
