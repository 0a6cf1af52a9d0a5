package lib.zj.office.system;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.util.Size;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import java.util.List;

/**
 * Part of the office stand-in: the pages of a document (Word pages, slides or sheets) as white
 * sheets of text under each other, scrolled vertically. It reports page changes and taps to the
 * host and finds text for {@link OfficeController}'s finder.
 */
public class PagedTextView extends ScrollView {
    public final OfficeController control;
    public final List<String> texts;
    public final LinearLayout pageRoot;
    private int shownPage = 1;
    private int matchPage = -1;
    private int matchStart = -1;
    private final GestureDetector tapDetector;

    public PagedTextView(Context context, OfficeController control, List<String> texts, List<String> titles) {
        super(context);
        this.control = control;
        this.texts = texts;
        pageRoot = new LinearLayout(context);
        pageRoot.setOrientation(LinearLayout.VERTICAL);
        int margin = dp(8);
        for (int i = 0; i < texts.size(); i++) {
            TextView page = new TextView(context);
            page.setBackgroundColor(Color.WHITE);
            page.setTextColor(Color.BLACK);
            page.setPadding(dp(20), dp(24), dp(20), dp(24));
            page.setMinHeight(dp(titles.isEmpty() ? 480 : 120));
            page.setText(i < titles.size() ? titles.get(i) + "\n\n" + texts.get(i) : texts.get(i));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, margin, margin, margin);
            pageRoot.addView(page, params);
        }
        addView(pageRoot);
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                PagedTextView.this.control.host.onReaderEvent((byte) 7);
                return true;
            }
        });
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public int getPageCount() {
        return texts.size();
    }

    /** 1-based number of the page at the middle of the view (the last page shows once scrolled to the end). */
    public int getCurrentPageNumber() {
        int middle = getScrollY() + getHeight() / 2;
        for (int i = 0; i < pageRoot.getChildCount(); i++) {
            if (pageRoot.getChildAt(i).getBottom() > middle) return i + 1;
        }
        return Math.max(1, pageRoot.getChildCount());
    }

    public float getContentHeight() {
        return pageRoot.getHeight();
    }

    public float getContentWidth() {
        return pageRoot.getWidth();
    }

    public Size getFirstPageSize() {
        View first = pageRoot.getChildAt(0);
        return first == null ? null : new Size(first.getWidth(), first.getHeight());
    }

    /** Scrolls to the 1-based page. */
    public void showPage(int page) {
        View target = pageRoot.getChildAt(page - 1);
        if (target == null) return;
        if (isLaidOut()) scrollTo(0, target.getTop());
        else post(() -> scrollTo(0, target.getTop()));
        shownPage = page;
        control.host.onPageChanged();
    }

    public Bitmap pageToBitmap(int page) {
        View view = pageRoot.getChildAt(page - 1);
        if (view == null || view.getWidth() == 0 || view.getHeight() == 0) return null;
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int page = getCurrentPageNumber();
        if (page != shownPage) {
            shownPage = page;
            control.host.onPageChanged();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        tapDetector.onTouchEvent(ev);
        return super.onTouchEvent(ev);
    }

    /**
     * Finds the query after (or before) the current match, or from the current page when
     * fromCurrentPage is set, marks it and shows its page.
     */
    public boolean find(String query, boolean forward, boolean fromCurrentPage) {
        if (query.isEmpty() || texts.isEmpty()) return false;
        boolean fresh = fromCurrentPage || matchPage < 0;
        int page = fresh ? getCurrentPageNumber() - 1 : matchPage;
        int from = fresh ? (forward ? 0 : Integer.MAX_VALUE) : (forward ? matchStart + 1 : matchStart - 1);
        String lower = query.toLowerCase();
        while (page >= 0 && page < texts.size()) {
            String text = texts.get(page).toLowerCase();
            int at = forward ? text.indexOf(lower, from) : (from < 0 ? -1 : text.lastIndexOf(lower, from));
            if (at >= 0) {
                mark(page, at, query.length());
                showPage(page + 1);
                return true;
            }
            page += forward ? 1 : -1;
            from = forward ? 0 : Integer.MAX_VALUE;
        }
        return false;
    }

    private void mark(int page, int start, int length) {
        clearMatch();
        matchPage = page;
        matchStart = start;
        TextView view = (TextView) pageRoot.getChildAt(page);
        SpannableString shown = new SpannableString(view.getText());
        int offset = view.getText().length() - texts.get(page).length();
        shown.setSpan(new BackgroundColorSpan(Color.YELLOW), offset + start, offset + start + length, 0);
        view.setText(shown);
    }

    public void clearMatch() {
        if (matchPage >= 0) {
            TextView view = (TextView) pageRoot.getChildAt(matchPage);
            view.setText(view.getText().toString());
        }
        matchPage = -1;
        matchStart = -1;
    }
}
