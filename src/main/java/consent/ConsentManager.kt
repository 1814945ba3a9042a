/*
 * Asks Google's User Messaging Platform for the user's consent status as soon as an instance is
 * built, and reports each outcome to the listener as a ConsentResult. The init block builds the
 * request parameters, starts the asynchronous consent-info update, reports at once when ads can
 * already be requested, and posts a 4-second timeout on the main thread. A successful update
 * cancels that timeout and, unless consent was already gathered, shows the consent form when one
 * is required. Closing the form leads to onConsentGathered. mAlreadyGathered keeps the gathering
 * work to one run, and mTimedOut marks later results as late. The listener can therefore hear
 * twice, for example WAIT and then TOO_LATE.
 */
package consent

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.obralix.ads.utils.AdUtils
import java.util.concurrent.atomic.AtomicBoolean

/**
 * All work starts in init, so constructing the object is enough to begin the request; isInEuroZone
 * only changes behaviour through the debug settings.
 */
class ConsentManager constructor(
    activity: AppCompatActivity,
    isInEuroZone: Boolean,
    consentRequestListener: (ConsentResult) -> Unit
) {
    companion object {
        private val TAG = ConsentManager::class.java.simpleName
    }

    enum class ConsentDetail {
        CONSENT_GATHERING_WAIT,       // Consent info did not arrive before the timeout
        CONSENT_GATHERING_FAILED,     // Requesting the consent info failed
        CONSENT_GATHERED_IMMEDIATE,   // Consent was already available on start
        CONSENT_GATHERED_NORMAL,      // Consent was gathered after the consent form
        CONSENT_GATHERED_TOO_LATE,    // Consent arrived after the timeout
    }

    /**
     * success is true only when built by onConsentGathered, and detail tells when or how the
     * result arose.
     */
    data class ConsentResult(val success: Boolean, val detail: ConsentDetail)

    /**
     * Only this declaration assigns the listener, yet every call goes through a null-safe access.
     */
    private var mConsentRequestListener: ((ConsentResult) -> Unit)? = consentRequestListener

    /**
     * Bound to the main looper, so the timeout runs on the main thread, and
     * removeCallbacksAndMessages(null) drops every pending post, the timeout included.
     */
    private var mHandler = Handler(Looper.getMainLooper())
    /**
     * getAndSet in onConsentGathered lets the cached path and the form path both call it while the
     * gathering work runs only once.
     */
    private val mAlreadyGathered = AtomicBoolean(false)
    /**
     * Set only by onConsentTimeout and read when later results are built, turning them into
     * CONSENT_GATHERED_TOO_LATE.
     */
    private var mTimedOut = false

    private val consentInformation: ConsentInformation

    init {

        //Debug geography used for consent testing
        val location = if (isInEuroZone) ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA else ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_NOT_EEA
        Log.v(TAG, if (location == ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA) "EEA Zone" else "NOT EEA or Disable")

        val debugSettings = ConsentDebugSettings.Builder(activity)
                .setDebugGeography(location)
                .addTestDeviceHashedId(AdUtils.getDeviceHashedId(activity))
                .build()

        //Build a ConsentRequestParameters object.
        val consentRequestParametersBuilder = ConsentRequestParameters.Builder()
        // Without the debug flag, the debug geography and test device are never attached, so the
        // real location decides whether a form is needed.
        if (AdsConfig.getInstance().isDebugEnabled) {
            consentRequestParametersBuilder.setConsentDebugSettings(debugSettings)
        }
        val consentRequestParameters = consentRequestParametersBuilder.build()

        // Must be assigned before the update request, because the success and dismissal callbacks
        // read consentInformation.
        consentInformation = UserMessagingPlatform.getConsentInformation(activity)

        //To get a ConsentInformation object and request consent information
        consentInformation.requestConsentInfoUpdate(
                activity, consentRequestParameters,
                { this.onConsentInfoUpdateSuccess(activity) },
                { requestConsentError -> this.onConsentInfoUpdateFailure(requestConsentError) }
        )

        // Consent has been gathered.
        if (consentInformation.canRequestAds()) {
            // Checks the stored consent right after the request is sent; here mTimedOut is still
            // false, so the result is CONSENT_GATHERED_IMMEDIATE.
            mConsentRequestListener?.let {
                onConsentGathered(activity, true, it)
            }
        }

        // Max delay of 4 sec
        mHandler.postDelayed({ this.onConsentTimeout() }, 4000)
    }

    private fun onConsentInfoUpdateSuccess(activity: AppCompatActivity) {
        Log.v(TAG, "Success : request Content Detail")

        //Remove timeout to prevent it from running again
        mHandler.removeCallbacksAndMessages(null)
        // When the cached path already reported, no form is loaded, but the timeout has still been
        // cleared above.
        if (mAlreadyGathered.get()) {
            return
        }

        //To load and show a ConsentForm directly if required
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) {
                // Runs once the form is closed or found not to be needed; error is null unless
                // loading or showing the form failed.
                error -> onConsentFormDismissed(activity, error)
        }
    }

    private fun onConsentInfoUpdateFailure(requestConsentError: FormError) {
        Log.w(TAG, String.format("%s: %s", requestConsentError.errorCode, requestConsentError.message))

        // The timeout is cleared right after this, so a failed update is not followed by a
        // CONSENT_GATHERING_WAIT result.
        mConsentRequestListener?.invoke(ConsentResult(false, ConsentDetail.CONSENT_GATHERING_FAILED))
        // clear callbacks to prevent 2 result callback.
        mHandler.removeCallbacksAndMessages(null)
    }

    private fun onConsentTimeout() {
        Log.v(TAG, "Timeout : request Content Detail!")
        // Set before notifying the listener, so any result built after this moment reports
        // CONSENT_GATHERED_TOO_LATE.
        mTimedOut = true
        mConsentRequestListener?.invoke(ConsentResult(false, ConsentDetail.CONSENT_GATHERING_WAIT))
    }

    private fun onConsentGathered(
            activity: AppCompatActivity,
            consentInCache: Boolean,
            consentRequestListener: (ConsentResult) -> Unit
    ) {
        if (mAlreadyGathered.getAndSet(true)) {
            return
        }
        Log.w(TAG, "gathered Consent")
        // The switcher and AdManager are set up before the listener is invoked, so they are ready
        // by the time it hears of success.
        AdsConfig.getInstance().setSwitcherOn(true)
        AdManager.getInstance().init(activity.application)
        consentRequestListener.invoke(
                ConsentResult(
                        true,
                        when {
                            // Timeout is checked before the cache flag: the init path gives
                            // IMMEDIATE, while a form closed after the 4-second mark gives
                            // TOO_LATE even though consentInCache is false.
                            mTimedOut -> ConsentDetail.CONSENT_GATHERED_TOO_LATE
                            consentInCache -> ConsentDetail.CONSENT_GATHERED_IMMEDIATE
                            else -> ConsentDetail.CONSENT_GATHERED_NORMAL
                        }
                )
        )
    }

    /**
     * With an error, the result has success false and a detail chosen by mTimedOut. Without one,
     * the result depends on canRequestAds, and if that is still false no result is sent.
     */
    private fun onConsentFormDismissed(activity: AppCompatActivity, formError: FormError?) {
        // Consent gathering failed.
        if (formError != null) {
            Log.w(TAG, String.format("%s: %s", formError.errorCode, formError.message))
            val result = ConsentResult(
                    false,
                    if (mTimedOut) ConsentDetail.CONSENT_GATHERED_TOO_LATE
                    else ConsentDetail.CONSENT_GATHERED_IMMEDIATE
            )
            mConsentRequestListener?.invoke(result)
            return
        }

        // Consent has been gathered.
        if (consentInformation.canRequestAds()) {
            mConsentRequestListener?.let {
                onConsentGathered(activity, false, it)
            }
        }
    }

    /**
     * Resets the state of the ConsentInformation object.
     */
    fun resetConsentState() {
        Log.w(TAG, "resetConsentState")
        // Only the SDK's stored consent is cleared; mAlreadyGathered, mTimedOut and the listener
        // stay as they are, so this instance does not ask again.
        consentInformation.reset()
    }
}
