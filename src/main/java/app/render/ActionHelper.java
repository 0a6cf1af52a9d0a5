/*
 * Serves as a single object for several unrelated callbacks, chosen by type. The meaning of state
 * and payload depends on which constructor or caller set them, and each method casts them to the
 * types it expects. Calling a method that does not match the stored objects fails with a
 * ClassCastException. The spreadsheet methods read the scan indices from
 * convertSettings.regionScanner, which RegionScanner.computeRange fills. computeRegionSize also
 * reuses the FloatRect held in payload rather than allocating a new one.
 */
package app.render;

import selection.CursorRange;
import sheet.CellModel;
import app.dialog.BaseDialog;
import app.dialog.Cancelable;
import app.imageconfig.ImageItem;

import android.database.Cursor;
import android.view.View;
import android.widget.FrameLayout;

import androidx.room.RoomDatabase;
import androidx.room.p_2;
import androidx.work.impl.WorkDatabase_Impl;

import binding.BindingRoot;
import db.ConvertSettings;

import purchase.CloseListener;
import provide.InstanceProvider;
import uiCallbackHandler.ValueSource;
import workmodel.PreferenceRow;
import workmodel.RowInsertAdapter;

import java.util.concurrent.atomic.AtomicReference;

import kotlinx.coroutines.j_2;

import lib.zj.office.java.awt.Rectangle;

import pdf.pdfreader.viewer.editor.free.billing.BillingHelper;
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.ImageAdjustActivity;
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.ImageAdjustRunnable;
import pdf.pdfreader.viewer.editor.free.utils.AppExecutors;

public final class ActionHelper implements CloseListener, BindingRoot, ValueSource, Cancelable {
    public Object state;
    public Object payload;
    public final int type;

    public ActionHelper(int type) {
        this.type = type;
    }

    public ActionHelper(int type, Object state, Object payload) {
        this.type = type;
        this.state = state;
        this.payload = payload;
    }

    /**
     * Type 4 keeps the database in state and a RowInsertAdapter on that same database in payload,
     * and insertEntity uses both.
     */
    public ActionHelper(WorkDatabase_Impl workDatabase) {
        this.type = 4;
        this.state = workDatabase;
        this.payload = new RowInsertAdapter(workDatabase, 0);
    }

    /**
     * Type 6 keeps the continuation in payload and a FALSE flag in state, so that only the first
     * of onClose or reportError resumes it.
     */
    public ActionHelper(j_2 continuation) {
        this.type = 6;
        this.payload = continuation;
        this.state = new AtomicReference(Boolean.FALSE);
    }

    @Override
    public String toString() {
        switch (this.type) {
            case 5:
                // Type 5 needs both state and payload to hold Rectangles.
                return "  Region\n    bounds: " + (Rectangle) this.state + "\n    region: " + (Rectangle) this.payload;
            default:
                return super.toString();
        }
    }

    @Override
    public final View getRoot() {
        return (FrameLayout) this.state;
    }

    @Override
    public Object get() {
        // Reads the value of the provider in state first, then the one in payload, and pairs the
        // two in a new d_2.
        com.google.firebase.sessions.settings.e_2 firstSettings = (com.google.firebase.sessions.settings.e_2) ((InstanceProvider) this.state).get();
        com.google.firebase.sessions.settings.e_2 secondSettings = (com.google.firebase.sessions.settings.e_2) ((InstanceProvider) this.payload).get();
        return new com.google.firebase.sessions.settings.d_2(firstSettings, secondSettings);
    }

    @Override
    public void onClose(String message) {
        // getAndSet returns the previous flag, so only the first caller sees FALSE. The error code
        // then shows which path won: 1005 for close and 1006 for reportError.
        if (!(Boolean) ((AtomicReference) this.state).getAndSet(Boolean.TRUE)) {
            BillingHelper.resumeWithError((j_2) this.payload, message, 1005);
        }
    }

    public void reportError(String message) {
        if (!(Boolean) ((AtomicReference) this.state).getAndSet(Boolean.TRUE)) {
            BillingHelper.resumeWithError((j_2) this.payload, message, 1006);
        }
    }

    @Override
    public void cancel() {
        ImageAdjustActivity imageAdjustActivity = (ImageAdjustActivity) this.state;
        imageAdjustActivity.resetAiFilter();
        // The AI filter is reset synchronously, and the follow-up work runs as ImageAdjustRunnable
        // mode 2 on the background executor.
        AppExecutors.getInstance().background.execute(new ImageAdjustRunnable(imageAdjustActivity, 2));
    }

    @Override
    public void prepare() {
        ImageAdjustActivity imageAdjustActivity = (ImageAdjustActivity) this.state;
        int currentItem = imageAdjustActivity.getBinding().viewPager.getCurrentItem();
        // The range check keeps getItem from running when the adapter is empty or the pager
        // position is stale.
        if (currentItem >= 0 && currentItem < imageAdjustActivity.getAdjustAdapter().getItemCount()) {
            ImageItem currentImage = imageAdjustActivity.getAdjustAdapter().getItem(currentItem);
            currentImage.adjusted = false;
            currentImage.adjustResult = null;
        }
        // The payload item is reset even when it is the same item as the current page.
        ImageItem imageItem = (ImageItem) this.payload;
        imageItem.adjusted = false;
        imageItem.adjustResult = null;
        imageAdjustActivity.refreshAdjustAdapter();
        BaseDialog baseDialog = imageAdjustActivity.errorDialog;
        if (baseDialog != null) {
            baseDialog.dismiss();
        }
    }

    /**
     * Zeroes the reused payload rect and then adds up zoomed sizes over visible cells only. left
     * is the total width and right is the width of columns before scanColumn. For example, widths
     * 10, 20 and 30 at zoom 2 with scanColumn 2 give left 120 and right 60. top and bottom are
     * built the same way from row heights and scanRow.
     */
    public FloatRect computeRegionSize(ConvertSettings convertSettings, CursorRange cursorRange) {
        FloatRect floatRect = (FloatRect) this.payload;
        floatRect.left = 0.0f;
        floatRect.top = 0.0f;
        floatRect.right = 0.0f;
        floatRect.bottom = 0.0f;
        int scanColumn = convertSettings.regionScanner.colIndex;
        int scanRow = convertSettings.regionScanner.rowIndex;
        // getClass only forces a NullPointerException if cellModel is null.
        convertSettings.cellModel.getClass();
        for (int column = cursorRange.firstColumn; column <= cursorRange.lastColumn; column++) {
            if (!convertSettings.cellModel.isColumnHidden(column)) {
                float width = convertSettings.cellModel.getColumnWidth(column) * convertSettings.zoom;
                floatRect.left += width;
                if (column < scanColumn) {
                    floatRect.right += width;
                }
            }
        }
        for (int row = cursorRange.firstRow; row <= cursorRange.lastRow; row++) {
            if (!convertSettings.cellModel.getRow(row).isHidden()) {
                float height = convertSettings.cellModel.getRow(row).height * convertSettings.zoom;
                floatRect.top += height;
                if (row < scanRow) {
                    floatRect.bottom += height;
                }
            }
        }
        return floatRect;
    }

    public void insertEntity(PreferenceRow preference) {
        RoomDatabase roomDatabase = (WorkDatabase_Impl) this.state;
        roomDatabase.b();
        roomDatabase.c();
        try {
            ((RowInsertAdapter) payload).insert(preference);
            // q() runs only after the insert succeeds, while n() runs on both the success and the
            // failure path. The Throwable is then rethrown.
            roomDatabase.q();
            roomDatabase.n();
        } catch (Throwable th) {
            roomDatabase.n();
            throw th;
        }
    }

    public Long queryLongPreference(String key) {
        p_2 query = p_2.e(1, "SELECT long_value FROM Preference where `key`=?");
        query.Y(1, key);
        RoomDatabase roomDatabase = (WorkDatabase_Impl) this.state;
        roomDatabase.b();
        Cursor cursor = androidx.room.util.b.c(roomDatabase, query);
        try {
            // Returns null when no row matches or when long_value is NULL.
            Long valueOf = (!cursor.moveToFirst() || cursor.isNull(0)) ? null : Long.valueOf(cursor.getLong(0));
            return valueOf;
        } finally {
            // Both the cursor and the query are released even if reading throws.
            cursor.close();
            query.f();
        }
    }

    /**
     * Trims hidden columns and rows off both ends of the range and writes the trimmed bounds into
     * the CursorRange held in state. It returns true when column is the first visible column or
     * scanColumn beyond it, and row is the first visible row or scanRow beyond it. For example,
     * with firstColumn 1, firstRow 0 and scanColumn 3, the cells (0,1) and (0,3) are true and
     * (0,2) is false.
     */
    public boolean updateRange(ConvertSettings convertSettings, CursorRange cursorRange, int row, int column) {
        CellModel cellModel = convertSettings.cellModel;
        RegionScanner regionScanner = convertSettings.regionScanner;
        int scanColumn = regionScanner.colIndex;
        int scanRow = regionScanner.rowIndex;
        cellModel.getClass();
        int firstColumn = cursorRange.firstColumn;
        int lastColumn = cursorRange.lastColumn;
        int firstRow = cursorRange.firstRow;
        int lastRow = cursorRange.lastRow;
        while (firstColumn <= lastColumn && cellModel.isColumnHidden(firstColumn)) {
            firstColumn++;
        }
        // If every column is hidden, firstColumn ends at lastColumn + 1 and this loop stops at
        // once, leaving first greater than last. Rows behave the same way.
        while (lastColumn >= firstColumn && cellModel.isColumnHidden(lastColumn)) {
            lastColumn--;
        }
        while (firstRow <= lastRow && cellModel.getRow(firstRow).isHidden()) {
            firstRow++;
        }
        while (lastRow >= firstRow && cellModel.getRow(lastRow).isHidden()) {
            lastRow--;
        }
        CursorRange visibleRange = (CursorRange) this.state;
        visibleRange.firstColumn = firstColumn;
        visibleRange.firstRow = firstRow;
        visibleRange.lastColumn = lastColumn;
        visibleRange.lastRow = lastRow;
        return (firstColumn == column && firstRow == row) || (row == firstRow && column > firstColumn && column == scanColumn) || ((column == firstColumn && row > firstRow && row == scanRow) || (row > firstRow && column > firstColumn && column == scanColumn && row == scanRow));
    }
}
