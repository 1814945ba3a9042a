/*
 * Wraps one item_albe_tix row and exposes its views under several sets of names. bind finds eight
 * row layouts, eight labels and eight values through parallel id tables, then the options button
 * and divider. It hands the three arrays to the constructor, which assigns array slots to every
 * alias. A missing required view stops bind with a NullPointerException naming the first one
 * absent; index i in each array is row i + 1.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obralix.calculator.R;

/**
 * Views of R.layout.item_albe_tix, the row of the hex, discount, savings and loan histories:
 * eight label/value rows (rows 6-8 start hidden), an options button and a divider. Each history
 * adapter reads the same views under its own names, so several fields hold one view.
 */
public final class ItemAlbeTixBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    // Shared: the whole row, its options button and the divider under it.
    public final RelativeLayout item;
    public final ImageView optionsButton;
    public final View divider;

    // Hex history (AlbeTixAdapter): b row, c options, d-h rows 1-5, m-p labels 1-4,
    // u-x values 1-4, C divider.
    public final RelativeLayout b;
    public final ImageView c;
    public final LinearLayoutCompat d, e, f, g, h;
    public final TextView m, n, o, p;
    public final TextView u, v, w, x;
    public final View C;

    // Discount history: rows 1-5.
    public final RelativeLayout itemLayout;
    public final TextView labelAddedTax, valueAddedTax, labelOriginalPrice, valueOriginalPrice,
            labelDiscountPercent, valueDiscountPercent, labelAmountSaved, valueAmountSaved,
            labelFinalPrice, valueFinalPrice;

    // Savings history: rows 1-8.
    public final ImageView btnOptions;
    public final LinearLayoutCompat layoutAmount, layoutInterestRate, layoutTerm, layoutTaxRate,
            layoutInterestAfterTax, layoutTotal;
    public final TextView tvSavingsTypeLabel, tvSavingsType, tvInterestFrequencyLabel,
            tvInterestFrequency, tvAmountLabel, tvAmount, tvInterestRateLabel, tvInterestRate,
            tvTermLabel, tvTerm, tvTaxRateLabel, tvTaxRate, tvInterestAfterTaxLabel,
            tvInterestAfterTax, tvTotalLabel, tvTotal;

    // Loan history: rows 1-7; rowOne-rowThree are rows 6-8, interestOnlyRow is row 5.
    public final LinearLayoutCompat rowOne, rowTwo, rowThree, interestOnlyRow;
    public final TextView titleLabel, summaryText, principalLabel, principalValue, rateLabel,
            rateValue, periodLabel, periodValue, interestOnlyLabel, interestOnlyValue,
            totalInterestLabel, totalInterestValue, totalPaymentsLabel, totalPaymentsValue;

    private ItemAlbeTixBinding(@NonNull RelativeLayout rootView, @NonNull ImageView optionsButton,
            @NonNull LinearLayoutCompat[] row, @NonNull TextView[] label, @NonNull TextView[] value,
            @NonNull View divider) {
        this.rootView = rootView;
        // Chained assignment: item, b and itemLayout all point at the root, optionsButton, c and
        // btnOptions share one button, and divider and C share the divider.
        this.item = b = itemLayout = rootView;
        this.optionsButton = c = btnOptions = optionsButton;
        this.divider = C = divider;

        // Hex aliases use rows 1-5 but labels and values 1-4 only, so label5 and value5 have no
        // hex name; index 0 is row 1.
        d = row[0]; e = row[1]; f = row[2]; g = row[3]; h = row[4];
        m = label[0]; n = label[1]; o = label[2]; p = label[3];
        u = value[0]; v = value[1]; w = value[2]; x = value[3];

        // Discount names cover indexes 0-4 of labels and values; none of them refers to a row
        // layout.
        labelAddedTax = label[0]; valueAddedTax = value[0];
        labelOriginalPrice = label[1]; valueOriginalPrice = value[1];
        labelDiscountPercent = label[2]; valueDiscountPercent = value[2];
        labelAmountSaved = label[3]; valueAmountSaved = value[3];
        labelFinalPrice = label[4]; valueFinalPrice = value[4];

        // Savings names reach every index 0-7. Rows 1 and 2 get only label and value names, while
        // rows 3-8 also get a layout name.
        tvSavingsTypeLabel = label[0]; tvSavingsType = value[0];
        tvInterestFrequencyLabel = label[1]; tvInterestFrequency = value[1];
        layoutAmount = row[2]; tvAmountLabel = label[2]; tvAmount = value[2];
        layoutInterestRate = row[3]; tvInterestRateLabel = label[3]; tvInterestRate = value[3];
        layoutTerm = row[4]; tvTermLabel = label[4]; tvTerm = value[4];
        layoutTaxRate = row[5]; tvTaxRateLabel = label[5]; tvTaxRate = value[5];
        layoutInterestAfterTax = row[6]; tvInterestAfterTaxLabel = label[6];
        tvInterestAfterTax = value[6];
        layoutTotal = row[7]; tvTotalLabel = label[7]; tvTotal = value[7];

        // Loan names reuse the same slots: labels and values 0-6, row layouts 4-7. Row 8 gets only
        // its layout (rowThree); label8 and value8 have no loan name.
        titleLabel = label[0]; summaryText = value[0];
        principalLabel = label[1]; principalValue = value[1];
        rateLabel = label[2]; rateValue = value[2];
        periodLabel = label[3]; periodValue = value[3];
        interestOnlyRow = row[4]; interestOnlyLabel = label[4]; interestOnlyValue = value[4];
        rowOne = row[5]; totalInterestLabel = label[5]; totalInterestValue = value[5];
        rowTwo = row[6]; totalPaymentsLabel = label[6]; totalPaymentsValue = value[6];
        rowThree = row[7];
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAlbeTixBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_albe_tix, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The three tables are parallel: entry i of each belongs to row i + 1. The loop in bind runs
     * to ROW_IDS.length and indexes the other two tables with the same i, so all three must keep
     * the same length and order.
     */
    private static final int[] ROW_IDS = {R.id.row1, R.id.row2, R.id.row3, R.id.row4, R.id.row5, R.id.row6, R.id.row7, R.id.row8};
    private static final int[] LABEL_IDS = {R.id.label1, R.id.label2, R.id.label3, R.id.label4, R.id.label5, R.id.label6, R.id.label7, R.id.label8};
    private static final int[] VALUE_IDS = {R.id.value1, R.id.value2, R.id.value3, R.id.value4, R.id.value5, R.id.value6, R.id.value7, R.id.value8};

    @NonNull
    public static ItemAlbeTixBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // All arrays are sized from ROW_IDS, which the constructor's fixed indexes 0-7 rely
            // on.
            LinearLayoutCompat[] row = new LinearLayoutCompat[ROW_IDS.length];
            TextView[] label = new TextView[ROW_IDS.length];
            TextView[] value = new TextView[ROW_IDS.length];
            // Lookups interleave per row: row1, label1, value1, row2 and so on. Example: if label3
            // is absent, rows 1-3, labels 1-2 and values 1-2 are found, id is R.id.label3 at the
            // break, and the message names label3. Hidden rows are still required, since lookup by
            // id does not depend on visibility.
            for (int i = 0; i < ROW_IDS.length; i++) {
                id = ROW_IDS[i];
                row[i] = ViewBindings.findChildViewById(rootView, id);
                if (row[i] == null) {
                    break missingId;
                }
                id = LABEL_IDS[i];
                label[i] = ViewBindings.findChildViewById(rootView, id);
                if (label[i] == null) {
                    break missingId;
                }
                id = VALUE_IDS[i];
                value[i] = ViewBindings.findChildViewById(rootView, id);
                if (value[i] == null) {
                    break missingId;
                }
            }

            id = R.id.optionsButton;
            ImageView optionsButton = ViewBindings.findChildViewById(rootView, id);
            if (optionsButton == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout root is not a RelativeLayout;
            // the same root then fills item, b and itemLayout.
            return new ItemAlbeTixBinding((RelativeLayout) rootView, optionsButton, row, label, value, divider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
