// Stand-in for the evrencoskun TableView library (not served here): base holder of table cells and headers.
package com.evrencoskun.tableview.adapter.recyclerview.holder;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractViewHolder extends RecyclerView.ViewHolder {
    public enum SelectionState {SELECTED, UNSELECTED, SHADOWED}

    private SelectionState selectionState = SelectionState.UNSELECTED;

    public AbstractViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void setSelected(@NonNull SelectionState selectionState) {
        this.selectionState = selectionState;
        itemView.setSelected(selectionState == SelectionState.SELECTED);
    }

    public boolean isSelected() {
        return selectionState == SelectionState.SELECTED;
    }

    public boolean isShadowed() {
        return selectionState == SelectionState.SHADOWED;
    }

    public void setBackgroundColor(int color) {
        itemView.setBackgroundColor(color);
    }
}
