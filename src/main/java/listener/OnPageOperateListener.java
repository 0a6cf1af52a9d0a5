package listener;

/** Told that a page was changed by an edit. */
public interface OnPageOperateListener {
    void onOperate(int page);
}
