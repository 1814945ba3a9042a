/*
 * Inflates or wraps the apply-theme screen and exposes its children as fields: two text buttons, a
 * preview image and a toolbar. inflate builds the view unattached, adds it to the parent on
 * request, and passes it to bind. bind's labeled block checks each child in turn and sends every
 * miss to one throw after the block.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obralix.calculator.R;
import com.obralix.library.theme.view.ToolbarHalfBolder;

/**
 * Views of R.layout.fragment_apply_theme, looked up once in bind.
 */
public final class FragmentApplyThemeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView btnApply;

    @NonNull
    public final AppCompatTextView btnUpgrade;

    @NonNull
    public final AppCompatImageView ivPreview;

    @NonNull
    public final ToolbarHalfBolder toolbar;

    private FragmentApplyThemeBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView btnApply, @NonNull AppCompatTextView btnUpgrade, @NonNull AppCompatImageView ivPreview, @NonNull ToolbarHalfBolder toolbar) {
        this.rootView = rootView;
        this.btnApply = btnApply;
        this.btnUpgrade = btnUpgrade;
        this.ivPreview = ivPreview;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentApplyThemeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached and calling addView afterwards means a true attachToParent needs a
        // non-null parent, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_apply_theme, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentApplyThemeBinding bind(@NonNull View rootView) {
        // id always holds the id being looked up, so after a break it names the first missing
        // child. The lookups run btnApply, btnUpgrade, ivPreview, then toolbar.
        int id;
        missingId: {
            id = R.id.btnApply;
            AppCompatTextView btnApply = ViewBindings.findChildViewById(rootView, id);
            if (btnApply == null) {
                break missingId;
            }
            id = R.id.btnUpgrade;
            AppCompatTextView btnUpgrade = ViewBindings.findChildViewById(rootView, id);
            if (btnUpgrade == null) {
                break missingId;
            }
            id = R.id.ivPreview;
            AppCompatImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
            if (ivPreview == null) {
                break missingId;
            }
            id = R.id.toolbar;
            ToolbarHalfBolder toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // Reached only when all four children were found. The cast throws ClassCastException
            // if the root is not a LinearLayout.
            return new FragmentApplyThemeBinding((LinearLayout) rootView, btnApply, btnUpgrade, ivPreview, toolbar);
        }
        // getResourceName turns the int id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
