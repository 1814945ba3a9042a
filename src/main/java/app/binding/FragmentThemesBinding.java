/*
 * Wraps the fragment_themes view tree: three radio buttons and a ToolbarHalfBolder under a
 * LinearLayout root. inflate creates the tree and passes it to bind, which looks up each required
 * view in a fixed order and either builds the holder or throws, naming the first view it could not
 * find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obralix.calculator.R;
import com.obralix.library.theme.view.ToolbarHalfBolder;

/**
 * Views of R.layout.fragment_themes, looked up once in bind. The tab content goes into
 * R.id.frame_content, which the fragment finds by id.
 */
public final class FragmentThemesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RadioButton optionOneButton;

    @NonNull
    public final RadioButton optionThreeButton;

    @NonNull
    public final RadioButton optionTwoButton;

    @NonNull
    public final ToolbarHalfBolder toolbar;

    private FragmentThemesBinding(@NonNull LinearLayout rootView, @NonNull RadioButton optionOneButton, @NonNull RadioButton optionThreeButton, @NonNull RadioButton optionTwoButton, @NonNull ToolbarHalfBolder toolbar) {
        this.rootView = rootView;
        this.optionOneButton = optionOneButton;
        this.optionThreeButton = optionThreeButton;
        this.optionTwoButton = optionTwoButton;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentThemesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only for layout params; addView does the attaching, which throws
        // NullPointerException if attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.fragment_themes, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentThemesBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress, so a break out of the labelled block
        // reports exactly that view. Lookups run one, three, two, toolbar: with both
        // optionTwoButton and toolbar absent, the message names optionTwoButton.
        int id;
        missingId: {
            id = R.id.optionOneButton;
            RadioButton optionOneButton = ViewBindings.findChildViewById(rootView, id);
            if (optionOneButton == null) {
                break missingId;
            }
            id = R.id.optionThreeButton;
            RadioButton optionThreeButton = ViewBindings.findChildViewById(rootView, id);
            if (optionThreeButton == null) {
                break missingId;
            }
            id = R.id.optionTwoButton;
            RadioButton optionTwoButton = ViewBindings.findChildViewById(rootView, id);
            if (optionTwoButton == null) {
                break missingId;
            }
            id = R.id.toolbar;
            ToolbarHalfBolder toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // frame_content is not looked up, so a layout without it still binds here; the cast
            // throws ClassCastException if the root is not a LinearLayout.
            return new FragmentThemesBinding((LinearLayout) rootView, optionOneButton, optionThreeButton, optionTwoButton, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
