package lib.zj.pdfeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.contentstream.PDFGraphicsStreamEngine;
import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.graphics.image.JPEGFactory;
import com.tom_roush.pdfbox.pdmodel.graphics.image.LosslessFactory;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException;
import com.tom_roush.pdfbox.pdmodel.graphics.color.PDColor;
import com.tom_roush.pdfbox.pdmodel.graphics.color.PDDeviceRGB;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImage;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotationMarkup;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotationTextMarkup;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDBorderStyleDictionary;
import com.tom_roush.pdfbox.rendering.PDFRenderer;
import com.tom_roush.pdfbox.text.PDFTextStripper;
import com.tom_roush.pdfbox.text.TextPosition;
import com.tom_roush.pdfbox.util.Matrix;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the native PDF library that ReaderPDFCore wraps (its document, render, text and
 * annotation calls). It hands the work on to PdfBox-Android: the document is read into memory and
 * opened with PDDocument, pages are drawn with PDFRenderer, text and its positions come from
 * PDFTextStripper, and the document is written back with PDDocument.save. All page coordinates
 * it hands out are in points with the origin at the page's top left, as the core's callers read
 * them.
 */
public final class ReaderPDFNative {
    private static volatile boolean resourcesReady;

    private final String path;
    private final byte[] data;
    private PDDocument document;
    private PDFRenderer renderer;
    private boolean locked;

    /** PdfBox reads its font and glyph tables through the context's assets, once. */
    public static void init(Context context) {
        if (!resourcesReady) {
            synchronized (ReaderPDFNative.class) {
                if (!resourcesReady) {
                    PDFBoxResourceLoader.init(context.getApplicationContext());
                    resourcesReady = true;
                }
            }
        }
    }

    /** Opens the file. A file that needs a password stays locked until authenticate succeeds. */
    public ReaderPDFNative(String path) throws IOException {
        this.path = path;
        this.data = Files.readAllBytes(new File(path).toPath());
        try {
            open(PDDocument.load(data));
        } catch (InvalidPasswordException e) {
            locked = true;
        }
    }

    private void open(PDDocument doc) {
        document = doc;
        renderer = new PDFRenderer(doc);
        locked = false;
    }

    public synchronized boolean needsPassword() {
        return locked;
    }

    public synchronized boolean authenticate(String password) {
        if (!locked) {
            return true;
        }
        try {
            open(PDDocument.load(data, password == null ? "" : password));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public synchronized int countPages() {
        return document == null ? 0 : document.getNumberOfPages();
    }

    /** Width and height in points as the page shows, its rotation applied. */
    public synchronized PointF pageSize(int page) {
        PDPage p = document.getPage(page);
        PDRectangle box = p.getCropBox();
        int rotation = ((p.getRotation() % 360) + 360) % 360;
        if (rotation == 90 || rotation == 270) {
            return new PointF(box.getHeight(), box.getWidth());
        }
        return new PointF(box.getWidth(), box.getHeight());
    }

    /**
     * Draws the part (patchX, patchY, patchW, patchH) of the page, scaled to pageW x pageH pixels,
     * into the top left of bitmap.
     */
    public synchronized void render(Bitmap bitmap, int page, int pageW, int pageH,
                                    int patchX, int patchY, int patchW, int patchH) throws IOException {
        PointF size = pageSize(page);
        Canvas canvas = new Canvas(bitmap);
        canvas.clipRect(0, 0, patchW, patchH);
        canvas.drawColor(Color.WHITE);
        canvas.translate(-patchX, -patchY);
        // PdfBox fills the page with the paint's colour before drawing it.
        android.graphics.Paint paper = new android.graphics.Paint();
        paper.setColor(Color.WHITE);
        renderer.renderPageToGraphics(page, paper, canvas, pageW / size.x, pageH / size.y);
    }

    /** The page's text as lines of characters, each with its box. */
    public synchronized List<List<Object[]>> textLines(int page) throws IOException {
        final List<List<Object[]>> lines = new ArrayList<>();
        PDFTextStripper stripper = new PDFTextStripper() {
            List<Object[]> line = new ArrayList<>();

            @Override
            protected void writeString(String text, List<TextPosition> positions) {
                for (TextPosition position : positions) {
                    float height = position.getHeightDir() > 0 ? position.getHeightDir() : position.getFontSizeInPt();
                    RectF box = new RectF(position.getXDirAdj(), position.getYDirAdj() - height,
                            position.getXDirAdj() + position.getWidthDirAdj(), position.getYDirAdj());
                    if (!line.isEmpty()) {
                        RectF last = (RectF) line.get(line.size() - 1)[1];
                        if (box.left - last.right > position.getWidthOfSpace() * 0.5f) {
                            line.add(new Object[]{' ', new RectF(last.right, last.top, box.left, last.bottom)});
                        }
                    }
                    String unicode = position.getUnicode();
                    for (int i = 0; unicode != null && i < unicode.length(); i++) {
                        line.add(new Object[]{unicode.charAt(i), new RectF(box)});
                    }
                }
            }

            @Override
            protected void writeWordSeparator() {
                if (!line.isEmpty()) {
                    RectF last = (RectF) line.get(line.size() - 1)[1];
                    line.add(new Object[]{' ', new RectF(last.right, last.top, last.right, last.bottom)});
                }
            }

            @Override
            protected void writeLineSeparator() {
                endLine();
            }

            @Override
            protected void endPage(PDPage pdPage) {
                endLine();
            }

            private void endLine() {
                while (!line.isEmpty() && (char) line.get(line.size() - 1)[0] == ' ') {
                    line.remove(line.size() - 1);
                }
                if (!line.isEmpty()) {
                    lines.add(line);
                    line = new ArrayList<>();
                }
            }
        };
        stripper.setSortByPosition(true);
        stripper.setStartPage(page + 1);
        stripper.setEndPage(page + 1);
        stripper.writeText(document, new StringWriter());
        return lines;
    }

    /** Boxes of the images drawn on the page. */
    public synchronized List<RectF> imageBoxes(int page) throws IOException {
        final PDPage p = document.getPage(page);
        final List<RectF> boxes = new ArrayList<>();
        PDFGraphicsStreamEngine engine = new PDFGraphicsStreamEngine(p) {
            @Override
            public void drawImage(PDImage image) {
                Matrix ctm = getGraphicsState().getCurrentTransformationMatrix();
                float[][] corners = {{0, 0}, {1, 0}, {0, 1}, {1, 1}};
                RectF box = null;
                for (float[] c : corners) {
                    PointF point = toTopLeft(p, ctm.transformPoint(c[0], c[1]));
                    if (box == null) {
                        box = new RectF(point.x, point.y, point.x, point.y);
                    } else {
                        box.union(point.x, point.y);
                    }
                }
                boxes.add(box);
            }

            @Override public void appendRectangle(PointF p0, PointF p1, PointF p2, PointF p3) {}
            @Override public void clip(Path.FillType fillType) {}
            @Override public void moveTo(float x, float y) {}
            @Override public void lineTo(float x, float y) {}
            @Override public void curveTo(float x1, float y1, float x2, float y2, float x3, float y3) {}
            @Override public PointF getCurrentPoint() { return new PointF(); }
            @Override public void closePath() {}
            @Override public void endPath() {}
            @Override public void strokePath() {}
            @Override public void fillPath(Path.FillType fillType) {}
            @Override public void fillAndStrokePath(Path.FillType fillType) {}
            @Override public void shadingFill(COSName shadingName) {}
        };
        engine.processPage(p);
        return boxes;
    }

    /** Subtype and box of each annotation on the page, in the page's order. */
    public synchronized List<Object[]> annotations(int page) throws IOException {
        PDPage p = document.getPage(page);
        List<Object[]> result = new ArrayList<>();
        for (PDAnnotation annotation : p.getAnnotations()) {
            result.add(new Object[]{annotation.getSubtype(), toTopLeft(p, annotation.getRectangle())});
        }
        return result;
    }

    /**
     * Adds a text markup annotation (subtype Highlight, Underline, StrikeOut or Squiggly) over the
     * given boxes, in the colour and opacity given.
     */
    public synchronized void addMarkup(int page, String subtype, RectF[] boxes, int color, float opacity)
            throws IOException {
        PDPage p = document.getPage(page);
        PDAnnotationTextMarkup markup = new PDAnnotationTextMarkup(subtype);
        float[] quads = new float[boxes.length * 8];
        RectF all = null;
        for (int i = 0; i < boxes.length; i++) {
            RectF pdf = toPdf(p, boxes[i]);
            // Upper left, upper right, lower left, lower right.
            float[] q = {pdf.left, pdf.bottom, pdf.right, pdf.bottom, pdf.left, pdf.top, pdf.right, pdf.top};
            System.arraycopy(q, 0, quads, i * 8, 8);
            if (all == null) all = new RectF(pdf); else all.union(pdf);
        }
        markup.setQuadPoints(quads);
        markup.setRectangle(new PDRectangle(all.left, all.top, all.width(), all.height()));
        finishMarkup(p, markup, color, opacity);
    }

    /** Adds an ink annotation of the given strokes (points in page coordinates). */
    public synchronized void addInk(int page, PointF[][] strokes, int color, float width) throws IOException {
        PDPage p = document.getPage(page);
        PDAnnotationMarkup ink = new PDAnnotationMarkup();
        ink.getCOSObject().setName(COSName.SUBTYPE, PDAnnotationMarkup.SUB_TYPE_INK);
        float[][] list = new float[strokes.length][];
        RectF all = null;
        for (int s = 0; s < strokes.length; s++) {
            list[s] = new float[strokes[s].length * 2];
            for (int i = 0; i < strokes[s].length; i++) {
                PointF point = toPdf(p, strokes[s][i]);
                list[s][i * 2] = point.x;
                list[s][i * 2 + 1] = point.y;
                if (all == null) all = new RectF(point.x, point.y, point.x, point.y); else all.union(point.x, point.y);
            }
        }
        ink.setInkList(list);
        PDBorderStyleDictionary border = new PDBorderStyleDictionary();
        border.setWidth(width);
        ink.setBorderStyle(border);
        all.inset(-width, -width);
        ink.setRectangle(new PDRectangle(all.left, all.top, all.width(), all.height()));
        finishMarkup(p, ink, color, 1f);
    }

    private void finishMarkup(PDPage page, PDAnnotationMarkup markup, int color, float opacity) throws IOException {
        markup.setColor(new PDColor(new float[]{Color.red(color) / 255f, Color.green(color) / 255f,
                Color.blue(color) / 255f}, PDDeviceRGB.INSTANCE));
        markup.setConstantOpacity(opacity);
        markup.setPrinted(true);
        page.getAnnotations().add(markup);
        markup.constructAppearances(document);
    }

    /** Removes the page's annotation at index; false when there is none. */
    public synchronized boolean deleteAnnotation(int page, int index) throws IOException {
        List<PDAnnotation> list = document.getPage(page).getAnnotations();
        if (index < 0 || index >= list.size()) {
            return false;
        }
        list.remove(index);
        document.getPage(page).setAnnotations(list);
        return true;
    }


    /** Page patterns of blank pages: none, ruled lines, a grid, dots. */
    public static final int STYLE_BLANK = 0;
    public static final int STYLE_LINES = 1;
    public static final int STYLE_GRID = 2;
    public static final int STYLE_DOTS = 3;
    private static final float PATTERN_STEP = 20f;

    /** Writes a new document of count blank pages, width x height points, in colour, with the style's pattern. */
    public static void createBlank(String path, float width, float height, int color, int count, int style)
            throws IOException {
        try (PDDocument doc = new PDDocument()) {
            for (int i = 0; i < count; i++) {
                doc.addPage(blankPage(doc, width, height, color, style));
            }
            doc.save(new File(path));
        }
    }

    private static PDPage blankPage(PDDocument doc, float width, float height, int color, int style) throws IOException {
        PDPage page = new PDPage(new PDRectangle(width, height));
        try (PDPageContentStream out = new PDPageContentStream(doc, page)) {
            out.setNonStrokingColor(Color.red(color), Color.green(color), Color.blue(color));
            out.addRect(0, 0, width, height);
            out.fill();
            out.setStrokingColor(200, 200, 200);
            out.setNonStrokingColor(200, 200, 200);
            out.setLineWidth(0.5f);
            if (style == STYLE_LINES || style == STYLE_GRID) {
                for (float y = height - PATTERN_STEP * 2; y > PATTERN_STEP; y -= PATTERN_STEP) {
                    out.moveTo(0, y);
                    out.lineTo(width, y);
                }
            }
            if (style == STYLE_GRID) {
                for (float x = PATTERN_STEP; x < width; x += PATTERN_STEP) {
                    out.moveTo(x, 0);
                    out.lineTo(x, height);
                }
            }
            if (style == STYLE_LINES || style == STYLE_GRID) {
                out.stroke();
            }
            if (style == STYLE_DOTS) {
                for (float x = PATTERN_STEP; x < width; x += PATTERN_STEP) {
                    for (float y = PATTERN_STEP; y < height; y += PATTERN_STEP) {
                        out.addRect(x - 0.75f, y - 0.75f, 1.5f, 1.5f);
                    }
                }
                out.fill();
            }
        }
        return page;
    }

    /** Puts count blank pages at index position. */
    public synchronized void insertBlank(int position, float width, float height, int color, int count, int style)
            throws IOException {
        for (int i = 0; i < count; i++) {
            insertAt(position + i, blankPage(document, width, height, color, style));
        }
    }

    private void insertAt(int position, PDPage page) {
        int pages = document.getNumberOfPages();
        if (position >= pages) {
            document.addPage(page);
        } else {
            document.getPages().insertBefore(page, document.getPage(Math.max(0, position)));
        }
    }

    /** Puts a page for each image at index position, the page the image's size; returns how many went in. */
    public synchronized int insertImages(String[] paths, int position) {
        int inserted = 0;
        for (String path : paths) {
            if (path == null || !new File(path).isFile()) continue;
            try {
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                if (bitmap == null) continue;
                String lower = path.toLowerCase(java.util.Locale.ROOT);
                PDImageXObject image = lower.endsWith(".jpg") || lower.endsWith(".jpeg")
                        ? JPEGFactory.createFromImage(document, bitmap) : LosslessFactory.createFromImage(document, bitmap);
                PDPage page = new PDPage(new PDRectangle(bitmap.getWidth(), bitmap.getHeight()));
                try (PDPageContentStream out = new PDPageContentStream(document, page)) {
                    out.drawImage(image, 0, 0, bitmap.getWidth(), bitmap.getHeight());
                }
                insertAt(position + inserted, page);
                inserted++;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return inserted;
    }

    /** Turns the page by degrees (a multiple of 90) more. */
    public synchronized void rotate(int page, int degrees) {
        PDPage p = document.getPage(page);
        p.setRotation((((p.getRotation() + degrees) % 360) + 360) % 360);
    }

    /** Takes the pages out and puts them, in their order, at index to of what is left. */
    public synchronized void move(int[] pages, int to) {
        int[] sorted = pages.clone();
        java.util.Arrays.sort(sorted);
        List<PDPage> moving = new ArrayList<>();
        for (int index : sorted) moving.add(document.getPage(index));
        for (PDPage page : moving) document.getPages().remove(page);
        for (int i = 0; i < moving.size(); i++) insertAt(Math.min(to + i, document.getNumberOfPages()), moving.get(i));
    }

    /** Removes the page. */
    public synchronized void delete(int page) {
        document.removePage(page);
    }


    /** Opens a file whole with its password (null for none). */
    public static PDDocument load(String path, String password) throws IOException {
        return PDDocument.load(Files.readAllBytes(new File(path).toPath()), password == null ? "" : password);
    }

    /** Protects the document with the password as owner and user password, AES 128. */
    public static void protect(PDDocument doc, String password) throws IOException {
        com.tom_roush.pdfbox.pdmodel.encryption.StandardProtectionPolicy policy =
                new com.tom_roush.pdfbox.pdmodel.encryption.StandardProtectionPolicy(password, password,
                        new com.tom_roush.pdfbox.pdmodel.encryption.AccessPermission());
        policy.setEncryptionKeyLength(128);
        doc.protect(policy);
    }

    /** Copies page (0-based) of from to the end of to. */
    public static void importPage(PDDocument to, PDDocument from, int page) throws IOException {
        to.importPage(from.getPage(page));
    }

    /** Writes each image of the page again as JPEG at quality (1..100), at scale of its size. */
    public static void recompressImages(PDDocument doc, int page, int quality, float scale) throws IOException {
        com.tom_roush.pdfbox.pdmodel.PDResources resources = doc.getPage(page).getResources();
        if (resources == null) return;
        for (COSName name : resources.getXObjectNames()) {
            com.tom_roush.pdfbox.pdmodel.graphics.PDXObject object = resources.getXObject(name);
            if (!(object instanceof PDImageXObject)) continue;
            Bitmap image = ((PDImageXObject) object).getImage();
            if (image == null) continue;
            if (scale < 1f) {
                image = Bitmap.createScaledBitmap(image, Math.max(1, Math.round(image.getWidth() * scale)),
                        Math.max(1, Math.round(image.getHeight() * scale)), true);
            }
            resources.put(name, JPEGFactory.createFromImage(doc, image, quality / 100f));
        }
    }

    /** The page of doc drawn at dpi into a bitmap. */
    public static Bitmap renderPage(PDDocument doc, int page, int dpi) throws IOException {
        return new PDFRenderer(doc).renderImageWithDPI(page, dpi);
    }

    /** Writes the document to its own file, through a copy beside it. */
    public synchronized void save() throws IOException {
        File file = new File(path);
        File tmp = new File(file.getParentFile(), file.getName() + ".saving");
        try (FileOutputStream out = new FileOutputStream(tmp)) {
            document.save(out);
        }
        if (!tmp.renameTo(file)) {
            tmp.delete();
            throw new IOException("cannot replace " + path);
        }
    }

    /** The page drawn whole into a bitmap of the given size. */
    public synchronized Bitmap renderPage(int page, int width, int height) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        render(bitmap, page, width, height, 0, 0, width, height);
        return bitmap;
    }

    public synchronized void close() {
        if (document != null) {
            try {
                document.close();
            } catch (IOException ignored) {
            }
            document = null;
            renderer = null;
        }
    }

    /** Encryption revision of the open document, 0 without encryption. */
    public synchronized int encryptionRevision() {
        return document != null && document.getEncryption() != null ? document.getEncryption().getRevision() : 0;
    }

    private static PointF toTopLeft(PDPage page, PointF v) {
        PDRectangle box = page.getCropBox();
        return new PointF(v.x - box.getLowerLeftX(), box.getUpperRightY() - v.y);
    }

    private static RectF toTopLeft(PDPage page, PDRectangle r) {
        PDRectangle box = page.getCropBox();
        return new RectF(r.getLowerLeftX() - box.getLowerLeftX(), box.getUpperRightY() - r.getUpperRightY(),
                r.getUpperRightX() - box.getLowerLeftX(), box.getUpperRightY() - r.getLowerLeftY());
    }

    /** A box in top-left page coordinates as PDF user space (left, bottom as top, right, top as bottom). */
    private static RectF toPdf(PDPage page, RectF r) {
        PDRectangle box = page.getCropBox();
        return new RectF(r.left + box.getLowerLeftX(), box.getUpperRightY() - r.bottom,
                r.right + box.getLowerLeftX(), box.getUpperRightY() - r.top);
    }

    private static PointF toPdf(PDPage page, PointF point) {
        PDRectangle box = page.getCropBox();
        return new PointF(point.x + box.getLowerLeftX(), box.getUpperRightY() - point.y);
    }
}
