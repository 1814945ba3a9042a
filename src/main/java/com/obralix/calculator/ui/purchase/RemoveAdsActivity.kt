/*
 * Screen opened through an ActivityResultLauncher that inflates the toolbar layout, shows its
 * loading indicator, underlines the subtitle and closes when the image view is tapped. launch only
 * builds the explicit intent and hands it to the caller's launcher. No result is set here, so the
 * caller's callback receives RESULT_CANCELED when the screen closes.
 */
package com.obralix.calculator.ui.purchase

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.base.BaseActivity
import app.binding.ToolbarLayoutBinding
import com.obralix.calculator.R

class RemoveAdsActivity : BaseActivity(), View.OnClickListener {

    companion object {
        fun launch(activity: FragmentActivity, launcher: ActivityResultLauncher<Intent>) {
            val intent = Intent(activity, RemoveAdsActivity::class.java)
            launcher.launch(intent)
        }
    }

    private lateinit var mBinding: ToolbarLayoutBinding

    private var contentRoot: ViewGroup? = null

    override fun getBannerContainer(): ViewGroup? {
        return contentRoot
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The status bar colour is resolved through ContextCompat before the layout is inflated.
        window.statusBarColor = ContextCompat.getColor(this, R.color.color100_bg)

        mBinding = ToolbarLayoutBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        setupViews()
    }

    private fun setupViews() {
        val binding = mBinding.includedToolbar
        binding.loading.visibility = View.VISIBLE

        binding.subtitleText.paintFlags = binding.subtitleText.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        // Both views get a null listener, so a tap on them runs no handler from this activity.
        binding.cellFour.setOnClickListener(null)
        binding.subtitleText.setOnClickListener(null)

        mBinding.imageView.setOnClickListener(this)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    private val sourceFileName = "RemoveAdsActivity.kt"

    override fun onClick(v: View?) {
        // Ids are compared with the bound image view's id. Any other view, or a null view, falls
        // through with no effect.
        when (v?.id) {
            mBinding.imageView.id -> {
                finish()
            }
        }
    }
}
