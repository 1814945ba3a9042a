/*
 * Wraps one health_history_item row: a LinearLayout root holding age, BMI, BMR, gender, height and
 * weight text views, layouts for age, BMR and gender, an options button and a separator. inflate
 * creates the row and calls bind; bind finds all eleven required views in a fixed order and builds
 * the holder, or throws NullPointerException naming the first one absent. The root is exposed
 * twice, through getRoot() and as item.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obralix.calculator.R;

/**
 * Views of R.layout.health_history_item, looked up once in bind.
 */
public final class HealthHistoryItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same LinearLayout as rootView; bind passes the root for both parameters.
     */
    @NonNull
    public final LinearLayout item;

    @NonNull
    public final LinearLayout ageLayout;

    @NonNull
    public final TextView ageText;

    @NonNull
    public final TextView bmiText;

    @NonNull
    public final LinearLayout bmrLayout;

    @NonNull
    public final TextView bmrText;

    @NonNull
    public final LinearLayout genderLayout;

    @NonNull
    public final TextView genderText;

    @NonNull
    public final TextView heightText;

    @NonNull
    public final ImageView optionsButton;

    /**
     * Typed as plain View, so any view class in the layout satisfies this lookup.
     */
    @NonNull
    public final View separator;

    @NonNull
    public final TextView weightText;

    private HealthHistoryItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout item, @NonNull LinearLayout ageLayout, @NonNull TextView ageText, @NonNull TextView bmiText, @NonNull LinearLayout bmrLayout, @NonNull TextView bmrText, @NonNull LinearLayout genderLayout, @NonNull TextView genderText, @NonNull TextView heightText, @NonNull ImageView optionsButton, @NonNull View separator, @NonNull TextView weightText) {
        this.rootView = rootView;
        this.item = item;
        this.ageLayout = ageLayout;
        this.ageText = ageText;
        this.bmiText = bmiText;
        this.bmrLayout = bmrLayout;
        this.bmrText = bmrText;
        this.genderLayout = genderLayout;
        this.genderText = genderText;
        this.heightText = heightText;
        this.optionsButton = optionsButton;
        this.separator = separator;
        this.weightText = weightText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HealthHistoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against parent only for layout params and attached by hand; with attachToParent
        // true, parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.health_history_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HealthHistoryItemBinding bind(@NonNull View rootView) {
        // id is rewritten before each lookup, so when a lookup returns null and breaks out of the
        // block, id names that view. Example: if bmrText and weightText are both absent, bmiText
        // and bmrLayout are found first, the break happens at bmrText, and the message names
        // bmrText; later lookups never run.
        int id;
        missingId: {
            id = R.id.ageLayout;
            LinearLayout ageLayout = ViewBindings.findChildViewById(rootView, id);
            if (ageLayout == null) {
                break missingId;
            }

            id = R.id.ageText;
            TextView ageText = ViewBindings.findChildViewById(rootView, id);
            if (ageText == null) {
                break missingId;
            }

            id = R.id.bmiText;
            TextView bmiText = ViewBindings.findChildViewById(rootView, id);
            if (bmiText == null) {
                break missingId;
            }

            id = R.id.bmrLayout;
            LinearLayout bmrLayout = ViewBindings.findChildViewById(rootView, id);
            if (bmrLayout == null) {
                break missingId;
            }

            id = R.id.bmrText;
            TextView bmrText = ViewBindings.findChildViewById(rootView, id);
            if (bmrText == null) {
                break missingId;
            }

            id = R.id.genderLayout;
            LinearLayout genderLayout = ViewBindings.findChildViewById(rootView, id);
            if (genderLayout == null) {
                break missingId;
            }

            id = R.id.genderText;
            TextView genderText = ViewBindings.findChildViewById(rootView, id);
            if (genderText == null) {
                break missingId;
            }

            id = R.id.heightText;
            TextView heightText = ViewBindings.findChildViewById(rootView, id);
            if (heightText == null) {
                break missingId;
            }

            id = R.id.optionsButton;
            ImageView optionsButton = ViewBindings.findChildViewById(rootView, id);
            if (optionsButton == null) {
                break missingId;
            }

            id = R.id.separator;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            id = R.id.weightText;
            TextView weightText = ViewBindings.findChildViewById(rootView, id);
            if (weightText == null) {
                break missingId;
            }

            // Every view has been found by this point; rootView is cast once per parameter, and a
            // root that is not a LinearLayout throws ClassCastException here rather than during
            // the lookups.
            return new HealthHistoryItemBinding((LinearLayout) rootView, (LinearLayout) rootView, ageLayout, ageText, bmiText, bmrLayout, bmrText, genderLayout, genderText, heightText, optionsButton, separator, weightText);
        }
        // getResourceName turns the numeric id back into its package-qualified resource name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
