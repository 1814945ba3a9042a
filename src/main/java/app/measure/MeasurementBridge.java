/*
 * Wraps one measurement service object and forwards every instance call to it, adding no logic,
 * state or checks of its own. The static factory builds the service from a context, three strings
 * and a bundle. It then returns the bridge that the service itself supplies, rather than calling
 * this class's constructor.
 */
package app.measure;

import event.EventListener;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.a1_2;

import java.util.List;
import java.util.Map;

public class MeasurementBridge {

    /**
     * Declares no members beyond EventListener; it only narrows the type that addEventListener
     * accepts.
     */
    public interface Listener extends EventListener {
    }

    /**
     * Set once by the constructor and read by every instance method; if it is null, any of them
     * throws NullPointerException.
     */
    private final a1_2 service;

    public MeasurementBridge(a1_2 service){
        this.service = service;
    }

    /**
     * The returned bridge comes from the service's r method, so it need not wrap the same object
     * this class would wrap if constructed directly.
     */
    public static MeasurementBridge create(Context context, String str, String str2, String str3, Bundle bundle) {
        a1_2 measurementService = a1_2.u(context, str, str2, str3, bundle);
        return measurementService.r();
    }

    public String getAppId() {
        return service.A();
    }

    public String getAppInstanceId() {
        return service.w();
    }

    /**
     * Shares its service call with setConsentDefaults; only the boolean differs, true here and
     * false there.
     */
    public Bundle getConsent(Bundle bundle) {
        return service.q(bundle, true);
    }

    public String getCurrentScreenClass() {
        return service.z();
    }

    public String getCurrentScreenName() {
        return service.y();
    }

    public String getGmpAppId() {
        return service.x();
    }

    public int getMaxUserProperties(String str) {
        return service.o(str);
    }

    public long getSessionTimestamp() {
        return service.p();
    }

    public List<Bundle> getUserEvents(String str, String str2) {
        return service.B(str, str2);
    }

    public Map<String, Object> getUserProperties(String str, String str2, boolean z) {
        return service.C(str, str2, z);
    }


    public void addEventListener(Listener listener) {
        service.b(listener);
    }


    public void setDefaultEventParameters(Bundle bundle) {
        service.c(bundle);
    }

    public void setConditionalUserPropertyBundle(Bundle bundle) {
        service.d(bundle);
    }


    public void setCurrentScreen(Activity activity, String str, String str2) {
        service.e(activity, str, str2);
    }

    /**
     * The fourth argument is always true, so callers cannot choose it through this bridge.
     */
    public void setUserProperty(String str, String str2, Object obj) {
        service.g(str, str2, obj, true);
    }


    public void clearUserProperty(String str) {
        service.I(str);
    }

    public void setConditionalUserProperty(String str, String str2, Bundle bundle) {
        service.K(str, str2, bundle);
    }

    public void logEvent(String str, String str2, Bundle bundle) {
        service.H(str, str2, bundle);
    }

    public void setUserId(String str) {
        service.G(str);
    }


    public void setConsentDefaults(Bundle bundle) {
        service.q(bundle, false);
    }

    public final void setDataCollectionEnabled(boolean z) {
        service.f(z);
    }
}
