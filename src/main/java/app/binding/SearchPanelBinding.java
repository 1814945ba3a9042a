/*
 * Binds the search_panel layout, rooted at a RelativeLayout with a text field and a RecyclerView,
 * to typed fields. inflate builds the tree and hands it to bind, which checks eleven required
 * children one at a time in a fixed order. A complete set yields the binding. The first null
 * lookup ends the chain, and the method throws with that view's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.obralix.calculator.R;
import com.obralix.calculator.widget.BorderImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchPanelBinding implements ViewBinding {
    /**
     * Found under R.id.content.
     */
    public final BorderImageView borderImage;
    public final EditText editText;
    /**
     * Found under R.id.searchIcon. icon2 uses R.id.icon.
     */
    public final AppCompatImageView icon1;
    public final AppCompatImageView icon2;
    public final RelativeLayout panel1;
    /**
     * Found under R.id.container and typed here as a RelativeLayout.
     */
    public final RelativeLayout panel2;
    public final RelativeLayout panel3;
    public final RecyclerView recyclerView;
    private final RelativeLayout rootView;
    public final TextView text1;
    /**
     * Found under R.id.searchText. text3 uses R.id.text2, so neither field follows its ID's name.
     */
    public final TextView text2;
    public final TextView text3;

    /**
     * Parameter order differs from field declaration order. Arguments are matched by position, so
     * the call in bind must keep exactly this order or views land in the wrong fields.
     */
    private SearchPanelBinding(RelativeLayout rootView, EditText editText, BorderImageView borderImage, AppCompatImageView icon1, AppCompatImageView icon2, RelativeLayout panel1, RecyclerView recyclerView, RelativeLayout panel2, RelativeLayout panel3, TextView text1, TextView text2, TextView text3) {
        this.rootView = rootView;
        this.editText = editText;
        this.borderImage = borderImage;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.panel1 = panel1;
        this.recyclerView = recyclerView;
        this.panel2 = panel2;
        this.panel3 = panel3;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static SearchPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating unattached keeps the returned view the layout root. addView then attaches it
        // and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.search_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SearchPanelBinding bind(View rootView) {
        // i names the lookup in progress. A missing R.id.searchText, for instance, leaves i =
        // R.id.searchText, and the exception names it even though text1 was already found.
        int i = R.id.editText;
        EditText editText = (EditText) ViewBindings.findChildViewById(rootView, R.id.editText);
        if (editText != null) {
            i = R.id.content;
            BorderImageView borderImage = (BorderImageView) ViewBindings.findChildViewById(rootView, R.id.content);
            if (borderImage != null) {
                i = R.id.searchIcon;
                AppCompatImageView icon1 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.searchIcon);
                if (icon1 != null) {
                    i = R.id.icon;
                    AppCompatImageView icon2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.icon);
                    if (icon2 != null) {
                        i = R.id.searchPanel;
                        RelativeLayout panel1 = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.searchPanel);
                        if (panel1 != null) {
                            i = R.id.searchRecyclerView;
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.searchRecyclerView);
                            if (recyclerView != null) {
                                i = R.id.container;
                                RelativeLayout panel2 = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.container);
                                if (panel2 != null) {
                                    i = R.id.panel;
                                    RelativeLayout panel3 = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.panel);
                                    if (panel3 != null) {
                                        i = R.id.text1;
                                        TextView text1 = (TextView) ViewBindings.findChildViewById(rootView, R.id.text1);
                                        if (text1 != null) {
                                            i = R.id.searchText;
                                            TextView text2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.searchText);
                                            if (text2 != null) {
                                                i = R.id.text2;
                                                TextView text3 = (TextView) ViewBindings.findChildViewById(rootView, R.id.text2);
                                                if (text3 != null) {
                                                    // The root is cast only after all eleven lookups, so
                                                    // a missing child is reported before a root type
                                                    // mismatch.
                                                    return new SearchPanelBinding((RelativeLayout) rootView, editText, borderImage, icon1, icon2, panel1, recyclerView, panel2, panel3, text1, text2, text3);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failing ID into its readable name for the message.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
