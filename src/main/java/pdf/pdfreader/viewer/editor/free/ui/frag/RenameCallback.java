package pdf.pdfreader.viewer.editor.free.ui.frag;

import messages.RenameEvent;

import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication;

/**
 * When a result arrives, posts a RenameEvent pairing the stored old name with newName through the
 * application instance.
 */
public final class RenameCallback extends tasks.BackgroundTask {

    public final String oldName;

    public RenameCallback(String oldName) {
        this.oldName = oldName;
    }

    @Override
    public void onResult(int result, String newName, boolean directory) {

        ReaderPdfApplication app =
                ReaderPdfApplication.getInstance();

        RenameEvent event =
                new RenameEvent(oldName, newName);

        app.post(event);
    }
}
