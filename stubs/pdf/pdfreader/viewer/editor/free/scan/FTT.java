package pdf.pdfreader.viewer.editor.free.scan;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Stand-in for the native document filter (a JNI library in the original program). It evens out
 * a photographed page in place: each pixel is divided by the page's background brightness around
 * it (a coarse, smoothed copy of the picture), so the paper turns white and the print stays dark.
 * Mode 0 keeps the colours, mode 1 gives grey.
 */
public final class FTT {
    private static final int GRID = 16;

    private FTT() {
    }

    /** Filters the mutable bitmap in place; false when it can't (immutable, recycled, empty). */
    public static boolean filterBitmap(Context context, Bitmap bitmap, int mode) {
        if (bitmap == null || bitmap.isRecycled() || !bitmap.isMutable()) {
            return false;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width == 0 || height == 0) {
            return false;
        }
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        float[] background = background(pixels, width, height);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int i = y * width + x;
                int c = pixels[i];
                float bg = sample(background, x * (GRID - 1f) / Math.max(1, width - 1), y * (GRID - 1f) / Math.max(1, height - 1));
                float scale = 255f / Math.max(bg, 32f);
                int r = (c >> 16) & 0xff;
                int g = (c >> 8) & 0xff;
                int b = c & 0xff;
                if (mode == 1) {
                    int gray = (r * 299 + g * 587 + b * 114) / 1000;
                    r = g = b = gray;
                }
                pixels[i] = (c & 0xff000000) | (clamp(r * scale) << 16) | (clamp(g * scale) << 8) | clamp(b * scale);
            }
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return true;
    }

    /** The brightest luminance of each cell of a GRID x GRID division, smoothed with its neighbours. */
    private static float[] background(int[] pixels, int width, int height) {
        float[] cells = new float[GRID * GRID];
        for (int y = 0; y < height; y++) {
            int cy = Math.min(GRID - 1, y * GRID / height);
            for (int x = 0; x < width; x++) {
                int cx = Math.min(GRID - 1, x * GRID / width);
                int c = pixels[y * width + x];
                float luminance = (((c >> 16) & 0xff) * 299 + ((c >> 8) & 0xff) * 587 + (c & 0xff) * 114) / 1000f;
                int cell = cy * GRID + cx;
                if (luminance > cells[cell]) {
                    cells[cell] = luminance;
                }
            }
        }
        float[] smooth = new float[GRID * GRID];
        for (int cy = 0; cy < GRID; cy++) {
            for (int cx = 0; cx < GRID; cx++) {
                float sum = 0;
                int count = 0;
                for (int dy = -1; dy <= 1; dy++) {
                    for (int dx = -1; dx <= 1; dx++) {
                        int ny = cy + dy;
                        int nx = cx + dx;
                        if (ny >= 0 && ny < GRID && nx >= 0 && nx < GRID) {
                            sum += cells[ny * GRID + nx];
                            count++;
                        }
                    }
                }
                smooth[cy * GRID + cx] = sum / count;
            }
        }
        return smooth;
    }

    private static float sample(float[] grid, float gx, float gy) {
        int x0 = (int) gx;
        int y0 = (int) gy;
        int x1 = Math.min(GRID - 1, x0 + 1);
        int y1 = Math.min(GRID - 1, y0 + 1);
        float fx = gx - x0;
        float fy = gy - y0;
        float top = grid[y0 * GRID + x0] * (1 - fx) + grid[y0 * GRID + x1] * fx;
        float bottom = grid[y1 * GRID + x0] * (1 - fx) + grid[y1 * GRID + x1] * fx;
        return top * (1 - fy) + bottom * fy;
    }

    private static int clamp(float value) {
        return value < 0 ? 0 : value > 255 ? 255 : (int) value;
    }
}
