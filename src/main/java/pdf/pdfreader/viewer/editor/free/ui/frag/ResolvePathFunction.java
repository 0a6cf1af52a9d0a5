package pdf.pdfreader.viewer.editor.free.ui.frag;

import java.io.File;

import pdf.pdfreader.viewer.editor.free.filemodule.MediaFileManager;
import pdf.pdfreader.viewer.editor.free.utils.PdfFileHelper;

/**
 * Builds a file path from external storage and checks whether the file exists. The path is made of
 * the external storage path, subFolder, a file separator, baseName, a fixed string and suffix, and
 * the result of PdfFileHelper.fileExists is returned.
 */
public final class ResolvePathFunction
        implements functions.ValueFunction {

    public final String subFolder;
    public final String baseName;
    public final String suffix;

    public ResolvePathFunction(
            String subFolder,
            String baseName,
            String suffix
    ) {
        this.subFolder = subFolder;
        this.baseName = baseName;
        this.suffix = suffix;
    }

    @Override
    public Object invoke(Object unused) {

        MediaFileManager m = MediaFileManager.getInstance();
        m.getClass();

        String base = MediaFileManager.getExternalStoragePath();

        StringBuilder sb = new StringBuilder();
        sb.append(base);
        // subFolder is appended straight after the base with no separator, so one of them must
        // supply it. For example, base "/storage" with subFolder "/Docs" and baseName "a" gives
        // "/storage/Docs/a" followed by the fixed string and suffix.
        sb.append(subFolder);
        sb.append(File.separator);
        sb.append(baseName);
        sb.append(kotlin.collections.i_2.k("Lg==", "Nx3cR0N5"));
        sb.append(suffix);

        String path = sb.toString();

        return PdfFileHelper.fileExists(path);
    }
}
