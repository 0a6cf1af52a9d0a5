package lib.zj.office.system;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import java.util.List;
import lib.zj.office.pg.control.Presentation;
import lib.zj.office.ss.control.ExcelView;
import lib.zj.office.wp.control.Word;
import officerender.LayoutListener;
import ui.FindHelper;

/**
 * Stand-in for the office library's document control. openFile reads the document with
 * {@link DocumentReader} on a worker thread and builds its view on the main thread: {@link Word}
 * for Word and text files, {@link Presentation} for slide shows, {@link ExcelView} for workbooks.
 * Then it tells the host (openFileFinish; once laid out onLayoutFinished and updateToolbarStatus);
 * a file that can't be read goes to the host's onError with code 0. Rendering, editing and the
 * library's other actions are not rebuilt: actionEvent and getActionValue know no action.
 */
public class OfficeController {
    public final OfficeHostCallback host;
    public DocumentReader reader;
    public LayoutListener layoutListener;
    /** The host's reader settings (the office AI reader hands them in); the stand-in reads none of them. */
    public settings.ReaderSettings settings;
    /** The host's password request for encrypted documents; the stand-in opens none, so it is never asked. */
    public password.PasswordCallback passwordCallback;
    private View view;
    private String filePath;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Finder finder = new Finder();

    public OfficeController(OfficeHostCallback host) {
        this.host = host;
    }

    public View getView() {
        return view;
    }

    public DocumentReader getReader() {
        return reader;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String path) {
        filePath = path;
    }

    public void openFile(String path) {
        filePath = path;
        DocumentReader documentReader = new DocumentReader(path);
        reader = documentReader;
        if (layoutListener != null) layoutListener.onLayoutStarted();
        new Thread(() -> {
            try {
                List<String> pages = documentReader.read();
                mainHandler.post(() -> {
                    if (documentReader.getAborted()) return;
                    Activity context = host.getActivity();
                    View documentView;
                    if (documentReader.getKind() == 1) {
                        documentView = new ExcelView(context, this, documentReader.getTitles(), pages);
                    } else if (documentReader.getKind() == 2) {
                        documentView = new Presentation(context, this, pages);
                    } else {
                        documentView = new Word(context, this, pages);
                    }
                    Integer background = host.getViewBackgroundColor();
                    if (background != null) documentView.setBackgroundColor(background);
                    view = documentView;
                    host.openFileFinish(0);
                    documentView.post(() -> {
                        if (layoutListener != null) layoutListener.onLayoutFinished();
                        host.onLayoutFinished();
                        host.updateToolbarStatus();
                    });
                });
            } catch (Throwable e) {
                if (!documentReader.getAborted()) mainHandler.post(() -> host.onError(0, e));
            }
        }).start();
    }

    public FindHelper getSearchController() {
        return finder;
    }

    public void actionEvent(int actionId, Object data) {
    }

    public Object getActionValue(int actionId) {
        return null;
    }

    public void dispose() {
        if (reader != null) reader.abortReader();
        mainHandler.removeCallbacksAndMessages(null);
        view = null;
    }

    /** Searches the text of the shown document, from the current page on. */
    private class Finder implements FindHelper {
        private String query = "";

        @Override
        public boolean find(String text) {
            query = text;
            PagedTextView pages = pages();
            return pages != null && pages.find(text, true, true);
        }

        @Override
        public boolean findForward() {
            PagedTextView pages = pages();
            return pages != null && !query.isEmpty() && pages.find(query, true, false);
        }

        @Override
        public boolean findBackward() {
            PagedTextView pages = pages();
            return pages != null && !query.isEmpty() && pages.find(query, false, false);
        }

        @Override
        public void cancel() {
        }

        @Override
        public void reset() {
            query = "";
            PagedTextView pages = pages();
            if (pages != null) pages.clearMatch();
        }

        private PagedTextView pages() {
            if (view instanceof Presentation) return ((Presentation) view).getPrintMode().getPageListView();
            return view instanceof PagedTextView ? (PagedTextView) view : null;
        }
    }
}
