// Stand-in for the evrencoskun TableView library (not served here): the selected row of a table.
package com.evrencoskun.tableview.handler;

import com.evrencoskun.tableview.TableView;

public class SelectionHandler {
    public static final int UNSELECTED_POSITION = -1;

    private final TableView tableView;
    private int selectedRow = UNSELECTED_POSITION;

    public SelectionHandler(TableView tableView) {
        this.tableView = tableView;
    }

    public int getSelectedRowPosition() {
        return selectedRow;
    }

    public void setSelectedRowPosition(int row) {
        selectedRow = row;
        tableView.refreshSelection();
    }

    public void clearSelection() {
        setSelectedRowPosition(UNSELECTED_POSITION);
    }
}
