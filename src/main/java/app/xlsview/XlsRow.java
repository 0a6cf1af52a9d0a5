/*
 * Builds a row from a spreadsheet row record. It copies the row number, column range and format
 * index, and converts the stored height to pixels.
 */
package app.xlsview;

import app.xlsview.model.CellRow;
import app.xlsview.model.SheetContext;
import lib.zj.office.fc.hssf.record.RowRecord;

public final class XlsRow extends CellRow {
    public XlsRow(SheetContext sheetContext, WorkbookData workbookData, RowRecord rowRec) {
        // Capacity is the record's column span plus 5, e.g. columns 2 to 10 give 13.
        super((rowRec.getLastCol() - rowRec.getFirstCol()) + 5);
        int size;
        this.workbook = workbookData;
        rowRec.setEmpty();
        this.rowNumber = rowRec.getRowNumber();
        this.firstCol = rowRec.getFirstCol();
        this.lastCol = Math.max(this.lastCol, rowRec.getLastCol());
        this.xfIndex = rowRec.getXFIndex();
        // Narrow the mask until the XF index fits within the context's list
        int shift = 0;
        // Example: index 4660 (0x1234) with 100 entries fails until shift 7. Mask 511 then leaves
        // 52, which is at most 100. The loop always ends, since at shift 16 the mask is 0.
        while (true) {
            int count;
            // The size is read under the context's lock.
            synchronized (sheetContext) {
                count = sheetContext.cells.size();
            }
            if ((this.xfIndex & (65535 >> shift)) <= count) {
                break;
            }
            shift++;
        }
        int mask = 65535 >> shift;
        this.xfIndex &= mask;
        Boolean zeroHeight = rowRec.getZeroHeight();
        this.rowStyle.setZeroHeight((short) 0, zeroHeight);
        short i = rowRec.getHeight();
        // If the high bit is set, the height is taken as 255 twips. Otherwise the low 15 bits are
        // used, e.g. 300 twips gives 15 points and then 20 pixels.
        if ((i & 32768) != 0) {
            size = 255;
        } else {
            size = i & Short.MAX_VALUE;
        }
        // Height is stored in twips: convert to points, then to pixels
        this.height = (int) ((size / 20.0f) * 1.3333334f);
    }
}
