// Stand-in for the evrencoskun TableView library (not served here): a model the table can sort by its content.
package com.evrencoskun.tableview.sort;

public interface ISortableModel {
    String getId();

    Object getContent();
}
