package app.gesture;

import android.graphics.Bitmap;
import android.graphics.RectF;

/**
 * A stamp placed on a page (a signature picture or a stamp text): its box in page points, turn,
 * kind, opacity and text. New ones are not in the saved file yet; cachedImage is the drawn picture,
 * dropped when its colour or size changes so that it is drawn again.
 */
public final class StampAnnotation {
    public long id;
    public boolean isNew;
    public RectF rect;
    public float rotation;
    public Integer stampId;
    public int alpha = 255;
    public String content;
    public Bitmap cachedImage;
}
