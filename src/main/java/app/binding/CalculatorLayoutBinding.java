/*
 * Holds typed references to the views of the calculator_layout resource so callers can reach them
 * without their own findViewById calls. inflate builds the view tree from the layout and hands it
 * to bind. bind looks up each required id under the root, casts the view to its declared type and
 * stops with an exception at the first id that is absent. The found views go once through the
 * private constructor into final fields, so a binding never changes after creation. The root
 * itself is cast to LinearLayoutCompat and serves both as getRoot() and as historyContainer.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.obralix.calculator.widget.BlockSectionEdittext;
import com.obralix.library.theme.view.DisplayViewWithBorder;
import com.obralix.toh_calculator.view.ResizingTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obralix.calculator.R;

/**
 * View Binding cho layout calculator_layout.
 */
public final class CalculatorLayoutBinding implements ViewBinding {

    /**
     * Root of the bound tree, returned by getRoot(). bind stores this same object here and in
     * historyContainer.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    /**
     * Bordered display view found under the display_view id. Like every public field here, it is
     * final, set once by bind and never null after a successful bind.
     */
    @NonNull
    public final DisplayViewWithBorder displayView;

    /**
     * First of twelve BlockSectionEdittext inputs, found under block_input_1 through
     * block_input_12. The number in each field name matches the number in its id.
     */
    @NonNull
    public final BlockSectionEdittext blockInput1;

    @NonNull
    public final BlockSectionEdittext blockInput2;

    @NonNull
    public final BlockSectionEdittext blockInput3;

    @NonNull
    public final BlockSectionEdittext blockInput4;

    @NonNull
    public final BlockSectionEdittext blockInput5;

    @NonNull
    public final BlockSectionEdittext blockInput6;

    @NonNull
    public final BlockSectionEdittext blockInput7;

    @NonNull
    public final BlockSectionEdittext blockInput8;

    @NonNull
    public final BlockSectionEdittext blockInput9;

    @NonNull
    public final BlockSectionEdittext blockInput10;

    @NonNull
    public final BlockSectionEdittext blockInput11;

    @NonNull
    public final BlockSectionEdittext blockInput12;

    /**
     * LinearLayout found under block_row.
     */
    @NonNull
    public final LinearLayout blockRow;

    /**
     * First of twelve row views, found under row_one through row_twelve. They are kept as plain
     * View with no cast, so the layout may use any view class for them.
     */
    @NonNull
    public final View rowOne;

    @NonNull
    public final View rowTwo;

    @NonNull
    public final View rowThree;

    @NonNull
    public final View rowFour;

    @NonNull
    public final View rowFive;

    @NonNull
    public final View rowSix;

    @NonNull
    public final View rowSeven;

    @NonNull
    public final View rowEight;

    @NonNull
    public final View rowNine;

    @NonNull
    public final View rowTen;

    @NonNull
    public final View rowEleven;

    @NonNull
    public final View rowTwelve;

    /**
     * First of three LinearLayout panels, found under panel_left, panel_middle and panel_right.
     */
    @NonNull
    public final LinearLayout panelLeft;

    @NonNull
    public final LinearLayout panelMiddle;

    @NonNull
    public final LinearLayout panelRight;

    /**
     * Bar found under bottom_bar. The cast in bind requires the layout to use a LinearLayoutCompat
     * for it, not a plain LinearLayout.
     */
    @NonNull
    public final LinearLayoutCompat bottomBar;

    @NonNull
    public final LinearLayout footerLayout;

    /**
     * Kept as a plain View like the row fields, so bind applies no cast and only checks that the
     * id is present.
     */
    @NonNull
    public final View dividerView;

    /**
     * Not looked up by id. bind casts the root itself, so this is the same object as rootView and
     * getRoot(), and changes made through either reference affect one view.
     */
    @NonNull
    public final LinearLayoutCompat historyContainer;

    /**
     * First of five ResizingTextView fields. Each is found by an id ending in _textview, for
     * example resultView from result_textview and previewView from preview_textview.
     */
    @NonNull
    public final ResizingTextView resultView;

    @NonNull
    public final ResizingTextView previewView;

    @NonNull
    public final ResizingTextView operatorView;

    @NonNull
    public final ResizingTextView memoryView;

    @NonNull
    public final ResizingTextView expressionView;

    /**
     * Private so that instances come only from bind, which has already checked every argument for
     * null. The parameter order must match the argument list in bind, because swapping two views
     * of the same type would still compile but bind the wrong view.
     */
    private CalculatorLayoutBinding(@NonNull LinearLayoutCompat rootView,
                                    @NonNull DisplayViewWithBorder displayView,
                                    @NonNull BlockSectionEdittext blockInput1,
                                    @NonNull BlockSectionEdittext blockInput2,
                                    @NonNull BlockSectionEdittext blockInput3,
                                    @NonNull BlockSectionEdittext blockInput4,
                                    @NonNull BlockSectionEdittext blockInput5,
                                    @NonNull BlockSectionEdittext blockInput6,
                                    @NonNull BlockSectionEdittext blockInput7,
                                    @NonNull BlockSectionEdittext blockInput8,
                                    @NonNull BlockSectionEdittext blockInput9,
                                    @NonNull BlockSectionEdittext blockInput10,
                                    @NonNull BlockSectionEdittext blockInput11,
                                    @NonNull BlockSectionEdittext blockInput12,
                                    @NonNull LinearLayout blockRow,
                                    @NonNull View rowOne,
                                    @NonNull View rowTwo,
                                    @NonNull View rowThree,
                                    @NonNull View rowFour,
                                    @NonNull View rowFive,
                                    @NonNull View rowSix,
                                    @NonNull View rowSeven,
                                    @NonNull View rowEight,
                                    @NonNull View rowNine,
                                    @NonNull View rowTen,
                                    @NonNull View rowEleven,
                                    @NonNull View rowTwelve,
                                    @NonNull LinearLayout panelLeft,
                                    @NonNull LinearLayout panelMiddle,
                                    @NonNull LinearLayout panelRight,
                                    @NonNull LinearLayoutCompat bottomBar,
                                    @NonNull LinearLayout footerLayout,
                                    @NonNull View dividerView,
                                    @NonNull LinearLayoutCompat historyContainer,
                                    @NonNull ResizingTextView resultView,
                                    @NonNull ResizingTextView previewView,
                                    @NonNull ResizingTextView operatorView,
                                    @NonNull ResizingTextView memoryView,
                                    @NonNull ResizingTextView expressionView) {
        // Plain assignments with no checks, relying on bind having already rejected any null view.
        this.rootView = rootView;
        this.displayView = displayView;
        this.blockInput1 = blockInput1;
        this.blockInput2 = blockInput2;
        this.blockInput3 = blockInput3;
        this.blockInput4 = blockInput4;
        this.blockInput5 = blockInput5;
        this.blockInput6 = blockInput6;
        this.blockInput7 = blockInput7;
        this.blockInput8 = blockInput8;
        this.blockInput9 = blockInput9;
        this.blockInput10 = blockInput10;
        this.blockInput11 = blockInput11;
        this.blockInput12 = blockInput12;
        this.blockRow = blockRow;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.rowFive = rowFive;
        this.rowSix = rowSix;
        this.rowSeven = rowSeven;
        this.rowEight = rowEight;
        this.rowNine = rowNine;
        this.rowTen = rowTen;
        this.rowEleven = rowEleven;
        this.rowTwelve = rowTwelve;
        this.panelLeft = panelLeft;
        this.panelMiddle = panelMiddle;
        this.panelRight = panelRight;
        this.bottomBar = bottomBar;
        this.footerLayout = footerLayout;
        this.dividerView = dividerView;
        this.historyContainer = historyContainer;
        this.resultView = resultView;
        this.previewView = previewView;
        this.operatorView = operatorView;
        this.memoryView = memoryView;
        this.expressionView = expressionView;
    }

    /**
     * Returns the LinearLayoutCompat root, narrowing the View return type of the ViewBinding
     * interface so callers need no cast.
     */
    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * Inflates calculator_layout and binds it. Passing parent with false lets the inflater build
     * layout params from the parent without adding the view. The view is added afterwards only
     * when attachToParent is true, so a true flag needs a non-null parent. Any missing id surfaces
     * from bind as a NullPointerException.
     */
    @NonNull
    public static CalculatorLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        View root = inflater.inflate(R.layout.calculator_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required view under rootView in a fixed order and returns the binding. The
     * order matters only for errors, because the first absent id in this sequence is the one
     * reported. A view whose class does not match the cast type raises ClassCastException instead.
     */
    @NonNull
    public static CalculatorLayoutBinding bind(@NonNull View rootView) {
        // Reused for every lookup so that the throw after each one names the id that was just
        // searched.
        int id;

        // display_view must exist and must be a DisplayViewWithBorder.
        id = R.id.display_view;
        DisplayViewWithBorder displayView = (DisplayViewWithBorder) ViewBindings.findChildViewById(rootView, id);
        if (displayView == null) {
            // missingView returns the exception rather than throwing it, so writing throw here
            // lets the compiler treat the branch as ending and keeps displayView definitely
            // non-null below.
            throw missingView(rootView, id);
        }

        // The twelve block inputs are looked up one by one. For example, if block_input_7 is
        // missing, inputs 1 to 6 are found, the exception names block_input_7, and later ids are
        // never checked.
        id = R.id.block_input_1;
        BlockSectionEdittext blockInput1 = (BlockSectionEdittext) ViewBindings.findChildViewById(rootView, id);
        if (blockInput1 == null) {
            throw missingView(rootView, id);
        }

        id = R.id.block_input_2;
        BlockSectionEdittext blockInput2 = (BlockSectionEdittext) ViewBindings.findChildViewById(rootView, id);
        if (blockInput2 == null) {
            throw missingView(rootView, id);
        }

        id = R.id.block_input_3;
        BlockSectionEdittext blockInput3 = (BlockSectionEdittext) ViewBindings.findChildViewById(rootView, id);
        if (blockInput3 == null) {
            throw missingView(rootView, id);
        }

        id = R.id.block_input_4;
        BlockSectionEdittext blockInput4 = (BlockSectionEdittext) ViewBindings.findChildViewById(rootView, id);
        if (blockInput4 == null) {
            throw missingView(rootView, id);
        }

        id = R.id.block_input_5;
        BlockSectionEdittext blockInput5 = (BlockSectionEdittext) ViewBindings.findChildViewById(rootView, id);
        if (blockInput5 == null) {
            throw missingView(rootView, id);
        }

        id = R.id.block_input_6;
        BlockSectionEdittext blockInput6 = (BlockSectionEdittext) ViewBindings.findChildViewById(rootView, id);
        if (blockInput6 == null) {
            throw missingView(rootView, id);
        }

        id = R.id.block_input_7;
        BlockSectionEdittext blockInput7 = (BlockSectionEdittext) ViewBindings.findChildViewById(rootView, id);
        if (blockInput7 == null) {
            throw missingView(rootView, id);
        }

        id = R.id.block_input_8;
        BlockSectionEdittext blockInput8 = (BlockSectionEdittext) ViewBindings.findChildViewById(rootView, id);
        if (blockInput8 == null) {
            throw missingView(rootView, id);
        }

        id = R.id.block_input_9;
        BlockSectionEdittext blockInput9 = (BlockSectionEdittext) ViewBindings.findChildViewById(rootView, id);
        if (blockInput9 == null) {
            throw missingView(rootView, id);
        }

        id = R.id.block_input_10;
        BlockSectionEdittext blockInput10 = (BlockSectionEdittext) ViewBindings.findChildViewById(rootView, id);
        if (blockInput10 == null) {
            throw missingView(rootView, id);
        }

        id = R.id.block_input_11;
        BlockSectionEdittext blockInput11 = (BlockSectionEdittext) ViewBindings.findChildViewById(rootView, id);
        if (blockInput11 == null) {
            throw missingView(rootView, id);
        }

        id = R.id.block_input_12;
        BlockSectionEdittext blockInput12 = (BlockSectionEdittext) ViewBindings.findChildViewById(rootView, id);
        if (blockInput12 == null) {
            throw missingView(rootView, id);
        }

        // block_row is cast to LinearLayout, so a LinearLayoutCompat here would fail the cast
        // because that class does not extend LinearLayout.
        id = R.id.block_row;
        LinearLayout blockRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (blockRow == null) {
            throw missingView(rootView, id);
        }

        // The row lookups carry no cast, so only the presence of each id is checked.
        id = R.id.row_one;
        View rowOne = ViewBindings.findChildViewById(rootView, id);
        if (rowOne == null) {
            throw missingView(rootView, id);
        }

        id = R.id.row_two;
        View rowTwo = ViewBindings.findChildViewById(rootView, id);
        if (rowTwo == null) {
            throw missingView(rootView, id);
        }

        id = R.id.row_three;
        View rowThree = ViewBindings.findChildViewById(rootView, id);
        if (rowThree == null) {
            throw missingView(rootView, id);
        }

        id = R.id.row_four;
        View rowFour = ViewBindings.findChildViewById(rootView, id);
        if (rowFour == null) {
            throw missingView(rootView, id);
        }

        id = R.id.row_five;
        View rowFive = ViewBindings.findChildViewById(rootView, id);
        if (rowFive == null) {
            throw missingView(rootView, id);
        }

        id = R.id.row_six;
        View rowSix = ViewBindings.findChildViewById(rootView, id);
        if (rowSix == null) {
            throw missingView(rootView, id);
        }

        id = R.id.row_seven;
        View rowSeven = ViewBindings.findChildViewById(rootView, id);
        if (rowSeven == null) {
            throw missingView(rootView, id);
        }

        id = R.id.row_eight;
        View rowEight = ViewBindings.findChildViewById(rootView, id);
        if (rowEight == null) {
            throw missingView(rootView, id);
        }

        id = R.id.row_nine;
        View rowNine = ViewBindings.findChildViewById(rootView, id);
        if (rowNine == null) {
            throw missingView(rootView, id);
        }

        id = R.id.row_ten;
        View rowTen = ViewBindings.findChildViewById(rootView, id);
        if (rowTen == null) {
            throw missingView(rootView, id);
        }

        id = R.id.row_eleven;
        View rowEleven = ViewBindings.findChildViewById(rootView, id);
        if (rowEleven == null) {
            throw missingView(rootView, id);
        }

        id = R.id.row_twelve;
        View rowTwelve = ViewBindings.findChildViewById(rootView, id);
        if (rowTwelve == null) {
            throw missingView(rootView, id);
        }

        // Each panel must be a LinearLayout or a subclass of it.
        id = R.id.panel_left;
        LinearLayout panelLeft = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (panelLeft == null) {
            throw missingView(rootView, id);
        }

        id = R.id.panel_middle;
        LinearLayout panelMiddle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (panelMiddle == null) {
            throw missingView(rootView, id);
        }

        id = R.id.panel_right;
        LinearLayout panelRight = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (panelRight == null) {
            throw missingView(rootView, id);
        }

        // bottom_bar is the only child in this lookup sequence that is cast to LinearLayoutCompat.
        id = R.id.bottom_bar;
        LinearLayoutCompat bottomBar = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
        if (bottomBar == null) {
            throw missingView(rootView, id);
        }

        id = R.id.footer_layout;
        LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (footerLayout == null) {
            throw missingView(rootView, id);
        }

        id = R.id.divider_view;
        View dividerView = ViewBindings.findChildViewById(rootView, id);
        if (dividerView == null) {
            throw missingView(rootView, id);
        }

        // The root is cast directly instead of being looked up, so no id check applies. A root of
        // another class fails here with ClassCastException before the remaining text views are
        // searched.
        LinearLayoutCompat historyContainer = (LinearLayoutCompat) rootView;

        // The five text views come last, so a missing one is reported only after all earlier ids
        // have been found.
        id = R.id.result_textview;
        ResizingTextView resultView = (ResizingTextView) ViewBindings.findChildViewById(rootView, id);
        if (resultView == null) {
            throw missingView(rootView, id);
        }

        id = R.id.preview_textview;
        ResizingTextView previewView = (ResizingTextView) ViewBindings.findChildViewById(rootView, id);
        if (previewView == null) {
            throw missingView(rootView, id);
        }

        id = R.id.operator_textview;
        ResizingTextView operatorView = (ResizingTextView) ViewBindings.findChildViewById(rootView, id);
        if (operatorView == null) {
            throw missingView(rootView, id);
        }

        id = R.id.memory_textview;
        ResizingTextView memoryView = (ResizingTextView) ViewBindings.findChildViewById(rootView, id);
        if (memoryView == null) {
            throw missingView(rootView, id);
        }

        id = R.id.expression_textview;
        ResizingTextView expressionView = (ResizingTextView) ViewBindings.findChildViewById(rootView, id);
        if (expressionView == null) {
            throw missingView(rootView, id);
        }

        // The cast root goes in twice, first as rootView and again in the historyContainer slot,
        // so both fields hold one object.
        return new CalculatorLayoutBinding(
                historyContainer,
                displayView,
                blockInput1,
                blockInput2,
                blockInput3,
                blockInput4,
                blockInput5,
                blockInput6,
                blockInput7,
                blockInput8,
                blockInput9,
                blockInput10,
                blockInput11,
                blockInput12,
                blockRow,
                rowOne,
                rowTwo,
                rowThree,
                rowFour,
                rowFive,
                rowSix,
                rowSeven,
                rowEight,
                rowNine,
                rowTen,
                rowEleven,
                rowTwelve,
                panelLeft,
                panelMiddle,
                panelRight,
                bottomBar,
                footerLayout,
                dividerView,
                historyContainer,
                resultView,
                previewView,
                operatorView,
                memoryView,
                expressionView
        );
    }

    /**
     * Builds the exception for an absent id but does not throw it. getResourceName turns the int
     * id into its full resource name for the message, and itself throws
     * Resources.NotFoundException if the id is unknown to rootView's resources.
     */
    @NonNull
    private static NullPointerException missingView(@NonNull View rootView, int viewId) {
        String resourceId = rootView.getResources().getResourceName(viewId);
        return new NullPointerException("Missing required view with ID: " + resourceId);
    }
}
