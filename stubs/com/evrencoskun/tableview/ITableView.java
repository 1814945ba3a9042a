// Stand-in for the evrencoskun TableView library (not served here): the table interface, called members only.
package com.evrencoskun.tableview;

import com.evrencoskun.tableview.sort.SortState;

public interface ITableView {
    void sortColumn(int column, SortState sortState);

    void sortRowHeader(SortState sortState);

    SortState getRowHeaderSortingStatus();

    int getSelectedRow();
}
