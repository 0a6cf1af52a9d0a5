package pdf.pdfreader.viewer.editor.free.filemodule;

/**
 * Told how a file job's output is stored (MediaFileManager): the path of a file it wrote, the file
 * saved in its place (with the job's type or page count), or an error with its code.
 */
public interface FileModuleCallback {
    void onPathCreated(String path);

    void onSaved(int type, String path);

    void onError(int code, Exception e);
}
