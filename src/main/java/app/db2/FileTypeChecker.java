package app.db2;

import android.content.Context;

import java.io.File;
import java.util.List;
import java.util.Locale;

import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;
import pdf.pdfreader.viewer.editor.free.feature.folder.db.FolderEntity;

/**
 * The document types the reader lists (PDF, Word, Excel, PowerPoint, text), told by the file
 * name's extension; a subclass is the callback of a folder load.
 */
public abstract class FileTypeChecker {

    public abstract void onFoldersLoaded(List<FolderEntity> list);

    private static String extension(File file) {
        if (file == null) {
            return "";
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    public static boolean isPdf(File file) {
        return "pdf".equals(extension(file));
    }

    public static boolean isPdfFile(File file) {
        return isPdf(file);
    }

    public static boolean isWord(File file) {
        String extension = extension(file);
        return "doc".equals(extension) || "docx".equals(extension);
    }

    public static boolean isWordFile(File file) {
        return isWord(file);
    }

    public static boolean isExcel(File file) {
        String extension = extension(file);
        return "xls".equals(extension) || "xlsx".equals(extension);
    }

    public static boolean isExcelFile(File file) {
        return isExcel(file);
    }

    public static boolean isPowerPoint(File file) {
        String extension = extension(file);
        return "ppt".equals(extension) || "pptx".equals(extension);
    }

    public static boolean isPptFile(File file) {
        return isPowerPoint(file);
    }

    public static boolean isText(File file) {
        return "txt".equals(extension(file));
    }

    public static boolean isSupported(File file) {
        return isPdf(file) || isWord(file) || isExcel(file) || isPowerPoint(file) || isText(file);
    }

    public static boolean isSupportedFile(File file) {
        return isSupported(file);
    }

    /** An existing, non-empty document of a listed type. */
    public static boolean isValidFile(File file) {
        return file != null && file.isFile() && file.length() > 0 && isSupported(file);
    }

    /** Office and text documents open without the PDF password check. */
    public static boolean canOpenDirectly(File file) {
        return !isPdf(file);
    }

    /** The row as a merge takes it: a copy that keeps the stored id. */
    public static PdfPreviewEntity getPath(PdfPreviewEntity entity) {
        return copyEntity(entity);
    }

    /** A copy of the row that keeps its stored id. */
    public static PdfPreviewEntity copyEntity(PdfPreviewEntity entity) {
        PdfPreviewEntity copy = new PdfPreviewEntity();
        copy.setId(entity.getId());
        copy.setDate(entity.getDate());
        copy.setFavorite(entity.getFavorite());
        copy.setFavoriteDate(entity.getFavoriteDate());
        copy.setName(entity.getName());
        copy.setPage(entity.getPage());
        copy.setPath(entity.getPath());
        copy.setRecent(entity.getRecent());
        copy.setRecentDate(entity.getRecentDate());
        copy.setSize(entity.getSize());
        copy.setUpdateAt(entity.getUpdateAt());
        copy.setOtherStrOne(entity.getOtherStrOne());
        copy.setOtherStrTwo(entity.getOtherStrTwo());
        copy.setOtherStrThree(entity.getOtherStrThree());
        copy.setOtherStrAll(entity.getOtherStrAll());
        copy.setOtherBoolOne(entity.isOtherBoolOne());
        copy.setOtherBoolTwo(entity.isOtherBoolTwo());
        copy.setOtherBoolThree(entity.isOtherBoolThree());
        copy.setOtherBoolFour(entity.isOtherBoolFour());
        copy.setOtherIntOne(entity.getOtherIntOne());
        copy.setOtherIntTwo(entity.getOtherIntTwo());
        copy.setOtherIntThree(entity.getOtherIntThree());
        copy.setOtherIntFour(entity.getOtherIntFour());
        copy.setOtherLongOne(entity.getOtherLongOne());
        copy.setOtherLongTwo(entity.getOtherLongTwo());
        copy.setOtherLongThree(entity.getOtherLongThree());
        copy.setOtherLongFour(entity.getOtherLongFour());
        copy.setDeleted(entity.getDeleted());
        copy.setDeletedTime(entity.getDeletedTime());
        return copy;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
