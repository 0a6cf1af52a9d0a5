/*
 * Finds how far a width and height in sheet units reach from the top-left cell, working on rows
 * first and then columns. It subtracts each visible size from the remaining amount until less than
 * one unit is left or the format's limit is reached. Afterwards the index points at the last cell
 * reached, the remainder holds how far that cell overhangs, and a done flag is false when the
 * overhang is at least one unit. Hidden rows and columns still advance the index but use up no
 * space.
 */
package app.render;

import sheet.CellModel;
import sheet.CellRow;

public final class RegionScanner {
    public int colIndex;
    public int rowIndex;
    public float rowSize;
    public float colSize;
    public boolean colDone;
    public boolean rowDone;
    public double rowRemainder;
    public double colRemainder;

    public final void computeRange(CellModel cellModel, int width, int height) {
        this.rowIndex = 0;
        this.colIndex = 0;
        this.colSize = 0.0f;
        this.rowSize = 0.0f;
        this.rowDone = true;
        this.colDone = true;
        this.rowRemainder = height;
        this.colRemainder = width;
        cellModel.getClass();
        boolean legacyFormat = cellModel.book.legacyFormat;
        // Sheet limits depend on the workbook format
        int maxRows = legacyFormat ? 65536 : 1048576;
        int maxColumns = legacyFormat ? 256 : 16384;
        if (height > 0) {
            int firstRow = cellModel.firstRow;
            int lastRow = cellModel.lastRow;
            int defaultRowHeight = cellModel.defaultRowHeight;
            double remainder;
            while (true) {
                remainder = this.rowRemainder;
                if (!(remainder >= 1.0d)) break;
                int index = this.rowIndex;
                if (index >= maxRows) break;
                // Rows outside firstRow..lastRow are treated as absent and take defaultRowHeight.
                CellRow row = (index < firstRow || index > lastRow) ? null : cellModel.getRow(index);
                if (row == null || !row.isHidden()) {
                    float size = row == null ? defaultRowHeight : row.height;
                    this.rowSize = size;
                    this.rowRemainder -= size;
                }
                this.rowIndex++;
            }
            int endIndex = this.rowIndex;
            // Heights of 50 with rows of 20 run 50, 30, 10 and then -10, ending at index 3. That
            // gives rowIndex 2 with remainder 10 and rowDone false, so row 2 overhangs by 10.
            if (endIndex != maxRows) {
                this.rowIndex = endIndex - 1;
                this.rowRemainder = Math.abs(remainder);
                double leftover = this.rowRemainder;
                // Less than one unit of overhang counts as an exact fit, so the scan moves on to
                // the next row and rowDone stays true.
                if (leftover < 1.0d) {
                    this.rowIndex++;
                    this.rowRemainder = 0.0d;
                } else {
                    this.rowDone = false;
                }
            } else {
                this.rowIndex = endIndex - 1;
                CellRow row = cellModel.getRow(this.rowIndex);
                // When the row limit is reached, trailing hidden rows are stepped back over,
                // stopping at a null row.
                while (row != null && row.isHidden()) {
                    this.rowIndex--;
                    row = cellModel.getRow(this.rowIndex);
                }
                this.rowRemainder = 0.0d;
            }
        }
        if (width > 0) {
            while (true) {
                double remainder = this.colRemainder;
                if (!(remainder >= 1.0d) || this.colIndex >= maxColumns) break;
                if (!cellModel.isColumnHidden(this.colIndex)) {
                    float columnWidth = cellModel.getColumnWidth(this.colIndex);
                    this.colSize = columnWidth;
                    this.colRemainder -= columnWidth;
                }
                this.colIndex++;
            }
            int endIndex = this.colIndex;
            if (endIndex != maxColumns) {
                this.colIndex = endIndex - 1;
                this.colRemainder = Math.abs(this.colRemainder);
                double leftover = this.colRemainder;
                if (leftover < 1.0d) {
                    this.colIndex++;
                    this.colRemainder = 0.0d;
                    return;
                }
                this.colDone = false;
                return;
            }
            this.colIndex = endIndex - 1;
            // At the column limit, trailing hidden columns are stepped back over. There is no null
            // guard here, unlike the row case.
            while (cellModel.isColumnHidden(this.colIndex)) {
                this.colIndex--;
            }
            this.colRemainder = 0.0d;
        }
    }
}
