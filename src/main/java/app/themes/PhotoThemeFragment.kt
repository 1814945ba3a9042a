/*
 * Shows a three-column grid of background photo choices and handles taps from it. setupPhotoGrid
 * observes the fragment-scoped view model and rebuilds the adapter items on every change,
 * inserting one full-width ad cell. The adapter calls back through the PhotoListener methods. A
 * picked photo goes out through an activity-result launcher and returns through handlePickedPhoto
 * into cropping; resetting to default clears the stored photo path and restarts the app.
 */
package app.themes

import analytics.FirebaseEventLogger
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.base.BaseActivity
import app.base.BaseFragment2
import app.binding.FragmentPhotoThemesBinding
import app.calc.ui.DialogHelper
import app.calc.ui.FormatHelper
import app.theme2.LayoutConfig
import app.theme.ApplyThemeFragment
import app.theme.PhotoAdapter
import app.theme.ThemeViewModel
import com.google.android.ads.nativetemplates.TemplateViewCustom
import com.obralix.calculator.AdPlaces
import com.obralix.calculator.R
import com.obralix.calculator.data.models.photo.PhotoInfo
import com.obralix.calculator.ui.main.MainActivity
import com.obralix.library.theme.models.analytics.click_btn_ev_name
import com.obralix.library.theme.models.analytics.screen_view_ev_screen_name

class PhotoThemeFragment : BaseFragment2(), PhotoAdapter.PhotoListener {

    private lateinit var binding: FragmentPhotoThemesBinding

    private val viewModel: ThemeViewModel by viewModels()

    /**
     * Registered as a property initializer, so registration happens before the fragment is
     * created, as the Activity Result API requires. Every result, including a cancelled one, is
     * forwarded to handlePickedPhoto.
     */
    private val pickPhotoLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult -> handlePickedPhoto(result) }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPhotoThemesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs onContentReady on each resume for which isActivityOpen returns true.
        if (isActivityOpen()) onContentReady()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupPhotoGrid()
    }

    private fun setupPhotoGrid() {
        val context = requireContext()
        val photoAdapter = PhotoAdapter(context, this, true)
        val layoutManager = GridLayoutManager(requireContext(), 3)
        // Ad items span the whole row
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // With three spans per row, an ad item returns 3 and fills its row alone, while every
            // other item takes 1. With the ad at position 6, items 0 to 5 fill two rows and the ad
            // fills the third.
            override fun getSpanSize(position: Int): Int {
                return if ((photoAdapter.getItemViewType(position) == PhotoInfo.PhotoType.TYPE_AD.value)) 3 else 1
            }
        }
        binding.list.layoutManager = layoutManager
        binding.list.adapter = photoAdapter

        viewModel.backgroundPhotos.observe(viewLifecycleOwner) { photos: List<PhotoInfo> ->
            var backgroundPhotos = photos
            // Remove additional photos
            if (backgroundPhotos.size > 5) {
                // For 8 photos, trimPhotoList receives all 8, while only indices 0 to 4 reach the
                // grid.
                viewModel.trimPhotoList(backgroundPhotos)
                backgroundPhotos = backgroundPhotos.subList(0, 5)
            }

            // Create the data list
            val data = viewModel.getPickPhotoList() + viewModel.getDefaultPhotos()
            // The order is pick entries, then defaults, then up to five background photos, then
            // the view model's background list.
            val data2 = data + backgroundPhotos
            val data3 = data2 + viewModel.getBackgroundList()
            // The list is copied so the ad can be inserted. Adding at index 6 needs at least six
            // items already present, or add throws IndexOutOfBoundsException.
            val dataList = data3.toMutableList()
            // Add AD item
            dataList.add(6, PhotoInfo(type = PhotoInfo.PhotoType.TYPE_AD))
            photoAdapter.setItems(dataList)
        }
    }

    private fun handlePickedPhoto(result: ActivityResult) {
        // A missing intent or URI, as when the chooser is dismissed, ends here without cropping.
        val photoUri = result.data?.data ?: return
        FormatHelper.startImageCrop(requireActivity(), photoUri)
    }

    override fun onPhotoClick(photoInfo: PhotoInfo) {
        ApplyThemeFragment.openPhotoTheme(requireActivity() as MainActivity, photoInfo)
    }

    override fun onContentReady() {
        // Skips logging when the elapsed seconds are zero or negative.
        getElapsedSeconds().takeIf { it > 0 }
            ?.let { FirebaseEventLogger.logScreenView(screen_view_ev_screen_name.Background, it) }
    }

    override fun onPickClick() {
        FirebaseEventLogger.logClickButton(click_btn_ev_name.Themes_TabBackground_PickPhoto)
        // Builds a GET_CONTENT intent limited to image MIME types. The chosen URI comes back
        // through pickPhotoLauncher.
        val intent = Intent()
        intent.setType("image/*")
        intent.setAction(Intent.ACTION_GET_CONTENT)

        (requireActivity() as MainActivity).setNetworkFlag(true)
        pickPhotoLauncher.launch(intent)
    }

    override fun onDefaultClick() {
        FirebaseEventLogger.logClickButton(click_btn_ev_name.Themes_TabBackground_Default)
        // An empty stored path means no custom photo is set, so no dialog is shown; the click has
        // already been logged above.
        if (LayoutConfig.getPhotoPath().isEmpty()) return

        DialogHelper.getInstance().showOkDialogFromResource(
            requireActivity(),
            R.string.standard_background,
            R.string.message_reset_background_default,
            {
                // The path is cleared first, and then the app restarts through the splash screen.
                LayoutConfig.setPhotoPath("")
                (requireActivity() as BaseActivity).restartToSplash(R.string.restarting)
            },
            click_btn_ev_name.Themes_BackToDefaultDlg_Ok,
            click_btn_ev_name.Themes_BackToDefaultDlg_Cancel
        )
    }

    override fun showAd(adView: TemplateViewCustom) {
        loadNativeAd(
            AdPlaces.native_themes.name,
            adView, "NATIVE_THEME_BACKGROUND"
        )
    }
}
