/*
 * Plain image view subclass that has only the inflation constructor and applies no theme styling
 * of its own.
 */
package com.obralix.library.theme.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class BackgroundNavigationView : AppCompatImageView {
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {}
}
