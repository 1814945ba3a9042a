/*
 * Shows a preview of either a theme or a photo background and applies it when the apply button is
 * tapped. Which one is shown depends on the fragment arguments, which one of the companion factory
 * methods sets. After the view is created, bindPreview reads those arguments, loads the preview
 * image from local resources or over the network, and wires the buttons. Applying a theme goes
 * through applyTheme, which for extended themes first waits for SpecialThemeResourceManager to
 * prepare resources; the choice is then stored in LayoutConfig and the activity restarts to the
 * splash screen. A photo instead has its darkness estimated from a palette before the same
 * restart.
 */
package app.theme

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.palette.graphics.Palette
import app.assets.PaletteDarkness
import app.base.BaseActivity
import app.base.BaseFragment2
import app.binding.FragmentApplyThemeBinding
import app.calc.ui.CalculatorViewHelpers
import app.calc.ui.DialogHelper
import app.calc.ui.FormatHelper
import calc.fragment.CalculatorFragment2.BorderStyle
import app.theme2.DownloadListener
import app.theme2.LayoutConfig
import app.theme2.SpecialThemeResourceManager
import app.theme2.ThemeManager
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.obralix.calculator.BaseApplication
import com.obralix.calculator.R
import com.obralix.calculator.data.models.photo.PhotoInfo
import com.obralix.calculator.ui.main.MainActivity
import com.obralix.calculator.ui.purchase.RemoveAdsActivity
import com.obralix.library.theme.models.ThemeMetadata
import com.obralix.library.theme.models.analytics.click_btn_ev_name
import com.obralix.library.theme.models.analytics.screen_view_ev_screen_name
import com.obralix.library.theme.utils.ThemeConstants
import analytics.FirebaseEventLogger
import logging.Logger

class ApplyThemeFragment : BaseFragment2() {
    /**
     * Holds a value only between onCreateView and onDestroyView; download callbacks and the result
     * launcher can run outside that window, which is why most uses go through binding?.let.
     */
    private var binding: FragmentApplyThemeBinding? = null
    private val viewModel: ThemeViewModel by activityViewModels()

    /**
     * Runs at construction, before any lifecycle callback, so the inherited borderType is already
     * set when the view is built.
     */
    init {
        borderType = BorderStyle.WITH_BORDER
    }

    /**
     * Registered in a property initializer, which runs during construction as the Activity Result
     * API requires. The returned result is ignored: coming back from the purchase screen always
     * resets the buttons and asks the shared view model to refresh.
     */
    private val themeLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            updateButtons(true)
            viewModel.triggerRefresh()
        }

    /**
     * Extended themes need their resources prepared first, so for them the actual apply happens in
     * onComplete. All other themes apply at once. During preparation the button shows download
     * text and cannot be clicked, and an error makes it clickable again.
     */
    private fun applyTheme(theme: ThemeMetadata) {
        if (theme.isExtendAppTheme()) {
            SpecialThemeResourceManager.prepareThemeResource(theme, object : DownloadListener {
                override fun onStart() {
                    binding!!.btnApply.text = getString(R.string.downloading)
                    binding!!.btnApply.isClickable = false
                }

                // Integer percentage using Long arithmetic, multiplying before dividing: 512
                // downloaded of 2048 gives 512*100/2048 = 25, shown as "… : 25%". A total of zero
                // or less is skipped so there is no division by zero.
                override fun onProgress(downloaded: Long, total: Long) {
                    if (total <= 0 || binding == null) return
                    binding?.let {
                        it.btnApply.text = getString(R.string.downloading) + " : " + downloaded * 100 / total + "%"
                    }
                }

                override fun onComplete() {
                    // launchWhenStarted holds the block until the fragment is at least STARTED, so
                    // applyThemeNow, which needs the activity, does not run on a stopped screen.
                    // If the lifecycle is destroyed first, the block is cancelled.
                    lifecycleScope.launchWhenStarted { applyThemeNow(theme, theme, this@ApplyThemeFragment) }
                }

                override fun onError(message: String) {
                    // With the view already destroyed, binding is null and the error is dropped
                    // without a dialog.
                    binding?.let {
                        it.btnApply.setText(R.string.apply)
                        it.btnApply.isClickable = true
                        DialogHelper.getInstance().showTextDialog(
                            requireActivity(),
                            getString(R.string.error),
                            getString(R.string.something_went_wrong_cant_load_theme),
                            getString(R.string.ok)
                        )
                    }
                }
            })
        } else {
            applyThemeNow(theme, theme, this)
        }
    }

    private fun applyPhotoBackground(photo: PhotoInfo) {
        LayoutConfig.setPhotoPath(photo.path)
        // A path containing "/" is read as a file on disk, such as a user's own photo. Any other
        // path is treated as a resource name resolved through the local theme resource provider.
        val bitmap = if (photo.path.contains("/")) BitmapFactory.decodeFile(photo.path)
        else BitmapFactory.decodeResource(
            resources,
            ThemeManager.localThemeResourceProvider.getDrawableId(photo.path)
        )
        // Palette.generate with a listener works asynchronously, limited to three colours and with
        // default filters removed; its result reaches onPaletteGenerated, which records whether
        // the background is dark.
        Palette.from(bitmap).maximumColorCount(3).clearFilters().generate { pal -> onPaletteGenerated(bitmap, pal) }
        LogUtils.d("photoInfo: " + photo.path)
        (requireActivity() as BaseActivity).restartToSplash(R.string.restart_cal_when_changing_background)
    }

    /**
     * Makes the apply button visible and hides the upgrade button. It runs after binding and again
     * when the purchase screen returns.
     */
    private fun updateButtons(isThemeVip: Boolean) {
        binding?.let {
            CalculatorViewHelpers.showView(it.btnApply)
            CalculatorViewHelpers.hideView(it.btnUpgrade)
        }
    }

    private fun bindPreview() {
        // With no arguments nothing is bound. isTheme defaults to true, so a bundle without the
        // flag is treated as a theme.
        val args = arguments ?: return
        val isTheme = args.getBoolean("isTheme", true)
        if (isTheme) {
            // theme_id takes precedence over a serialized theme. A bundle with neither throws, so
            // every theme entry point must supply one of them.
            val theme: ThemeMetadata = if (args.containsKey("theme_id")) {
                ThemeManager.findTheme(args.getString("theme_id")!!)
            } else if (args.containsKey("theme")) {
                args.getSerializable("theme") as ThemeMetadata
            } else {
                throw Exception("Chưa handle trường hợp nào setup theme mà không có theme data!!!!")
            }

            // Spaces are removed only to build the click event name, e.g. "Dark Blue" logs
            // ApplyTheme_Apply_DarkBlue.
            val themeName = theme.theme_name.replace(" ", "")
            // && binds tighter than ||, so this reads as: a local theme, or an extended theme
            // whose preview is not on the server. Both cases load the preview from the local
            // resource provider.
            if (theme.isLocalAppTheme() || theme.isExtendAppTheme() && !theme.isPreviewDataInServer()) {
                val resource =
                    ThemeManager.localThemeResourceProvider.getDrawable(theme.res_preview_theme)
                FormatHelper.loadDrawable(binding!!.ivPreview, resource!!, requireActivity())
            } else {
                val application = BaseApplication.getInstance()
                // Glide is tied to the application context here, so the request follows the
                // application lifecycle rather than the fragment's.
                val requestBuilder = Glide.with(application).load(theme.res_preview_theme)
                // Three cases: a server thumbnail becomes a thumbnail request shown while the full
                // preview loads; a missing thumbnail falls back to the default cover placeholder;
                // otherwise the thumbnail name is resolved as a local drawable and used as the
                // placeholder.
                if (theme.isThumbnailPreviewDataInServer()) {
                    val thumbnailRequest = Glide.with(application)
                        .load(theme.res_thumbnail_preview_theme!!)
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                    requestBuilder.thumbnail(thumbnailRequest)
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .apply(RequestOptions().centerCrop())
                        .into(binding!!.ivPreview)
                } else if (theme.res_thumbnail_preview_theme.isNullOrEmpty()) {
                    requestBuilder.placeholder(R.drawable.default_cover_image)
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .apply(RequestOptions().centerCrop())
                        .into(binding!!.ivPreview)
                } else {
                    val localDrawable = ThemeManager.localThemeResourceProvider
                        .getDrawable(theme.res_thumbnail_preview_theme)
                    requestBuilder.placeholder(localDrawable)
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .apply(RequestOptions().centerCrop())
                        .into(binding!!.ivPreview)
                }
            }

            binding?.let {
                // Only extended themes get this label; other themes keep the label from the
                // layout.
                val buttonText = if (SpecialThemeResourceManager.isThemeReady(theme.theme_id, theme.theme_pkg_name)) {
                    R.string.download
                } else {
                    R.string.apply
                }
                if (theme.isExtendAppTheme()) it.btnApply.setText(buttonText)
                it.btnApply.setOnClickListener {
                    FirebaseEventLogger.logClickButtonName(
                        click_btn_ev_name.ApplyTheme_Apply.toString() + "_" + themeName
                    )
                    applyTheme(theme)
                }
                it.btnUpgrade.setOnClickListener {
                    RemoveAdsActivity.launch(requireActivity(), themeLauncher)
                }
            }
            updateButtons(theme.isVipTheme())
        } else {
            // The cast throws if the bundle carries no photoInfo, so photo entry points must set
            // it together with isTheme=false.
            val photo = args.getSerializable("photoInfo") as PhotoInfo
            FormatHelper.loadImageWithPlaceholder(binding!!.ivPreview, photo.path, R.drawable.default_cover_image)
            binding?.let {
                it.btnApply.setOnClickListener {
                    // The same "/" rule as in applyPhotoBackground separates a user's own photo,
                    // which gets one fixed event name, from bundled photos, which are logged by
                    // capitalised name.
                    if (photo.path.contains("/")) {
                        FirebaseEventLogger.logClickButtonName("ApplyBackground_Apply_UserCustom")
                    } else {
                        val name = FormatHelper.capitalizeWord(photo.getPhotoName())
                        FirebaseEventLogger.logClickButtonName(
                            click_btn_ev_name.ApplyBackground_Apply.toString() + "_" + name
                        )
                    }
                    applyPhotoBackground(photo)
                }
            }
        }

        binding?.let {
            // The toolbar title follows the isTheme flag read above. Back navigation is handed to
            // MainActivity, whose cast assumes the fragment is hosted there.
            it.toolbar.title = getString(if (isTheme) R.string.prev_theme else R.string.prev_background)
            it.toolbar.setNavigationOnClickListener { (requireActivity() as MainActivity).onBackPressed() }
        }
    }

    override fun onContentReady() {
        // getElapsedSeconds comes from the base fragment and is sent along with the screen name.
        FirebaseEventLogger.logScreenView(
            screen_view_ev_screen_name.Applytheme, getElapsedSeconds()
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentApplyThemeBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // The binding is cleared after super, and the screen view is logged again only while the
        // activity is still open.
        if (isActivityOpen()) onContentReady()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindPreview()
    }

    companion object {
        fun openPhotoTheme(activity: MainActivity, photoInfo: PhotoInfo) {
            // For bundled photos, valueOf needs an enum constant matching the capitalised name,
            // e.g. "Forest" needs Themes_TabBackground_Forest; otherwise it throws
            // IllegalArgumentException.
            if (photoInfo.path.contains("/")) {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.Themes_TabBackground_UserCustom)
            } else {
                val name = FormatHelper.capitalizeWord(photoInfo.getPhotoName())
                FirebaseEventLogger.logClickButton(
                    click_btn_ev_name.valueOf("Themes_TabBackground_$name")
                )
            }
            val args = Bundle()
            args.putSerializable("photoInfo", photoInfo)
            args.putBoolean("isTheme", false) // photo, not theme
            val fragment = ApplyThemeFragment()
            fragment.arguments = args
            activity.replaceFragmentInMainContainer(fragment, "Theme")
        }

        fun openSpecialTheme(activity: MainActivity, specialTheme: ThemeMetadata) {
            // A theme name with no matching enum constant makes valueOf throw. That is caught and
            // logged, so the fragment still opens.
            try {
                val name = specialTheme.theme_name.replace(" ", "")
                FirebaseEventLogger.logClickButton(click_btn_ev_name.valueOf("Themes_TabSpecial_$name"))
            } catch (e: Exception) {
                Logger.log("FirebaseEvents: " + e.message)
            }
            val args = Bundle()
            args.putSerializable("theme", specialTheme)
            args.putBoolean("isTheme", true)
            val fragment = ApplyThemeFragment()
            fragment.arguments = args
            activity.replaceFragmentInMainContainer(fragment, "Theme")
        }

        fun openThemeById(activity: MainActivity, id: String, name: String) {
            try {
                val themeName = name.replace(" ", "")
                FirebaseEventLogger.logClickButton(click_btn_ev_name.valueOf("Themes_TabTheme_$themeName"))
            } catch (e: Exception) {
                Logger.log("FirebaseEvents: " + e.message)
            }
            val args = Bundle()
            // The id goes in with putSerializable; bindPreview reads it back with getString under
            // the same key, which works because a String is Serializable.
            args.putSerializable("theme_id", id)
            args.putBoolean("isTheme", true)
            val fragment = ApplyThemeFragment()
            fragment.arguments = args
            activity.replaceFragmentInMainContainer(fragment, "Theme")
        }

        // Falls back to sampling the bitmap's centre when the palette alone is inconclusive
        private fun onPaletteGenerated(bitmap: Bitmap, palette: Palette?) {
            val classifyPalette = PaletteDarkness.classifyPalette(palette)
            val isDark: Boolean = if (classifyPalette == PaletteDarkness.unknownValue) {
                // Used when the palette cannot decide: a 1080×1920 bitmap is sampled at its
                // centre, (540, 960).
                PaletteDarkness.isDarkBitmap(bitmap, bitmap.width / 2, bitmap.height / 2)
            } else {
                classifyPalette == PaletteDarkness.darkValue
            }
            LayoutConfig.setDarkBackground(isDark)
        }

        private fun applyThemeNow(
            applied: ThemeMetadata,
            themeMetadata: ThemeMetadata,
            fragment: ApplyThemeFragment
        ) {
            // Clears any photo path set by applyPhotoBackground before storing the theme. The id
            // and style come from applied and the package name from themeMetadata, though every
            // caller passes the same theme for both.
            LayoutConfig.setPhotoPath("")
            LayoutConfig.setTheme(
                applied.theme_id,
                ThemeConstants.ThemeStyle.valueOf(applied.theme_style),
                themeMetadata.theme_pkg_name
            )
            // The resource provider is rebuilt after the new theme is stored, and then the
            // activity restarts to the splash screen.
            ThemeManager.buildResourceProvider()
            (fragment.requireActivity() as BaseActivity).restartToSplash(R.string.restart_cal_when_changing_theme)
        }
    }
}
