/*
 * Holds direct references to the views of the calculator_panel layout, so callers can reach them
 * without repeated lookups. inflate builds the view tree and always hands it to bind. bind
 * resolves each required child in a fixed order and either returns a fully populated binding or
 * throws, naming the first ID it could not find. The root RelativeLayout is stored twice, as
 * rootView and as content, so getRoot() and content return the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.obralix.calculator.R;
import com.obralix.calculator.widget.BorderImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, which checks every looked-up view for null before the private
 * constructor runs, so no public field of a live binding is null.
 */
public final class CalculatorPanelBinding implements ViewBinding {
    /**
     * Found under R.id.content, not under an ID matching this field's name.
     */
    public final BorderImageView borderImage;
    /**
     * Same object as rootView, because bind passes the cast root for both parameters.
     */
    public final RelativeLayout content;
    public final LinearLayoutCompat container1;
    /**
     * Found under R.id.container, while container1 uses R.id.container1.
     */
    public final LinearLayoutCompat container2;
    public final AppCompatImageView icon;
    public final RelativeLayout panel;
    private final RelativeLayout rootView;
    public final TextView text1;
    public final TextView text2;
    public final TextView text3;
    public final TextView text4;

    private CalculatorPanelBinding(RelativeLayout rootView, RelativeLayout content, BorderImageView borderImage, AppCompatImageView icon, LinearLayoutCompat container1, LinearLayoutCompat container2, RelativeLayout panel, TextView text1, TextView text2, TextView text3, TextView text4) {
        this.rootView = rootView;
        this.content = content;
        this.borderImage = borderImage;
        this.icon = icon;
        this.container1 = container1;
        this.container2 = container2;
        this.panel = panel;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and no attachment. With a null parent the inflater has nothing to
     * resolve the root's layout attributes against, so the caller supplies layout params when
     * adding the view.
     */
    public static CalculatorPanelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CalculatorPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating unattached keeps the return value the layout's own root rather than parent.
        // Attaching is then done by addView, which throws NullPointerException if parent is null
        // while attachToParent is true.
        View root = inflater.inflate(R.layout.calculator_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CalculatorPanelBinding bind(View rootView) {
        // The cast comes before any lookup, so a root that is not a RelativeLayout fails with
        // ClassCastException rather than with the missing-view error.
        RelativeLayout relativeLayout = (RelativeLayout) rootView;
        // i always holds the ID of the lookup in progress. When a lookup returns null, the nested
        // ifs fall through to the throw with i still set. For example, a layout without R.id.panel
        // leaves i = R.id.panel, and the message names that resource.
        int i = R.id.content;
        BorderImageView borderImage = (BorderImageView) ViewBindings.findChildViewById(rootView, R.id.content);
        if (borderImage != null) {
            i = R.id.icon;
            AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.icon);
            if (icon != null) {
                i = R.id.container1;
                LinearLayoutCompat container1 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.container1);
                if (container1 != null) {
                    i = R.id.container;
                    LinearLayoutCompat container2 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.container);
                    if (container2 != null) {
                        i = R.id.panel;
                        RelativeLayout panel = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.panel);
                        if (panel != null) {
                            i = R.id.panelText1;
                            TextView text1 = (TextView) ViewBindings.findChildViewById(rootView, R.id.panelText1);
                            if (text1 != null) {
                                i = R.id.panelText2;
                                TextView text2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.panelText2);
                                if (text2 != null) {
                                    i = R.id.panelText3;
                                    TextView text3 = (TextView) ViewBindings.findChildViewById(rootView, R.id.panelText3);
                                    if (text3 != null) {
                                        i = R.id.panelText4;
                                        TextView text4 = (TextView) ViewBindings.findChildViewById(rootView, R.id.panelText4);
                                        if (text4 != null) {
                                            return new CalculatorPanelBinding(relativeLayout, relativeLayout, borderImage, icon, container1, container2, panel, text1, text2, text3, text4);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its readable resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
