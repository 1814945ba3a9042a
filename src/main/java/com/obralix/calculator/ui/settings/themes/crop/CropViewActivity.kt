/*
 * Shows a picked or passed-in image in a CropImageView, lets the user rotate, flip and crop it,
 * then returns the crop to the caller and records the saved file's path in the local photo
 * database. onCreate reads the source URI and crop options from the CROP_IMAGE_EXTRA_BUNDLE extra,
 * then loads the image, asks for a permission or opens the image picker.
 * onRequestPermissionsResult and onActivityResult resume that path. The crop button calls
 * cropImage, whose asynchronous save reports to onCropImageComplete and then deliverResult.
 * outputPath is shared by output-file creation, the result intent and the database insert.
 */
package com.obralix.calculator.ui.settings.themes.crop

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import analytics.FirebaseEventLogger
import app.base.TimedActivity
import com.blankj.utilcode.util.Utils
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageOptions
import com.theartofdev.edmodo.cropper.CropImageView
import com.obralix.calculator.R
import com.obralix.calculator.data.local.db.AppDatabase
import com.obralix.calculator.data.models.photo.PhotoInfo
import com.obralix.library.theme.models.analytics.click_btn_ev_name
import com.obralix.library.theme.models.analytics.screen_view_ev_screen_name
import app.database.dao.PhotoDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.blankj.utilcode.util.FileUtils
import java.io.File
import java.io.IOException

class CropViewActivity : TimedActivity(),
    CropImageView.OnSetImageUriCompleteListener,
    CropImageView.OnCropImageCompleteListener {

    /**
     * Obtained from the app-wide database when the activity is constructed, before onCreate runs.
     */
    private val photoDao: PhotoDao = AppDatabase.getDatabase(Utils.getApp()).photoDao()
    private var sourcePath: String? = ""
    /**
     * Assigned only when getOrCreateOutputUri generates a temporary file; it is sent back in the
     * result intent and stored in the database.
     */
    private var outputPath: String? = ""

    private var cropImageView: CropImageView? = null
    private var sourceUri: Uri? = null

    private var cropOptions: CropImageOptions? = null
    private var outputExtension: String? = null

    /**
     * Create a temporary file to output cropping result to.
     */
    private fun createTempOutputUri(): Uri? {
        try {
            val dirRelativePath = backgroundDir

            val file = File(dirRelativePath)
            if (!file.exists()) {
                file.mkdir()
            }

            // filePath only supplies a directory: FileUtils.getDirName of it is backgroundDir
            // itself.
            val fileName = "cropped_" + System.currentTimeMillis() + ".jpg"
            val filePath = "$dirRelativePath${File.separator}$fileName"
            val f = File(dirRelativePath)
            if (!f.exists()) {
                f.mkdirs()
            }

            // The name is "cropped_", a generated part and the extension chosen in
            // getOrCreateOutputUri. Any exception here is printed and leads to a null return.
            val img = File.createTempFile(
                "cropped_", outputExtension, File(
                    FileUtils.getDirName(
                        filePath
                    )
                )
            )
            return Uri.fromFile(img)

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * Get the uri to save the cropped image to, either take it from input (if defined) or generate
     * a temporary file.
     *
     * @return the uri that was generated/provided to save the cropped image to.
     */
    private fun getOrCreateOutputUri(): Uri? {
        var outputUri: Uri? = cropOptions!!.outputUri
        // A caller-supplied output URI is used as is; only a missing or empty one makes this
        // method pick an extension and generate a file.
        if (outputUri == null || outputUri == Uri.EMPTY) {
            try {
                val ext =
                    when (cropOptions!!.outputCompressFormat) {
                        // JPEG maps to ".jpg", PNG to ".png", and every other compress format to
                        // ".webp".
                        Bitmap.CompressFormat.JPEG -> ".jpg"
                        Bitmap.CompressFormat.PNG -> ".png"
                        else -> ".webp"
                    }
                outputExtension = ext
                outputUri = createTempOutputUri()
                outputPath = outputUri!!.path
            } catch (e: IOException) {
                throw RuntimeException("Failed to create temp file for output image", e)
            }

        }
        return outputUri
    }

    /**
     * Result with cropped image data or error if failed.
     */
    private fun buildResultIntent(
        outputUri: Uri?,
        error: Exception?,
        sampleSize: Int
    ): Intent {
        val imageUri = cropImageView!!.imageUri
        val cropPoints = cropImageView!!.cropPoints
        val cropRect = cropImageView!!.cropRect
        val rotation = cropImageView!!.rotatedDegrees
        val wholeImageRect = cropImageView!!.wholeImageRect

        // Packs the view's current crop geometry, rotation and sample size with the output URI and
        // error, in the library's result parcel.
        val result = CropImage.ActivityResult(
            imageUri,
            outputUri,
            error,
            cropPoints,
            cropRect,
            rotation,
            wholeImageRect,
            sampleSize
        )
        val intent = Intent()
        // All extras of the launching intent are copied back, so the caller also gets its own
        // inputs in the result.
        intent.putExtras(getIntent())
        intent.putExtra("INTENT_RESULT_IMAGE", outputPath)
        intent.putExtra("CROP_IMAGE_EXTRA_RESULT", result)
        return intent
    }

    /**
     * Folder in the app's external files dir that holds the cropped images.
     */
    private val backgroundDir: String
        get() = "${getExternalFilesDirs("")[0].absolutePath}/background"

    /**
     * Execute crop image and save the result tou output uri.
     */
    protected fun cropImage() {
        // With noOutputImage nothing is saved: the result goes back at once with no URI, no error
        // and a sample size of 1.
        if (cropOptions!!.noOutputImage) {
            deliverResult(null, null, 1)
        } else {
            val outputUri = getOrCreateOutputUri()
            // The save runs asynchronously; its outcome arrives later in onCropImageComplete.
            cropImageView!!.saveCroppedImageAsync(
                outputUri,
                cropOptions!!.outputCompressFormat,
                cropOptions!!.outputCompressQuality,
                cropOptions!!.outputRequestWidth,
                cropOptions!!.outputRequestHeight,
                cropOptions!!.outputRequestSizeOptions
            )
        }
    }

    override fun getBannerContainer(): ViewGroup? {
        // The cast gives null when the layout has no banner_ads view.
        return findViewById<View>(R.id.banner_ads) as ViewGroup?
    }


    override fun onSetImageUriComplete(
        view: CropImageView,
        uri: Uri,
        error: Exception?
    ) {
        if (error == null) {
            // On a successful load, the initial crop rectangle and rotation from the options are
            // applied. Rotation is applied only when it is 0 or more, so -1 leaves it unchanged.
            if (cropOptions!!.initialCropWindowRectangle != null) {
                cropImageView!!.setCropRect(cropOptions!!.initialCropWindowRectangle)
            }
            if (cropOptions!!.initialRotation > -1) {
                cropImageView!!.rotatedDegrees = cropOptions!!.initialRotation
            }
        } else {
            // A load failure shows a toast, sets an error result and closes the activity.
            Toast.makeText(this, R.string.error_when_load_image, Toast.LENGTH_SHORT).show()
            deliverResult(null, error, 1)
            finish()
        }
    }

    override fun onCropImageComplete(view: CropImageView, result: CropImageView.CropResult) {
        this.deliverResult(result.uri, result.error, result.sampleSize)
    }

    protected fun rotateImage(degrees: Int) {
        cropImageView!!.rotateImage(degrees)
    }

    /**
     * Deliver the result of CropImage activity to caller of CropImageActivity.
     */
    protected fun deliverResult(uri: Uri?, error: Exception?, sampleSize: Int) {
        // Any error turns the result code into 204. Only RESULT_OK goes on to the database insert.
        val resultCode = if (error == null) Activity.RESULT_OK else 204
        setResult(resultCode, buildResultIntent(uri, error, sampleSize))
        if (resultCode == Activity.RESULT_OK) {

            // The insert runs on the IO dispatcher. finish is reached only after it, back on the
            // main thread, and only when outputPath is not null.
            lifecycleScope.launch(Dispatchers.IO) {
                outputPath?.let {
                    photoDao.insert(PhotoInfo(path = it))
                    withContext(Dispatchers.Main) {
                        finish()
                    }
                }
            }
        }
    }

    /**
     * Cancel the cropping activity.
     */
    private fun finishWithCancel() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    private fun handleBackClick(view: View) {
        FirebaseEventLogger.logClickButton(click_btn_ev_name.CropImage_Back)
        // Goes through onBackPressed so that the cancel result is set there.
        onBackPressed()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        FirebaseEventLogger.logClickButton(click_btn_ev_name.CropImage_Back)
        // Marks the result as cancelled before finishing.
        finishWithCancel()
    }

    @SuppressLint("NewApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_crop)

        cropImageView = findViewById(R.id.cropImageView)
        val bundle = intent.getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE")

        // The bundle is required; the !! throws if the launching intent lacks it.
        sourceUri = bundle!!.getParcelable("CROP_IMAGE_EXTRA_SOURCE")
        cropOptions = bundle.getParcelable("CROP_IMAGE_EXTRA_OPTIONS")
        if (sourceUri!!.path != null) {
            sourcePath = sourceUri!!.path
        }

        // Loading is started only on a fresh launch, not when savedInstanceState is present.
        if (savedInstanceState == null) {
            if (sourceUri != null && sourceUri != Uri.EMPTY) {
                // Request code 201 is matched in onRequestPermissionsResult, which then loads the
                // source.
                if (CropImage.isReadExternalStoragePermissionsRequired(this, sourceUri!!)) {
                    requestPermissions(
                        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                        201
                    )
                } else {
                    cropImageView?.setImageUriAsync(sourceUri)
                }
            } else if (CropImage.isCameraPermissionsRequired(this)) {
                // With no source, camera permission (code 2011) is requested first when needed,
                // and the picker opens once it is granted.
                requestPermissions(
                    arrayOf(Manifest.permission.CAMERA),
                    2011
                )
            } else {
                CropImage.startPickImageActivity(this)
            }
        }

        findViewById<View>(R.id.btnBack).setOnClickListener(this::handleBackClick)

        findViewById<View>(R.id.btnRotate).setOnClickListener {
            FirebaseEventLogger.logClickButton(click_btn_ev_name.CropImage_Rotate)
            // Rotates by the step given in the crop options each time the button is pressed.
            rotateImage(cropOptions!!.rotationDegrees)
        }

        findViewById<View>(R.id.btnFlipLink).setOnClickListener {
            FirebaseEventLogger.logClickButton(click_btn_ev_name.CropImage_FlipPopup)
            onPopupButtonClick(it)
        }

        findViewById<View>(R.id.btnCrop).setOnClickListener {
            try {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.CropImage_Crop)
                cropImage()
            } catch (e: Exception) {
                Toast.makeText(this, getString(R.string.error_when_load_image), Toast.LENGTH_SHORT)
                    .show()
                e.printStackTrace()
            }
        }
    }

    fun onPopupButtonClick(button: View) {
        val popup = PopupMenu(this, button)
        popup.menuInflater.inflate(R.menu.menu_flip_type, popup.menu)

        popup.setOnMenuItemClickListener { item ->
            when {
                item.itemId == R.id.left_right -> {
                    FirebaseEventLogger.logClickButton(click_btn_ev_name.CropImage_FlipPopup_Horizontal)
                    cropImageView!!.flipImageHorizontally()
                }
                item.itemId == R.id.up_down -> {
                    FirebaseEventLogger.logClickButton(click_btn_ev_name.CropImage_FlipPopup_Vertical)
                    cropImageView!!.flipImageVertically()
                }
            }
            true
        }
        popup.show()
    }

    override fun onStart() {
        super.onStart()
        // Load and crop completions reach this activity's callbacks only through these listeners,
        // attached on each start.
        cropImageView!!.setOnSetImageUriCompleteListener(this)
        cropImageView!!.setOnCropImageCompleteListener(this)
    }

    /**
     * A granted request carries on where onCreate stopped: storage loads the source, camera opens
     * the picker.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first grant result is checked; a denial leaves the screen without an image.
        if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            when (requestCode) {
                201 -> cropImageView?.setImageUriAsync(sourceUri)
                2011 -> CropImage.startPickImageActivity(this)
            }
        }
    }

    /**
     * The image picked when no source was given becomes the source.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful picker result is used; data?.data may still be null here.
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            sourceUri = data?.data
            cropImageView?.setImageUriAsync(sourceUri)
        }
    }

    override fun trackScreenStop() {
        // Reports this screen with the seconds counted by TimedActivity.
        FirebaseEventLogger.logScreenView(screen_view_ev_screen_name.CropImage, getElapsedSeconds())
    }
}
