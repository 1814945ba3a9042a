// Stand-in for the evrencoskun TableView library (not served here): a column header row over sortable, selectable rows.
package com.evrencoskun.tableview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.evrencoskun.tableview.adapter.AbstractTableAdapter;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractSorterViewHolder;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;
import com.evrencoskun.tableview.handler.SelectionHandler;
import com.evrencoskun.tableview.listener.ITableViewListener;
import com.evrencoskun.tableview.sort.ISortableModel;
import com.evrencoskun.tableview.sort.SortState;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TableView extends FrameLayout implements ITableView {
    private final LinearLayout headerRow;
    private final RecyclerView columnHeaders;
    private final RecyclerView rows;
    private final SelectionHandler selectionHandler = new SelectionHandler(this);
    private final List<SortState> columnSortStates = new ArrayList<>();
    private AbstractTableAdapter adapter;
    private ITableViewListener listener;
    private boolean hasFixedWidth;
    private SortState rowHeaderSortState = SortState.UNSORTED;

    public TableView(@NonNull Context context) {
        this(context, null);
    }

    public TableView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        headerRow = new LinearLayout(context);
        headerRow.setOrientation(LinearLayout.HORIZONTAL);
        columnHeaders = new RecyclerView(context);
        columnHeaders.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        columnHeaders.setAdapter(new ColumnHeadersAdapter());
        rows = new RecyclerView(context);
        rows.setLayoutManager(new LinearLayoutManager(context));
        rows.setAdapter(new RowsAdapter());
        root.addView(headerRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(rows, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0, 1f));
        addView(root, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(AbstractTableAdapter adapter) {
        this.adapter = adapter;
        adapter.setTableView(this);
        onDataChanged();
    }

    public AbstractTableAdapter getAdapter() {
        return adapter;
    }

    public void setTableViewListener(ITableViewListener listener) {
        this.listener = listener;
    }

    public ITableViewListener getTableViewListener() {
        return listener;
    }

    public void setHasFixedWidth(boolean hasFixedWidth) {
        this.hasFixedWidth = hasFixedWidth;
        rows.setHasFixedSize(hasFixedWidth);
    }

    public SelectionHandler getSelectionHandler() {
        return selectionHandler;
    }

    @Override
    public int getSelectedRow() {
        return selectionHandler.getSelectedRowPosition();
    }

    public void setSelectedRow(int row) {
        selectionHandler.setSelectedRowPosition(row);
    }

    /** Rebuilds the header row and the rows from the adapter's items. */
    public void onDataChanged() {
        headerRow.removeAllViews();
        columnSortStates.clear();
        if (adapter == null) return;
        if (!adapter.getRowHeaderItems().isEmpty()) {
            headerRow.addView(adapter.onCreateCornerView(headerRow));
        }
        for (int i = 0; i < adapter.getColumnHeaderItems().size(); i++) columnSortStates.add(SortState.UNSORTED);
        headerRow.addView(columnHeaders);
        columnHeaders.getAdapter().notifyDataSetChanged();
        rows.getAdapter().notifyDataSetChanged();
    }

    public void refreshSelection() {
        rows.getAdapter().notifyDataSetChanged();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void sortColumn(int column, SortState sortState) {
        List<List<Object>> cells = adapter.getCellItems();
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < cells.size(); i++) order.add(i);
        Comparator<Integer> byContent = (a, b) -> compareContent(
                column < cells.get(a).size() ? cells.get(a).get(column) : null,
                column < cells.get(b).size() ? cells.get(b).get(column) : null);
        sortRows(order, sortState, byContent);
        for (int i = 0; i < columnSortStates.size(); i++) columnSortStates.set(i, i == column ? sortState : SortState.UNSORTED);
        columnHeaders.getAdapter().notifyDataSetChanged();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void sortRowHeader(SortState sortState) {
        List<Object> headers = adapter.getRowHeaderItems();
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < adapter.getCellItems().size(); i++) order.add(i);
        sortRows(order, sortState, (a, b) -> compareContent(a < headers.size() ? headers.get(a) : null, b < headers.size() ? headers.get(b) : null));
        rowHeaderSortState = sortState;
    }

    @Override
    public SortState getRowHeaderSortingStatus() {
        return rowHeaderSortState;
    }

    private void sortRows(List<Integer> order, SortState sortState, Comparator<Integer> comparator) {
        if (sortState == SortState.UNSORTED) return;
        Collections.sort(order, sortState == SortState.ASCENDING ? comparator : comparator.reversed());
        adapter.reorderRows(order);
        selectionHandler.clearSelection();
    }

    /** Numbers compare by value, other content as text; empty content sorts last. */
    private static int compareContent(Object a, Object b) {
        String x = contentOf(a);
        String y = contentOf(b);
        if (x.isEmpty() || y.isEmpty()) return x.isEmpty() == y.isEmpty() ? 0 : (x.isEmpty() ? 1 : -1);
        try {
            return new BigDecimal(x.trim()).compareTo(new BigDecimal(y.trim()));
        } catch (NumberFormatException e) {
            return x.compareTo(y);
        }
    }

    private static String contentOf(Object item) {
        Object content = item instanceof ISortableModel ? ((ISortableModel) item).getContent() : item;
        return content == null ? "" : content.toString();
    }

    private class ColumnHeadersAdapter extends RecyclerView.Adapter<AbstractViewHolder> {
        @NonNull
        @Override
        public AbstractViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return adapter.onCreateColumnHeaderViewHolder(parent, viewType);
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getColumnHeaderItemViewType(position);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(@NonNull AbstractViewHolder holder, int position) {
            adapter.onBindColumnHeaderViewHolder(holder, adapter.getColumnHeaderItems().get(position), position);
            if (holder instanceof AbstractSorterViewHolder && position < columnSortStates.size()) {
                ((AbstractSorterViewHolder) holder).onSortingStatusChanged(columnSortStates.get(position));
            }
            // Only plain clicks reach the listener from this stub, and its double-click and
            // long-press callbacks are never called, whereas the library also reports long presses
            // on cells and headers.
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) listener.onColumnHeaderClicked(holder, holder.getBindingAdapterPosition());
            });
        }

        @Override
        public int getItemCount() {
            return adapter == null ? 0 : adapter.getColumnHeaderItems().size();
        }
    }

    private class RowsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each row is its own wrap-content strip, so cell widths follow their own content and
            // neither line up with the column headers nor scroll sideways with them; the library
            // sizes each column to match its header and scrolls cells and headers together.
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setOrientation(LinearLayout.HORIZONTAL);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder rowHolder, int position) {
            LinearLayout row = (LinearLayout) rowHolder.itemView;
            row.removeAllViews();
            int rowPosition = rowHolder.getBindingAdapterPosition();
            boolean rowSelected = rowPosition == getSelectedRow();
            List<Object> rowHeaders = adapter.getRowHeaderItems();
            if (rowPosition < rowHeaders.size()) {
                AbstractViewHolder header = adapter.onCreateRowHeaderViewHolder(row, adapter.getRowHeaderItemViewType(rowPosition));
                adapter.onBindRowHeaderViewHolder(header, rowHeaders.get(rowPosition), rowPosition);
                header.setSelected(rowSelected ? AbstractViewHolder.SelectionState.SHADOWED : AbstractViewHolder.SelectionState.UNSELECTED);
                header.itemView.setOnClickListener(v -> {
                    if (listener != null) listener.onRowHeaderClicked(header, rowPosition);
                });
                row.addView(header.itemView);
            }
            List<Object> cells = (List<Object>) adapter.getCellItems().get(rowPosition);
            for (int column = 0; column < cells.size(); column++) {
                AbstractViewHolder cell = adapter.onCreateCellViewHolder(row, adapter.getCellItemViewType(column));
                adapter.onBindCellViewHolder(cell, cells.get(column), column, rowPosition);
                cell.setSelected(rowSelected ? AbstractViewHolder.SelectionState.SELECTED : AbstractViewHolder.SelectionState.UNSELECTED);
                final int columnPosition = column;
                cell.itemView.setOnClickListener(v -> {
                    setSelectedRow(rowPosition);
                    if (listener != null) listener.onCellClicked(cell, columnPosition, rowPosition);
                });
                row.addView(cell.itemView);
            }
        }

        @Override
        public int getItemCount() {
            return adapter == null ? 0 : adapter.getCellItems().size();
        }
    }
}
