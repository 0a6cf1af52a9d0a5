package lib.zj.pdfeditor;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import draw.InkHistory;
import lib.zj.pdfeditor.model.AnalyticsEvent;
import model.InkPath;
import paint.PaintSettings;
import settings.SettingsManager;
import search.SearchResult;

/**
 * One page on screen: the page's image, drawn in the background at the view's size (at most
 * MAX_BITMAP pixels along its longer side), and over it the search matches, the selected text and
 * the ink being drawn (kept in InkHistory until it is saved). Points given to it are in view
 * pixels; the page works in page points.
 */
public abstract class PageView extends ViewGroup {
    public static final int MAX_BITMAP = 2048;
    private static final ExecutorService RENDERER = Executors.newSingleThreadExecutor();
    private static final int SEARCH_COLOR = 0x4D2F6DFF;
    private static final int CURRENT_SEARCH_COLOR = 0x80FF9800;
    private static final int SELECTION_COLOR = 0x5533B5E5;

    public int pageNumber = -1;
    /** The page's size in points. */
    public PointF pageSize;
    public Context appContext;
    /** The text selection's popup, when one shows. */
    public PopupWindow popupWindow;
    protected final ImageView entire;
    private Bitmap entireBitmap;
    private int renderGeneration;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Overlay overlay;
    private TextChar[][] text;
    private RectF selectionBox;
    /** 0 draws ink, 1 erases the strokes it touches. */
    private int modePaint;

    public PageView(Context context) {
        super(context);
        appContext = context.getApplicationContext();
        setBackgroundColor(Color.WHITE);
        entire = new ImageView(context);
        entire.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(entire);
        overlay = new Overlay(context);
        addView(overlay);
    }

    /** Draws the page scaled to width x height into bitmap. */
    protected abstract void drawPage(Bitmap bitmap, int width, int height);

    /** The page's text, lines of characters in page points. */
    protected abstract TextChar[][] getText();

    public int getPage() {
        return pageNumber;
    }

    /** Shows the page, its size in points; its image comes once the view is laid out. */
    public void setPage(int page, PointF size) {
        if (page != pageNumber) {
            releaseBitmap();
            text = null;
            selectionBox = null;
        }
        pageNumber = page;
        pageSize = size;
        entire.setColorFilter(ReaderView.getColorFilter());
        requestLayout();
        if (getWidth() > 0) {
            render();
        }
    }

    /** Draws the page image again, after the page changed. */
    public void update() {
        render();
    }

    private void releaseBitmap() {
        renderGeneration++;
        entire.setImageBitmap(null);
        entireBitmap = null;
    }

    private void render() {
        if (pageNumber < 0 || getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        float fit = Math.min(1f, (float) MAX_BITMAP / Math.max(getWidth(), getHeight()));
        final int width = Math.max(1, Math.round(getWidth() * fit));
        final int height = Math.max(1, Math.round(getHeight() * fit));
        final int generation = ++renderGeneration;
        RENDERER.execute(new Runnable() {
            @Override
            public void run() {
                if (generation != renderGeneration) {
                    return;
                }
                final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                drawPage(bitmap, width, height);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (generation == renderGeneration) {
                            entireBitmap = bitmap;
                            entire.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    /** The page image shown now, or null before it is drawn. */
    public Bitmap getPageBitmap() {
        return entireBitmap;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        entire.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        overlay.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        entire.layout(0, 0, r - l, b - t);
        overlay.layout(0, 0, r - l, b - t);
        if (changed || entireBitmap == null) {
            render();
        }
    }

    /** Page points per view pixel. */
    protected float pointsPerPixel() {
        return pageSize == null || getWidth() == 0 ? 1f : pageSize.x / getWidth();
    }

    protected PointF toPage(float x, float y) {
        float f = pointsPerPixel();
        return new PointF(x * f, y * f);
    }

    private TextChar[][] text() {
        if (text == null) {
            text = getText();
        }
        return text;
    }

    /**
     * Selects the text from one corner of box to the other (view pixels), line by line as a
     * reader does: from the first point to the line's end, whole lines between, and the last
     * line up to the second point.
     */
    public void selectText(float x0, float y0, float x1, float y1) {
        PointF start = toPage(x0, y0);
        PointF end = toPage(x1, y1);
        if (start.y > end.y) {
            PointF swap = start;
            start = end;
            end = swap;
        }
        selectionBox = new RectF(start.x, start.y, end.x, end.y);
        overlay.invalidate();
    }

    /** The selected characters' boxes, one box per line, in page points. */
    public ArrayList<RectF> getSelectionBoxes() {
        ArrayList<RectF> boxes = new ArrayList<>();
        for (ArrayList<TextChar> line : selectedLines()) {
            RectF box = new RectF(line.get(0));
            for (TextChar c : line) box.union(c);
            boxes.add(box);
        }
        return boxes;
    }

    private ArrayList<ArrayList<TextChar>> selectedLines() {
        ArrayList<ArrayList<TextChar>> result = new ArrayList<>();
        RectF box = selectionBox;
        if (box == null) {
            return result;
        }
        for (TextChar[] line : text()) {
            if (line.length == 0) continue;
            float top = line[0].top;
            float bottom = line[0].bottom;
            for (TextChar c : line) {
                top = Math.min(top, c.top);
                bottom = Math.max(bottom, c.bottom);
            }
            if (bottom < box.top || top > box.bottom) continue;
            boolean first = box.top >= top && box.top <= bottom;
            boolean last = box.bottom >= top && box.bottom <= bottom;
            ArrayList<TextChar> picked = new ArrayList<>();
            for (TextChar c : line) {
                float middle = c.centerX();
                if (first && last) {
                    if (middle < Math.min(box.left, box.right) || middle > Math.max(box.left, box.right)) continue;
                } else if (first) {
                    if (middle < box.left) continue;
                } else if (last) {
                    if (middle > box.right) continue;
                }
                picked.add(c);
            }
            if (!picked.isEmpty()) result.add(picked);
        }
        return result;
    }

    public String getSelectText() {
        StringBuilder sb = new StringBuilder();
        for (ArrayList<TextChar> line : selectedLines()) {
            if (sb.length() > 0) sb.append('\n');
            for (TextChar c : line) sb.append(c.c);
        }
        return sb.toString();
    }

    public boolean hasSelection() {
        return !selectedLines().isEmpty();
    }

    public void clearTextSelection() {
        selectionBox = null;
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        overlay.invalidate();
    }

    /** Puts text on the clipboard. */
    public static void copyToClipboard(PageView view, String text) {
        ClipboardManager clipboard = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public static void copyText(PageView view, String text) {
        copyToClipboard(view, text);
    }

    /** Marks the selected text with the annotation type and clears the selection. */
    public static void addTextMarkup(PageView view, Annotation.Type type) {
        if (view instanceof EditablePageView) {
            ((EditablePageView) view).markupSelection(type);
        }
    }

    /** Logs a page action. */
    public void trackEvent(AnalyticsEvent event) {
        android.util.Log.i("PageView", "page " + pageNumber + ": " + event.name());
    }

    public void setMode_paint(int mode) {
        modePaint = mode;
    }

    /** Begins a stroke in the colour and width of PaintSettings, or erases there. */
    public void startDraw(float x, float y) {
        if (modePaint == 1) {
            erase(x, y);
            return;
        }
        PaintSettings settings = PaintSettings.Holder.INSTANCE;
        InkPath path = new InkPath(settings.color, settings.width * pointsPerPixel());
        path.points.add(toPage(x, y));
        InkHistory.getPaths(pageNumber).add(path);
        InkHistory.getRedoPaths(pageNumber).clear();
        overlay.invalidate();
    }

    public void continueDraw(float x, float y) {
        if (modePaint == 1) {
            erase(x, y);
            return;
        }
        ArrayList<InkPath> paths = InkHistory.getPaths(pageNumber);
        if (!paths.isEmpty()) {
            paths.get(paths.size() - 1).points.add(toPage(x, y));
            overlay.invalidate();
        }
    }

    /** Takes away the strokes that pass within the eraser's reach of the point. */
    private void erase(float x, float y) {
        PointF at = toPage(x, y);
        float reach = SettingsManager.get(getContext()).eraserSize * getResources().getDisplayMetrics().density / 2 * pointsPerPixel();
        List<InkPath> paths = InkHistory.readPaths(pageNumber);
        for (int i = paths.size() - 1; i >= 0; i--) {
            for (PointF p : paths.get(i).points) {
                if (Math.hypot(p.x - at.x, p.y - at.y) <= reach) {
                    paths.remove(i);
                    break;
                }
            }
        }
        overlay.invalidate();
    }

    /** The strokes drawn and not yet saved, in page points. */
    public PointF[][] getDraw() {
        List<InkPath> paths = InkHistory.readPaths(pageNumber);
        PointF[][] strokes = new PointF[paths.size()][];
        for (int i = 0; i < paths.size(); i++) {
            strokes[i] = paths.get(i).points.toArray(new PointF[0]);
        }
        return strokes;
    }

    public void cancelDrawing() {
        InkHistory.clearPaths(pageNumber);
        overlay.invalidate();
    }

    public void refreshInk() {
        overlay.invalidate();
    }

    /** Search matches changed: draws them again. */
    public void refreshSearch() {
        overlay.invalidate();
    }

    /** The index of the search box to show as current; the reader view keeps it. */
    protected long currentSearchBoxIdx() {
        return getParent() instanceof PDFReaderView ? ((PDFReaderView) getParent()).currentSearchBoxIdx : -1;
    }

    /** Draws matches, selection and ink over the page image. */
    private final class Overlay extends android.view.View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Overlay(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float scale = 1f / pointsPerPixel();
            SearchResult result = SearchResult.current;
            paint.setStyle(Paint.Style.FILL);
            if (result != null && result.pageNumber == pageNumber && result.searchBoxes != null) {
                long current = currentSearchBoxIdx();
                for (int i = 0; i < result.searchBoxes.length; i++) {
                    RectF box = result.searchBoxes[i];
                    paint.setColor(i == current ? CURRENT_SEARCH_COLOR : SEARCH_COLOR);
                    canvas.drawRect(box.left * scale, box.top * scale, box.right * scale, box.bottom * scale, paint);
                }
            }
            paint.setColor(SELECTION_COLOR);
            for (RectF box : getSelectionBoxes()) {
                canvas.drawRect(box.left * scale, box.top * scale, box.right * scale, box.bottom * scale, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            for (InkPath ink : InkHistory.readPaths(pageNumber)) {
                paint.setColor(ink.color);
                paint.setStrokeWidth(ink.width * scale);
                Path path = new Path();
                for (int i = 0; i < ink.points.size(); i++) {
                    PointF p = ink.points.get(i);
                    if (i == 0) path.moveTo(p.x * scale, p.y * scale); else path.lineTo(p.x * scale, p.y * scale);
                }
                canvas.drawPath(path, paint);
            }
        }
    }
}
