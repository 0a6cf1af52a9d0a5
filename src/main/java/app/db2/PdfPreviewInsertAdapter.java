/*
 * Gives Room the statement text and the bindings for writing one PdfPreviewEntity through
 * EntityDeleteOrUpdateAdapter, whose handle prepares the statement from createQuery and calls bind
 * before running it. bind fills placeholders 1 to 29 with the row's columns in a fixed order and
 * puts the id again at 30, so editing either method means editing the other in step. The DAO uses
 * it for updatePreview and reads the changed-row count that handle returns.
 */
package app.db2;

import androidx.sqlite.SQLiteStatement;
import androidx.room.EntityDeleteOrUpdateAdapter;

import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;

public final class PdfPreviewInsertAdapter
        extends EntityDeleteOrUpdateAdapter<Object> {
    @Override
    public final String createQuery() {
        // The text is whatever this call returns for its two string arguments, and it must hold
        // exactly 30 placeholders in the order bind fills them.
        return kotlin.collections.i_2.k("AVB0QQFFTE8zIDdFAEw0QxEgVXAGZjhmDWwBczAgFEUAIFBpMWBMPUE_SWA0YQFlNCAIIF0sB2YFdgtyOXQiYHQ9ED95YAphF28XaSRlMWEgZVUgXyBYLARuBW01YGc9dD8cYCVhC2UBIFggbywVcDV0XWBCPUc_SGAWZTNlKXQ0IA0gaiwMcgRjAG4kRBR0MWAVPUI_S2AXaR5lMCB6IGssUHUlZA10BEERYHA9VT94YFp0CmUVUxByK241YGc9dD8cYDp0BGUTUxFyBHcaYHQ9FT9OYAh0DGUWUyRyE2gmZVVgdT1MP01gCnQ4ZQdTIHJ0bA5gRz1EP0hgP3QvZSZCX285TwJlASBYIG8sFW8gaFByIG8IbDB3C2BwPWc_eGBfdD1lHkIObwlUOHIQZTQgCCBdLAdvEGgBchJvKGwSb0VyNSBRIF4sBW8kaBByHW5BTwxlByBZIFssMG8zaDFyeW4hVBtvASBYIG8sFW8gaFByK24TVAxyAWUwIHogayxQbyFoCXIobhFGP3UHYHQ9FT9OYAh0DGUWTD9uIE86ZVAgaCBTLAFvEWg1cjlvOmdhdw1gRz1EP0hgP3QvZSZMX24yVARyBGUFIG0gSiw0b0FoB3IrbwpnIm8lcicgaSAPLDVkCWwEdABkMCBIIGssVWQHbAJ0AWQwaT1lJyBpIA8gAkgpUiQgBWk0YFU9dD8=", "kRn1ddPG");
    }

    @Override
    public final void bind(SQLiteStatement paramSQLiteStatement, Object paramObject) {
        // The cast throws ClassCastException for anything but a PdfPreviewEntity; updatePreview,
        // the only caller shown, always passes one.
        PdfPreviewEntity pdfPreviewEntity = (PdfPreviewEntity) paramObject;
        paramSQLiteStatement.bindLong(1, pdfPreviewEntity.getId());
        paramSQLiteStatement.bindLong(2, pdfPreviewEntity.getDate());
        paramSQLiteStatement.bindLong(3, pdfPreviewEntity.getFavorite());
        paramSQLiteStatement.bindLong(4, pdfPreviewEntity.getFavoriteDate());
        // A null string is bound as SQL NULL instead of being passed to bindText; the same check
        // repeats for path and for the four otherStr fields at 12 to 15.
        if (pdfPreviewEntity.getName() == null) {

            paramSQLiteStatement.bindNull(5);
        } else {

            paramSQLiteStatement.bindText(5, pdfPreviewEntity.getName());
        }
        paramSQLiteStatement.bindLong(6, pdfPreviewEntity.getPage());
        if (pdfPreviewEntity.getPath() == null) {

            paramSQLiteStatement.bindNull(7);
        } else {

            paramSQLiteStatement.bindText(7, pdfPreviewEntity.getPath());
        }
        paramSQLiteStatement.bindLong(8, pdfPreviewEntity.getRecent());
        paramSQLiteStatement.bindLong(9, pdfPreviewEntity.getRecentDate());
        paramSQLiteStatement.bindLong(10, pdfPreviewEntity.getSize());
        paramSQLiteStatement.bindLong(11, pdfPreviewEntity.getUpdateAt());
        if (pdfPreviewEntity.getOtherStrOne() == null) {

            paramSQLiteStatement.bindNull(12);
        } else {

            paramSQLiteStatement.bindText(12, pdfPreviewEntity.getOtherStrOne());
        }
        if (pdfPreviewEntity.getOtherStrTwo() == null) {

            paramSQLiteStatement.bindNull(13);
        } else {

            paramSQLiteStatement.bindText(13, pdfPreviewEntity.getOtherStrTwo());
        }
        if (pdfPreviewEntity.getOtherStrThree() == null) {

            paramSQLiteStatement.bindNull(14);
        } else {

            paramSQLiteStatement.bindText(14, pdfPreviewEntity.getOtherStrThree());
        }
        if (pdfPreviewEntity.getOtherStrAll() == null) {

            paramSQLiteStatement.bindNull(15);
        } else {

            paramSQLiteStatement.bindText(15, pdfPreviewEntity.getOtherStrAll());
        }
        // Each boolean becomes 1L or 0L, e.g. isOtherBoolThree() returning false binds 0 at
        // position 18.
        paramSQLiteStatement.bindLong(16, pdfPreviewEntity.isOtherBoolOne() ? 1L : 0L);
        paramSQLiteStatement.bindLong(17, pdfPreviewEntity.isOtherBoolTwo() ? 1L : 0L);
        paramSQLiteStatement.bindLong(18, pdfPreviewEntity.isOtherBoolThree() ? 1L : 0L);
        paramSQLiteStatement.bindLong(19, pdfPreviewEntity.isOtherBoolFour() ? 1L : 0L);
        // The int and long extras fill 20 to 27 in One, Two, Three, Four order, ints first.
        paramSQLiteStatement.bindLong(20, pdfPreviewEntity.getOtherIntOne());
        paramSQLiteStatement.bindLong(21, pdfPreviewEntity.getOtherIntTwo());
        paramSQLiteStatement.bindLong(22, pdfPreviewEntity.getOtherIntThree());
        paramSQLiteStatement.bindLong(23, pdfPreviewEntity.getOtherIntFour());
        paramSQLiteStatement.bindLong(24, pdfPreviewEntity.getOtherLongOne());
        paramSQLiteStatement.bindLong(25, pdfPreviewEntity.getOtherLongTwo());
        paramSQLiteStatement.bindLong(26, pdfPreviewEntity.getOtherLongThree());
        paramSQLiteStatement.bindLong(27, pdfPreviewEntity.getOtherLongFour());
        // deleted and deletedTime are bound as plain longs like the other numeric columns, with no
        // conversion.
        paramSQLiteStatement.bindLong(28, pdfPreviewEntity.getDeleted());
        paramSQLiteStatement.bindLong(29, pdfPreviewEntity.getDeletedTime());

        // Both this placeholder and the first take their value from getId(), so they always carry
        // the same id.
        paramSQLiteStatement.bindLong(30, pdfPreviewEntity.getId());
    }
}
