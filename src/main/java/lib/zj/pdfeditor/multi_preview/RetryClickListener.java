package lib.zj.pdfeditor.multi_preview;

/** Told the page whose retry button was tapped. */
public interface RetryClickListener {
    void onRetryClick(int position);
}
