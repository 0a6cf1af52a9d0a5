package pagesize;

/** Told the summed display width and height of all pages once their sizes are known. */
public interface PageSizeCallback {
    void onSizeLoaded(long totalWidth, long totalHeight);
}
