/*
 * Material shapeable image view that rounds its top-left and top-right corners (corner family 0,
 * CornerFamily.ROUNDED) with a fixed 32 px size at construction; the bottom corners keep whatever
 * the existing shape appearance model sets.
 */
package com.obralix.calculator.widget

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.imageview.ShapeableImageView

class RoundishImageView : ShapeableImageView {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyCornerRadius()
    }

    private fun applyCornerRadius() {
        val cornerSize = 32.0f
        shapeAppearanceModel = shapeAppearanceModel.toBuilder()
            .setTopRightCorner(0, cornerSize)
            .setTopLeftCorner(0, cornerSize)
            .build()
    }
}
