// Stand-in for the evrencoskun TableView library (not served here): sort states.
package com.evrencoskun.tableview.sort;

public enum SortState {
    ASCENDING, DESCENDING, UNSORTED
}
