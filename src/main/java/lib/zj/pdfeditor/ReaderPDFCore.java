package lib.zj.pdfeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.SparseArray;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException;

import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication;
import java.util.Locale;

/**
 * One open document. It wraps the native core (ReaderPDFNative): page count and sizes, page
 * images, text and its positions, search, annotations and saving, and it keeps what the screens
 * read about the edits made since the last save. Page coordinates are in points with the origin at
 * the page's top left; getPageSize reports them multiplied by getZoomInfo.
 */
public class ReaderPDFCore {
    /** Lets a caller stop a long draw; the core checks it before each piece of work. */
    public static class Cookie {
        private volatile boolean aborted;

        public void abort() {
            aborted = true;
        }

        public boolean isAborted() {
            return aborted;
        }
    }

    /** Each page's shapes (app.dispatch.Shape) as the shape editor registered them, by page index. */
    private static final SparseArray<ArrayList> pageShapeAnnotData = new SparseArray<>();

    /** The shapes registered for page, or null when none are registered yet. */
    public static synchronized ArrayList getPageShapeAnnotData(int page) {
        return pageShapeAnnotData.get(page);
    }

    public static synchronized void addPageShapeAnnotDataMap(int page, ArrayList shapes) {
        pageShapeAnnotData.put(page, shapes);
    }

    /** The cookie of whole-file jobs (export, compress), which the user can cancel. */
    public static class BaseCookie extends Cookie {
        public void cancel() {
            abort();
        }
    }

    private static final float ZOOM = 1.0f;

    private final ReaderPDFNative nativeCore;
    private final String filePath;
    private final SparseArray<PointF> pageSizes = new SparseArray<>();
    private volatile boolean destroyed;
    private int pageCount = -1;
    private boolean changed;
    private volatile boolean savingPdf;
    private final ArrayList<Integer> savedPages = new ArrayList<>();
    private final ArrayList<String> saveEditTypes = new ArrayList<>();
    private final ArrayList<String> fillFormSavedTypes = new ArrayList<>();
    private final ArrayList<pageactions.PageManagerAction> pageManagerActions = new ArrayList<>();
    private final Object alertLock = new Object();
    private boolean alertsActive;

    public ReaderPDFCore(Context context, String path) throws Exception {
        ReaderPDFNative.init(context);
        this.filePath = path;
        this.nativeCore = new ReaderPDFNative(path);
    }


    /** Result of a whole-file job that could not open its input for a wrong password. */
    public static final int ERROR_PASSWORD = -2;
    /** Result of a whole-file job that failed otherwise. */
    public static final int ERROR = -1;

    private static void failed(PDFListener listener, Exception e) {
        e.printStackTrace();
        if (listener != null) {
            listener.onPdfEvent(-1, -1, String.valueOf(e.getMessage()));
        }
    }

    private static int errorOf(Exception e) {
        return e instanceof InvalidPasswordException ? ERROR_PASSWORD : ERROR;
    }

    /**
     * Writes src to dst: with encrypt, protected by password (owner and user password); without,
     * opened with password and written with no protection. Returns the page count written, or
     * ERROR_PASSWORD / ERROR.
     */
    public static int createPdf(String src, String dst, String password, boolean encrypt, PDFListener listener) {
        ReaderPDFNative.init(ReaderPdfApplication.getAppContext());
        try (PDDocument doc = ReaderPDFNative.load(src, encrypt ? null : password)) {
            if (encrypt) {
                ReaderPDFNative.protect(doc, password);
            } else {
                doc.setAllSecurityToBeRemoved(true);
            }
            doc.save(new java.io.File(dst));
            int pages = doc.getNumberOfPages();
            if (listener != null) {
                listener.onPdfEvent(pages, pages, dst);
            }
            return pages;
        } catch (Exception e) {
            failed(listener, e);
            return errorOf(e);
        }
    }

    /** Writes all pages of the inputs, in order, to out. Returns the page count written, or an error. */
    public static int mergePdf(String out, String[] inputs, PDFListener listener) {
        return mergePdf(out, inputs, null, null, listener);
    }

    /**
     * Writes pages of the inputs to out: those numbered in pages (1-based, counted through the
     * inputs one after another, in the order given), or all when pages is null. passwords holds
     * one password per input (null or empty for none). Returns the page count written, or an
     * error.
     */
    public static int mergePdf(String out, String[] inputs, int[] pages, String[] passwords, PDFListener listener) {
        ReaderPDFNative.init(ReaderPdfApplication.getAppContext());
        ArrayList<PDDocument> opened = new ArrayList<>();
        try (PDDocument result = new PDDocument()) {
            ArrayList<int[]> all = new ArrayList<>();
            for (int i = 0; i < inputs.length; i++) {
                String password = passwords != null && i < passwords.length ? passwords[i] : null;
                PDDocument doc = ReaderPDFNative.load(inputs[i], password);
                opened.add(doc);
                for (int p = 0; p < doc.getNumberOfPages(); p++) {
                    all.add(new int[]{i, p});
                }
            }
            int total = pages == null ? all.size() : pages.length;
            for (int k = 0; k < total; k++) {
                int number = pages == null ? k : pages[k] - 1;
                if (number < 0 || number >= all.size()) {
                    throw new IllegalArgumentException("no page " + (number + 1));
                }
                int[] at = all.get(number);
                ReaderPDFNative.importPage(result, opened.get(at[0]), at[1]);
                if (listener != null) {
                    listener.onPdfEvent(k + 1, total, out);
                }
            }
            result.save(new java.io.File(out));
            return total;
        } catch (Exception e) {
            failed(listener, e);
            return errorOf(e);
        } finally {
            for (PDDocument doc : opened) {
                try {
                    doc.close();
                } catch (java.io.IOException ignored) {
                }
            }
        }
    }

    /**
     * Writes in to out with each image re-encoded as JPEG at quality (1..100), at half its size
     * when quality is below 50. Returns the page count, 0 when the cookie was cancelled, or an error.
     */
    public static int compressPdf(String in, String out, String password, int quality, PDFListener listener,
                                  BaseCookie cookie) {
        ReaderPDFNative.init(ReaderPdfApplication.getAppContext());
        try (PDDocument doc = ReaderPDFNative.load(in, password)) {
            int pages = doc.getNumberOfPages();
            for (int page = 0; page < pages; page++) {
                if (cookie != null && cookie.isAborted()) {
                    return 0;
                }
                ReaderPDFNative.recompressImages(doc, page, Math.max(1, Math.min(100, quality)), quality < 50 ? 0.5f : 1f);
                if (listener != null) {
                    listener.onPdfEvent(page + 1, pages, out);
                }
            }
            doc.save(new java.io.File(out));
            return pages;
        } catch (Exception e) {
            failed(listener, e);
            return errorOf(e);
        }
    }

    /**
     * Draws the pages (1-based numbers) of the file at dpi, each into an image file named by
     * outPattern with %d as the page number: PNG for a .png name, else JPEG. Returns how many were
     * written, 0 when the cookie was cancelled, or an error.
     */
    public static int drawPdf(String outPattern, String pdfPath, List<Integer> pages, String password, int dpi,
                              PDFListener listener, BaseCookie cookie) {
        ReaderPDFNative.init(ReaderPdfApplication.getAppContext());
        try (PDDocument doc = ReaderPDFNative.load(pdfPath, password)) {
            boolean png = outPattern.toLowerCase(Locale.ROOT).endsWith(".png");
            int done = 0;
            for (Integer number : pages) {
                if (cookie != null && cookie.isAborted()) {
                    return 0;
                }
                Bitmap bitmap = ReaderPDFNative.renderPage(doc, number - 1, dpi);
                String path = outPattern.replace("%d", String.valueOf(number));
                try (java.io.FileOutputStream stream = new java.io.FileOutputStream(path)) {
                    bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 95, stream);
                }
                bitmap.recycle();
                done++;
                if (listener != null) {
                    listener.onPdfEvent(done, pages.size(), path);
                }
            }
            return done;
        } catch (Exception e) {
            failed(listener, e);
            return errorOf(e);
        }
    }

    /**
     * The image editor's form: draws the pages (1-based) of pdfPath into outPath at resolution
     * dpi, as the form above does. The three flags of the native call have no counterpart here.
     */
    public static int drawPdf(String outPath, String pdfPath, List<Integer> pages, String password, boolean flagA,
                              boolean flagB, boolean flagC, int resolution, PDFListener listener, BaseCookie cookie) {
        return drawPdf(outPath, pdfPath, pages, password, resolution, listener, cookie);
    }

    /** Removes the pages (0-based); at least one page stays. */
    public boolean deletePages(int[] pages) {
        if (destroyed || pages == null || pages.length == 0 || pages.length >= countPages()) {
            return false;
        }
        int[] sorted = pages.clone();
        java.util.Arrays.sort(sorted);
        if (sorted[0] < 0 || sorted[sorted.length - 1] >= countPages()) {
            return false;
        }
        for (int i = sorted.length - 1; i >= 0; i--) {
            nativeCore.delete(sorted[i]);
        }
        pagesChanged();
        return true;
    }

    /** A core with no document, that only writes new ones (createPdfFile). */
    public ReaderPDFCore(Context context) {
        ReaderPDFNative.init(context);
        this.filePath = null;
        this.nativeCore = null;
    }

    /**
     * Writes a new document of count blank pages: widthMm x heightMm millimetres (turned when
     * landscape is 1), in colour (r, g, b), with the page style's pattern (0 none, 1 ruled lines,
     * 2 grid, 3 dots). True when the file was written.
     */
    public boolean createPdfFile(String path, int landscape, int widthMm, int heightMm, int r, int g, int b,
                                 int count, int style) {
        float width = widthMm * 72f / 25.4f;
        float height = heightMm * 72f / 25.4f;
        try {
            ReaderPDFNative.createBlank(path, landscape == 1 ? height : width, landscape == 1 ? width : height,
                    android.graphics.Color.rgb(r, g, b), count, style);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Puts count blank pages at index position: bounds' size in points (turned when landscape is
     * 1), colour (r, g, b), the page style's pattern as createPdfFile takes it.
     */
    public boolean insertBlankPages(android.graphics.Rect bounds, int r, int g, int b, int position, int count,
                                    int landscape, int style) {
        if (destroyed || bounds == null || count <= 0) {
            return false;
        }
        float width = landscape == 1 ? bounds.height() : bounds.width();
        float height = landscape == 1 ? bounds.width() : bounds.height();
        try {
            nativeCore.insertBlank(position, width, height, android.graphics.Color.rgb(r, g, b), count, style);
            pagesChanged();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Puts a page for each image file at index position; returns how many went in. */
    public int insertFiles(String[] paths, int position) {
        if (destroyed || paths == null) {
            return 0;
        }
        int inserted = nativeCore.insertImages(paths, position);
        if (inserted > 0) {
            pagesChanged();
        }
        return inserted;
    }

    /** Turns each page by degrees (a multiple of 90). */
    public boolean rotatePage(int[] pages, int degrees) {
        if (destroyed || pages == null || degrees % 90 != 0) {
            return false;
        }
        for (int page : pages) {
            if (page < 0 || page >= countPages()) {
                return false;
            }
        }
        for (int page : pages) {
            nativeCore.rotate(page, degrees);
        }
        pagesChanged();
        return true;
    }

    /** Takes the pages out and puts them, in their order, at index to of the pages left. */
    public boolean movePage(int[] pages, int to) {
        if (destroyed || pages == null || pages.length == 0) {
            return false;
        }
        for (int page : pages) {
            if (page < 0 || page >= countPages()) {
                return false;
            }
        }
        nativeCore.move(pages, Math.max(0, Math.min(to, countPages() - pages.length)));
        pagesChanged();
        return true;
    }

    private synchronized void pagesChanged() {
        changed = true;
        pageCount = -1;
        pageSizes.clear();
    }

    public String getFilePath() {
        return filePath;
    }

    public String fileFormat() {
        return "PDF";
    }

    public boolean needsPassword() {
        return nativeCore.needsPassword();
    }

    public boolean authenticatePassword(String password) {
        boolean ok = nativeCore.authenticate(password);
        if (ok) {
            synchronized (this) {
                pageCount = -1;
                pageSizes.clear();
            }
        }
        return ok;
    }

    /**
     * The password as the document's security handler reads it: up to revision 4 only its first
     * 32 bytes (Latin-1) count, from revision 5 its first 127 UTF-8 bytes.
     */
    public String getFormatPassword(String password) {
        if (password == null) {
            return "";
        }
        int revision = nativeCore.encryptionRevision();
        if (revision >= 5) {
            byte[] bytes = password.getBytes(StandardCharsets.UTF_8);
            if (bytes.length <= 127) {
                return password;
            }
            String cut = new String(bytes, 0, 127, StandardCharsets.UTF_8);
            // A character cut in half is dropped.
            return cut.endsWith("\uFFFD") ? cut.substring(0, cut.length() - 1) : cut;
        }
        return password.length() > 32 ? password.substring(0, 32) : password;
    }

    public synchronized int countPages() {
        if (pageCount < 0) {
            pageCount = nativeCore.countPages();
        }
        return pageCount;
    }

    /** The page's size in points times the zoom, or 0 x 0 for a page that is not there. */
    public synchronized PointF getPageSize(int page) {
        PointF size = pageSizes.get(page);
        if (size == null) {
            if (page < 0 || page >= countPages()) {
                return new PointF(0f, 0f);
            }
            PointF points = nativeCore.pageSize(page);
            size = new PointF(points.x * ZOOM, points.y * ZOOM);
            pageSizes.put(page, size);
        }
        return new PointF(size.x, size.y);
    }

    public float getZoomInfo() {
        return ZOOM;
    }

    /**
     * Draws the patch (patchX, patchY, patchW, patchH) of the page scaled to pageW x pageH into
     * bitmap. Nothing is drawn when the core is closed or the cookie aborted.
     */
    public void drawPage(Bitmap bitmap, int page, int pageW, int pageH, int patchX, int patchY,
                         int patchW, int patchH, Cookie cookie) {
        if (destroyed || (cookie != null && cookie.isAborted()) || page < 0 || page >= countPages()) {
            return;
        }
        try {
            nativeCore.render(bitmap, page, pageW, pageH, patchX, patchY, patchW, patchH);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Draws the patch again after the page changed (annotations added or removed). */
    public void updatePage(Bitmap bitmap, int page, int pageW, int pageH, int patchX, int patchY,
                           int patchW, int patchH, Cookie cookie) {
        drawPage(bitmap, page, pageW, pageH, patchX, patchY, patchW, patchH, cookie);
    }

    /** A bitmap of the first page fitted into width x height. */
    public Bitmap renderThumbnail(int width, int height) {
        PointF size = getPageSize(0);
        if (size.x <= 0 || size.y <= 0) {
            throw new RuntimeException("no page to draw");
        }
        float scale = Math.min(width / size.x, height / size.y);
        int w = Math.max(1, Math.round(size.x * scale));
        int h = Math.max(1, Math.round(size.y * scale));
        try {
            return nativeCore.renderPage(0, w, h);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** The page's text as lines of characters; an empty array for a page without text. */
    public TextChar[][] textLines(int page) {
        if (destroyed || page < 0 || page >= countPages()) {
            return new TextChar[0][];
        }
        try {
            List<List<Object[]>> lines = nativeCore.textLines(page);
            TextChar[][] result = new TextChar[lines.size()][];
            for (int i = 0; i < lines.size(); i++) {
                List<Object[]> line = lines.get(i);
                result[i] = new TextChar[line.size()];
                for (int j = 0; j < line.size(); j++) {
                    RectF box = (RectF) line.get(j)[1];
                    result[i][j] = new TextChar(box.left, box.top, box.right, box.bottom, (Character) line.get(j)[0]);
                }
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return new TextChar[0][];
        }
    }

    /**
     * The boxes of each place where text is found on the page, case ignored, one box per line a
     * match covers.
     */
    public RectF[] searchPage(int page, String text) {
        ArrayList<RectF> found = new ArrayList<>();
        if (text == null || text.isEmpty()) {
            return new RectF[0];
        }
        String needle = text.toLowerCase(Locale.ROOT);
        TextChar[][] lines = textLines(page);
        StringBuilder pageText = new StringBuilder();
        ArrayList<TextChar> chars = new ArrayList<>();
        ArrayList<Integer> lineOf = new ArrayList<>();
        for (int i = 0; i < lines.length; i++) {
            for (TextChar c : lines[i]) {
                pageText.append(c.c);
                chars.add(c);
                lineOf.add(i);
            }
            // Lines join with a space, so a phrase broken over two lines is found.
            pageText.append(' ');
            chars.add(null);
            lineOf.add(i);
        }
        String haystack = pageText.toString().toLowerCase(Locale.ROOT);
        int from = 0;
        int at;
        while ((at = haystack.indexOf(needle, from)) >= 0) {
            RectF box = null;
            int line = -1;
            for (int k = at; k < at + needle.length(); k++) {
                TextChar c = chars.get(k);
                if (c == null) {
                    continue;
                }
                if (box == null || lineOf.get(k) != line) {
                    if (box != null) {
                        found.add(box);
                    }
                    box = new RectF(c);
                    line = lineOf.get(k);
                } else {
                    box.union(c);
                }
            }
            if (box != null) {
                found.add(box);
            }
            from = at + Math.max(1, needle.length());
        }
        return found.toArray(new RectF[0]);
    }

    /** The boxes of the images on the page. */
    public Annotation[] getPageImageInfo(int page) {
        if (destroyed || page < 0 || page >= countPages()) {
            return new Annotation[0];
        }
        try {
            List<RectF> boxes = nativeCore.imageBoxes(page);
            Annotation[] result = new Annotation[boxes.size()];
            for (int i = 0; i < boxes.size(); i++) {
                RectF box = boxes.get(i);
                result[i] = new Annotation(box.left, box.top, box.right, box.bottom,
                        Annotation.Type.UNKNOWN.ordinal(), i);
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return new Annotation[0];
        }
    }

    /** The page's annotations, each with its type and its index on the page. */
    public Annotation[] getAnnotations(int page) {
        if (destroyed || page < 0 || page >= countPages()) {
            return new Annotation[0];
        }
        try {
            List<Object[]> list = nativeCore.annotations(page);
            Annotation[] result = new Annotation[list.size()];
            for (int i = 0; i < list.size(); i++) {
                RectF box = (RectF) list.get(i)[1];
                result[i] = new Annotation(box.left, box.top, box.right, box.bottom,
                        typeOf((String) list.get(i)[0]).ordinal(), i);
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return new Annotation[0];
        }
    }

    private static Annotation.Type typeOf(String subtype) {
        if (subtype != null) {
            String name = subtype.toUpperCase(Locale.ROOT);
            if (name.equals("3D")) {
                return Annotation.Type.A3D;
            }
            for (Annotation.Type type : Annotation.Type.values()) {
                if (type.name().equals(name)) {
                    return type;
                }
            }
        }
        return Annotation.Type.UNKNOWN;
    }

    private static String subtypeOf(Annotation.Type type) {
        switch (type) {
            case HIGHLIGHT:
                return "Highlight";
            case UNDERLINE:
                return "Underline";
            case STRIKEOUT:
                return "StrikeOut";
            case SQUIGGLY:
                return "Squiggly";
            default:
                throw new IllegalArgumentException("not a text markup: " + type);
        }
    }

    /** Marks the text under boxes (page coordinates) with a highlight, underline or strike. */
    public boolean addMarkupAnnotation(int page, RectF[] boxes, Annotation.Type type, int color, int alpha) {
        if (destroyed || boxes == null || boxes.length == 0) {
            return false;
        }
        try {
            nativeCore.addMarkup(page, subtypeOf(type), boxes, color, alpha / 255f);
            edited(page, type.name().toLowerCase(Locale.ROOT));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Adds the strokes (page coordinates) drawn on the page as one ink annotation. */
    public boolean addInkAnnotation(int page, PointF[][] strokes, int color, float width) {
        if (destroyed || strokes == null || strokes.length == 0) {
            return false;
        }
        try {
            nativeCore.addInk(page, strokes, color, width);
            edited(page, "ink");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean deleteAnnotation(int page, int index) {
        try {
            if (!destroyed && nativeCore.deleteAnnotation(page, index)) {
                edited(page, "delete");
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /** The flag bit that deleteAnnotations takes for one annotation type. */
    public static int makeAnnotFlag(Annotation.Type type) {
        return 1 << type.ordinal();
    }

    /**
     * Deletes the annotations at the given indexes of the page whose type is in flags, and
     * returns how many went.
     */
    public int deleteAnnotations(int page, int[] indexes, int flags) {
        Annotation[] annotations = getAnnotations(page);
        int[] sorted = indexes.clone();
        java.util.Arrays.sort(sorted);
        int deleted = 0;
        // From the highest index down, so the indexes still to delete stay where they are.
        for (int i = sorted.length - 1; i >= 0; i--) {
            int index = sorted[i];
            if (index >= 0 && index < annotations.length
                    && (makeAnnotFlag(annotations[index].type) & flags) != 0
                    && deleteAnnotation(page, index)) {
                deleted++;
            }
        }
        return deleted;
    }

    private synchronized void edited(int page, String type) {
        changed = true;
        if (!savedPages.contains(page)) {
            savedPages.add(page);
        }
        if (!saveEditTypes.contains(type)) {
            saveEditTypes.add(type);
        }
    }

    public synchronized boolean hasChanges() {
        return changed;
    }

    /** Writes the document back to its file; true when it was written. */
    public boolean save() {
        if (destroyed) {
            return false;
        }
        try {
            nativeCore.save();
            synchronized (this) {
                changed = false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public void setSavingPdf(boolean saving) {
        savingPdf = saving;
    }

    public boolean isSavingPdf() {
        return savingPdf;
    }

    /** The pages edited since the list was last cleared. */
    public synchronized List<Integer> getSavedPagesList() {
        return new ArrayList<>(savedPages);
    }

    public synchronized void clearSavedPagesList() {
        savedPages.clear();
    }

    /** The kinds of edit (highlight, ink ...) made since the last reset. */
    public synchronized List<String> getSaveEditType() {
        return new ArrayList<>(saveEditTypes);
    }

    /** The kinds of form item filled since the last reset. */
    public synchronized List<String> getFillFormSavedType() {
        return new ArrayList<>(fillFormSavedTypes);
    }

    /** Records a change made in the page manager. */
    public synchronized void addPageManagerAction(pageactions.PageManagerAction action) {
        pageManagerActions.add(action);
    }

    /** Takes back the last change recorded in the page manager (null when none is left). */
    public synchronized pageactions.PageManagerAction redoPageManageAction() {
        return pageManagerActions.isEmpty() ? null : pageManagerActions.remove(pageManagerActions.size() - 1);
    }

    /** Forgets the edits recorded since the last save. */
    public synchronized void resetData() {
        savedPages.clear();
        saveEditTypes.clear();
        fillFormSavedTypes.clear();
    }

    /** Takes over what an earlier core on the same file recorded, when this one replaces it. */
    public void transportData(ReaderPDFCore from) {
        if (from == null || from == this) {
            return;
        }
        List<Integer> pages = from.getSavedPagesList();
        List<String> editTypes = from.getSaveEditType();
        List<String> formTypes = from.getFillFormSavedType();
        synchronized (this) {
            for (Integer page : pages) {
                if (!savedPages.contains(page)) savedPages.add(page);
            }
            for (String type : editTypes) {
                if (!saveEditTypes.contains(type)) saveEditTypes.add(type);
            }
            for (String type : formTypes) {
                if (!fillFormSavedTypes.contains(type)) fillFormSavedTypes.add(type);
            }
        }
    }

    /** Documents raise alerts from their scripts; the core runs none, so no alert ever comes. */
    public void startAlerts() {
        synchronized (alertLock) {
            alertsActive = true;
        }
    }

    public void stopAlerts() {
        synchronized (alertLock) {
            alertsActive = false;
            alertLock.notifyAll();
        }
    }

    /** Blocks until an alert comes or stopAlerts is called; null after stopAlerts. */
    public PDFAlert waitForAlert() {
        synchronized (alertLock) {
            while (alertsActive) {
                try {
                    alertLock.wait();
                } catch (InterruptedException e) {
                    return null;
                }
            }
            return null;
        }
    }

    public void replyToAlert(PDFAlert alert) {
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void onDestroy() {
        if (!destroyed) {
            destroyed = true;
            stopAlerts();
            if (nativeCore != null) {
                nativeCore.close();
            }
        }
    }
}
