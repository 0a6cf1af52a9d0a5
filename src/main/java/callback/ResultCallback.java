package callback;

/** Receives the result of a check or a dialog. */
public interface ResultCallback<T> {
    void onResult(T result);
}
