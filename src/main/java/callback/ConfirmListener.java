package callback;

/** The two answers of a yes/no dialog. */
public interface ConfirmListener {
    void onConfirm();

    void cancel();
}
