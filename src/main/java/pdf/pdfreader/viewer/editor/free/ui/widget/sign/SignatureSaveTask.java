/*
 * Renders the strokes held by a SignaturePad into a bitmap and crops it to the strokes' padded
 * bounding box. It saves the crop as a PNG file in a signature directory. The box starts from each
 * non-null path's bounds, widened by half the stroke width plus the pad margin, and is clamped to
 * the pad. If the compressed bytes fit the pad's SignSizeConfig limit, the task writes the file
 * and builds a SignPathActionInfo holding paint settings, size, file path and path points shifted
 * into the crop. It can also insert that record into the signature database, then reports through
 * the pad's listener on the main-thread executor. It writes the pad's sizeConfig and
 * signPathActionInfo and changes the stored path points in place.
 */
package pdf.pdfreader.viewer.editor.free.ui.widget.sign;

import signdb.SignDbManager;

import signlimit.SignSizeConfig;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.RectF;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.i_2;

import pdf.pdfreader.viewer.editor.free.filemodule.MediaFileManager;
import pdf.pdfreader.viewer.editor.free.ui.widget.DrawSignView;
import pdf.pdfreader.viewer.editor.free.ui.widget.sign.db.SignPathAction;
import pdf.pdfreader.viewer.editor.free.ui.widget.sign.db.SignPathActionInfo;
import pdf.pdfreader.viewer.editor.free.ui.widget.sign.db.SignPathDataBase;
import pdf.pdfreader.viewer.editor.free.utils.AppExecutors;

public final class SignatureSaveTask implements Runnable {
    /**
     * Pad whose strokes, paint, margin, size limit and listener drive the whole save; run reads
     * and writes its state.
     */
    public final SignaturePad signaturePad;
    /**
     * Picks the directory passed to getSignDirPath and decides whether the record is inserted into
     * the database.
     */
    public final boolean saveToDb;

    public SignatureSaveTask(SignaturePad signaturePad, boolean saveToDb) {
        this.signaturePad = signaturePad;
        this.saveToDb = saveToDb;
    }

    /**
     * Two stages: the first finds the crop box and returns quietly on any exception, and the
     * second draws, checks the size, writes and reports each outcome to the listener.
     */
    @Override
    public final void run() {
        boolean z = this.saveToDb;
        final SignaturePad signaturePad = this.signaturePad;
        int left;
        int top;
        int right;
        int bottom;
        try {
            // With no strokes the listener gets onSignSaved with a null path and null info, and
            // nothing is drawn or written.
            if (signaturePad.strokes.isEmpty()) {
                AppExecutors.getInstance().mainThread.execute(new Runnable() {
                    @Override
                    public final void run() {
                        SignaturePad.SignListener listener = signaturePad.listener;
                        if (listener != null) {
                            ((DrawSignView) listener).onSignSaved(null, null);
                        }
                    }
                });
                return;
            }
            Iterator it = signaturePad.strokes.iterator();
            // Min and max sentinels start the box so that the first path's bounds replace them.
            right = Integer.MIN_VALUE;
            left = Integer.MAX_VALUE;
            top = Integer.MAX_VALUE;
            bottom = Integer.MIN_VALUE;
            while (it.hasNext()) {
                SignaturePad.DrawAction drawAction = (SignaturePad.DrawAction) it.next();
                if (drawAction instanceof SignaturePad.PathDrawAction) {
                    SignaturePad.PathDrawAction pathDrawAction = (SignaturePad.PathDrawAction) drawAction;
                    if (pathDrawAction.path != null) {
                        RectF rectF = new RectF();
                        pathDrawAction.path.computeBounds(rectF, true);
                        // Widens the exact path bounds by half the stroke width and the margin so
                        // the stroke edges are not clipped; e.g. left 20, stroke width 6, margin
                        // 10 gives 20 - 3 - 10 = 7.
                        rectF.set((rectF.left - (signaturePad.paint.getStrokeWidth() / 2.0F)) - signaturePad.margin, (rectF.top - (signaturePad.paint.getStrokeWidth() / 2.0F)) - signaturePad.margin, rectF.right + (signaturePad.paint.getStrokeWidth() / 2.0F) + signaturePad.margin, rectF.bottom + (signaturePad.paint.getStrokeWidth() / 2.0F) + signaturePad.margin);
                        if (rectF.left < left) {
                            // The float edge is truncated toward zero when stored, so 7.8 becomes
                            // 7.
                            left = (int) rectF.left;
                        }
                        if (rectF.top < top) {
                            top = (int) rectF.top;
                        }
                        if (rectF.right > right) {
                            right = (int) rectF.right;
                        }
                        if (rectF.bottom > bottom) {
                            bottom = (int) rectF.bottom;
                        }
                    }
                }
            }
            i_2.k("", "");
            i_2.k("", "");
            i_2.k("", "");
            i_2.k("", "");
            i_2.k("", "");
            // Widening can push the box past the pad's top-left, e.g. a computed left of -5, which
            // is clamped to 0.
            if (left < 0) {
                i_2.k("", "");
                i_2.k("", "");
                left = 0;
            }
            if (top < 0) {
                i_2.k("", "");
                i_2.k("", "");
                top = 0;
            }
            // The bottom and right edges are capped at the view's getBottom and getRight values.
            if (bottom > signaturePad.getBottom()) {
                bottom = signaturePad.getBottom();
                i_2.k("", "");
                i_2.k("", "");
            }
            if (right > signaturePad.getRight()) {
                right = signaturePad.getRight();
                i_2.k("", "");
                i_2.k("", "");
            }
            // A box with no positive width or height ends the task here without calling the
            // listener.
            if (right - left <= 0 || bottom - top <= 0) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            FileOutputStream fileOutputStream = null;
            ByteArrayOutputStream byteArrayOutputStream = null;
            Bitmap signBitmap = null;
            try {
                Rect rect = new Rect(left, top, right, bottom);
                // The whole pad is drawn at full size first, and only the box is copied out below.
                Bitmap createBitmap = Bitmap.createBitmap(signaturePad.getWidth(), signaturePad.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(createBitmap);
                canvas.setDrawFilter(new PaintFlagsDrawFilter(0, 3));
                canvas.setBitmap(createBitmap);
                signaturePad.draw(canvas);
                int width = rect.width();
                int height = rect.height();
                // Keeps the crop inside the full bitmap; e.g. box left 300 and width 150 on a pad
                // 400 wide gives width 400 - 300 = 100.
                if (rect.left + rect.width() > signaturePad.getWidth()) {
                    width = signaturePad.getWidth() - rect.left;
                }
                if (rect.top + height > signaturePad.getHeight()) {
                    height = signaturePad.getHeight() - rect.top;
                }
                signBitmap = Bitmap.createBitmap(createBitmap, rect.left, rect.top, width, height);
                // The full-size bitmap is no longer needed once the crop has been copied.
                createBitmap.recycle();
                File file4 = new File(MediaFileManager.getInstance().getSignDirPath(z));
                if (!file4.exists()) {
                    file4.mkdirs();
                }
                // Creates a default size config lazily and stores it on the pad for later runs.
                if (signaturePad.sizeConfig == null) {
                    signaturePad.sizeConfig = new SignSizeConfig();
                }
                float maxSize = signaturePad.sizeConfig.getMaxFileSize();
                byteArrayOutputStream = new ByteArrayOutputStream();
                signBitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                // The limit is compared with the compressed PNG byte count, so an oversized
                // signature reports onSaveFailed, and the finally block still closes the stream
                // and recycles the crop.
                if (maxSize < byteArrayOutputStream.size()) {
                    AppExecutors.getInstance().mainThread.execute(new Runnable() {
                        @Override
                        public final void run() {
                            SignaturePad.SignListener listener = signaturePad.listener;
                            if (listener != null) {
                                ((DrawSignView) listener).onSaveFailed();
                            }
                        }
                    });
                    return;
                }
                // The file name is the current time in milliseconds plus the suffix returned by
                // i_2.k.
                final File signFile = new File(file4, System.currentTimeMillis() + i_2.k("", ""));
                fileOutputStream = new FileOutputStream(signFile);
                fileOutputStream.write(byteArrayOutputStream.toByteArray());
                // The crop is recycled as soon as its bytes are on disk; the isRecycled check in
                // finally prevents a second recycle.
                signBitmap.recycle();
                int paintColor = signaturePad.getPaintColor();
                int paintSize = signaturePad.getPaintSize();
                // A new info object replaces any earlier one on the pad, and the main-thread
                // callback below reads this field when it runs.
                signaturePad.signPathActionInfo = new SignPathActionInfo();
                signaturePad.signPathActionInfo.setSize(paintSize);
                signaturePad.signPathActionInfo.setColor(paintColor);
                // The stored path points are shifted into the cropped image with a 50px border on every side
                signaturePad.signPathActionInfo.setWidth(width + 100);
                signaturePad.signPathActionInfo.setHeight(height + 100);
                signaturePad.signPathActionInfo.setFilePath(signFile.getAbsolutePath());
                ArrayList<SignPathActionInfo.PathPoint> pathPoints = new ArrayList<>();
                // Only PathDrawAction entries carry points; any other draw action is skipped.
                for (SignaturePad.DrawAction drawAction : signaturePad.strokes) {
                    if (drawAction instanceof SignaturePad.PathDrawAction) {
                        // These are the path's own point objects, so the shift below also changes
                        // the pad's stored strokes.
                        ArrayList<SignPathActionInfo.PathPoint> actions = ((SignaturePad.PathDrawAction) drawAction).path.actions;
                        for (SignPathActionInfo.PathPoint point : actions) {
                            float offsetX = left;
                            point.x1 = point.x1 - offsetX + 50.0F;
                            float offsetY = top;
                            point.y1 = point.y1 - offsetY + 50.0F;
                            // QuadTo points also carry a control point in x2/y2, which needs the
                            // same shift; other types use only x1/y1.
                            if (point.type == SignPathAction.QuadTo.getType()) {
                                point.x2 = point.x2 - offsetX + 50.0F;
                                point.y2 = point.y2 - offsetY + 50.0F;
                            }
                        }
                        pathPoints.addAll(actions);
                    }
                }
                signaturePad.signPathActionInfo.setSignPathInfoList(pathPoints);
                // The file is written in both modes, but only a saveToDb task inserts the record
                // through the database's signPathDao.
                if (z) {
                    SignDbManager dbManager = SignDbManager.getInstance();
                    SignPathActionInfo info = signaturePad.signPathActionInfo;
                    ((SignPathDataBase) dbManager.database).signPathDao().insert(info);
                }
                // The success callback passes the absolute file path and the info built above.
                AppExecutors.getInstance().mainThread.execute(new Runnable() {
                    @Override
                    public final void run() {
                        SignaturePad.SignListener listener = signaturePad.listener;
                        if (listener != null) {
                            String absolutePath = signFile.getAbsolutePath();
                            SignPathActionInfo info = signaturePad.signPathActionInfo;
                            ((DrawSignView) listener).onSignSaved(absolutePath, info);
                        }
                    }
                });
            } catch (Exception e) {
                // Any exception while drawing, compressing, writing or inserting reports
                // onSaveFailed on the main thread.
                e.printStackTrace();
                AppExecutors.getInstance().mainThread.execute(new Runnable() {
                    @Override
                    public final void run() {
                        SignaturePad.SignListener listener = signaturePad.listener;
                        if (listener != null) {
                            ((DrawSignView) listener).onSaveFailed();
                        }
                    }
                });
            } finally {
                // Each close has its own try so one failing close does not skip the other
                // resources.
                if (byteArrayOutputStream != null) {
                    try {
                        byteArrayOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                try {
                    // Covers exits before the normal recycle, such as the size-limit return or an
                    // exception.
                    if (signBitmap != null && !signBitmap.isRecycled()) {
                        signBitmap.recycle();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            // Catches anything the inner finally block or the executor calls throw, so run never
            // throws.
            e.printStackTrace();
        }
    }

}
