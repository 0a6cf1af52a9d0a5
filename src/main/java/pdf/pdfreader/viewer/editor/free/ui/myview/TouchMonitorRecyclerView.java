package pdf.pdfreader.viewer.editor.free.ui.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/** A document list that lets its screen watch each touch on it (the home pages hand the home screen's listener in). */
public class TouchMonitorRecyclerView extends RecyclerView {
    /** Hears the touches on the list; a listener that needs none of them overrides nothing. */
    public interface TouchListener {
        default void onListTouch(MotionEvent event) {
        }
    }

    private TouchListener scrollOnTouchListener;

    public TouchMonitorRecyclerView(Context context) {
        super(context);
    }

    public TouchMonitorRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchMonitorRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollOnTouchListener(TouchListener listener) {
        scrollOnTouchListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (scrollOnTouchListener != null) scrollOnTouchListener.onListTouch(event);
        return super.dispatchTouchEvent(event);
    }
}
