/*
 * Handles messages for a sheet view. Message 0 carries a sheet index in obj and starts a
 * background LoadSheetTask for that sheet. Messages 1 and 4 drop the sheet widget reference. Any
 * other what value is ignored.
 */
package app.xlsview;

import android.os.Message;

import java.util.HashMap;

import app.xlsview.model.CellModel;
import lib.zj.office.fc.xls.XLSReader;
import lib.zj.office.system.p_2;

public final class SheetHandler extends p_2 {
    public final SheetController controller;
    public SheetController sheet;

    public SheetHandler(SheetController sheetWidget, SheetController sheet) {
        super();
        this.controller = sheetWidget;
        this.sheet = sheet;
    }

    @Override
    public final void handleMessage(Message msg) {
        int msgId = msg.what;
        if (msgId != 0) {
            if ((msgId == 1) || (msgId == 4)) {
                // After this, later loads are handed a null widget.
                this.sheet = null;
            }
        } else {
            // obj must be an Integer; another type throws ClassCastException.
            int sheetIndex = ((Integer) msg.obj).intValue();
            this.controller.selectedIndex = sheetIndex;

            CellModel model = (CellModel) this.controller.sheets.get(Integer.valueOf(sheetIndex));
            // Models of type 2 start no load task; any other type starts one.
            if (model.getType() != 2) {
                SheetController sheetWidget = this.sheet;
                HashMap sheets = this.controller.sheets;
                int selectedIndex = this.controller.selectedIndex;
                XLSReader reader = this.controller.reader;
                // The task is filled from the controller's shared sheet map, the index just stored
                // and the reader with its control before start() runs it.
                SheetController.LoadSheetTask task = new SheetController.LoadSheetTask();
                task.sheet = sheetWidget;
                task.sheets = sheets;
                task.index = selectedIndex;
                task.reader = reader;
                task.control = reader.getControl();
                task.start();
            }
        }
    }
}
