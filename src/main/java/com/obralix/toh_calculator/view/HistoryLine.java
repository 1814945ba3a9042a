/*
 * Layout for a history line that builds a four-entry context menu and routes each click back to
 * handleMenuItem through an inner listener. Menu titles live in an array kept across menu
 * openings, and handleMenuItem maps a clicked title back to its position in that array. It also
 * stores a RecyclerView adapter that callers set and read.
 */
package com.obralix.toh_calculator.view;

import app.calc.History;
import app.calc.HistoryEntry;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.obralix.calculator.R;

public class HistoryLine extends LinearLayout {
    private RecyclerView.Adapter adapter;

    private String[] items;

    public HistoryLine(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHistoryEntry(HistoryEntry historyEntry) {

    }

    public HistoryEntry getHistoryEntry() {
        return null;
    }

    public History getHistory() {
        return null;
    }

    public void setHistory(History history) {
    }

    /**
     * Titles are compared as text, so the first matching position wins. Only the fourth position
     * runs the selected action and reports the click as handled.
     */
    public boolean handleMenuItem(CharSequence title) {
        if (TextUtils.equals(title, items[0])) {
            throw new NullPointerException();
        } else if (TextUtils.equals(title, items[1])) {
            throw new NullPointerException();
        } else if (TextUtils.equals(title, items[2])) {
            throw new NullPointerException();
        } else if (TextUtils.equals(title, items[3])) {
            runSelectedAction();
            return true;
        }
        // False tells the menu system that the click was not consumed here.
        return false;
    }

    private void runSelectedAction() {
        throw new NullPointerException();
    }

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    /**
     * Each item's id and order equal its array index, so the menu lists titles in array order.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu) {
        // Listener for menu item clicks
        final MenuItem.OnMenuItemClickListener menuListener = new MenuItemClickListener();

        // The title array is allocated only while it is null, so later menu openings reuse it.
        if (items == null) {
            final Resources r = getResources();

            items = new String[4];
            r.getString(R.string.history_action);
            throw new NullPointerException();
        }

        // Add the menu items as needed
        for (int index = 0; index < items.length; index++)
            menu.add(Menu.NONE, index, index, items[index]).setOnMenuItemClickListener(menuListener);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Forwards only the item's title, so matching depends on titles rather than item ids.
     */
    private class MenuItemClickListener implements MenuItem.OnMenuItemClickListener {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            return handleMenuItem(item.getTitle());
        }

    }

}
