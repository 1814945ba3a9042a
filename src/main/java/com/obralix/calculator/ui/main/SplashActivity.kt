/*
 * Shows a progress layout whose subtitle comes from a string resource id passed in the launching
 * intent, and it has no banner area.
 */
package com.obralix.calculator.ui.main

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.ViewGroup
import app.base.BaseActivity
import app.binding.ProgressItemBinding
import com.obralix.calculator.R

@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseActivity() {

    private lateinit var mBinding: ProgressItemBinding

    override fun getBannerContainer(): ViewGroup? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ProgressItemBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        // Falls back to measuring_size_screen when the intent has no contentId extra; any value
        // passed must be a real string resource id, or setText throws.
        mBinding.subtitle.setText(intent.getIntExtra("contentId", R.string.measuring_size_screen))
    }
}
