/*
 * Maps a file path to a short type label. It tests the path with the PathUtils checks in a fixed
 * order, and the first match wins. Each label is the string that kotlin.collections.i_2.k builds
 * from its two arguments.
 */
package app.ads2;

import pdf.pdfreader.viewer.editor.free.utils.extension.PathUtils;

public final class FileTypeUtil {
    static {
        // Calls k once when the class loads and discards the result.
        kotlin.collections.i_2.k("EmlcZSZNDW4AZwBy", "2BkAFFfW");
    }

    public static String typeLabel(final String s) {
        if (PathUtils.isPdf(s)) {
            return kotlin.collections.i_2.k("BERG", "hGJXcFYb");
        }
        if (PathUtils.isWord(s)) {
            return kotlin.collections.i_2.k("D08_RA==", "SYG6dwzx");
        }
        if (PathUtils.isExcel(s)) {
            return kotlin.collections.i_2.k("HVguRUw=", "qeSynuX8");
        }
        if (PathUtils.isPpt(s)) {
            return kotlin.collections.i_2.k("BFBU", "sTt2LfAT");
        }
        // Paths that match none of the four checks get this default label.
        return kotlin.collections.i_2.k("FUxM", "CXsAzwTy");
    }
}
