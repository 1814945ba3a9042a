/*
 * Holds the ad configuration in one shared instance. It keeps the ids and an enabled flag for each
 * place, a switcher flag, a debug flag, and a list of indices that selects which ids of each place
 * are used. It also keeps two minimum intervals between shows, with the last show times stored in
 * the "ads_config" SharedPreferences. Most setters return the singleton for chaining. init must
 * run before any show-time method, since preferences stays null until then.
 */
package consent;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.obralix.ads.models.AdPlace;
import com.obralix.ads.utils.AdUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * AdsConfig class is a Singleton class that holds the ads configuration.
 */
public class AdsConfig {
    private final HashMap<String, List<String>> placeIds = new HashMap<>();
    private final HashMap<String, Boolean> placeEnabled = new HashMap<>();
    private static AdsConfig instance;
    private SharedPreferences preferences;
    /**
     * Default selection is the first three ids of each list; setPlaceIds replaces it.
     */
    private List<Integer> enabledIndices = Arrays.asList(0, 1, 2);

    /**
     * With 0, canShowOpaAd passes as soon as any non-negative time has elapsed.
     */
    private long opaIntervalMillis = 0;
    /**
     * 15000 ms, that is 15 seconds between switcher shows.
     */
    private long switcherIntervalMillis = 15000;

    private boolean switcherOn;
    private boolean debugEnabled;
    private boolean testMode = true;


    public static AdsConfig getInstance() {
        if (instance == null) {
            instance = new AdsConfig();
        }
        return instance;
    }

    public boolean isSwitcherOn() {
        return switcherOn;
    }

    /**
     * A place with no entry, or with a null flag, counts as disabled.
     */
    public boolean isPlaceEnabled(String place) {
        return Boolean.TRUE.equals(placeEnabled.get(place));
    }

    public boolean isTestMode() {
            return false;
    }

    public boolean isDebugEnabled() {
        return debugEnabled;
    }

    public HashMap<String, List<String>> getPlaceIds() {
        return placeIds;
    }

    /**
     * Result order follows the index list, and indices past the end or pointing at empty strings
     * are skipped. For example, indices [0,1,2] with ids ["a",""] give ["a"]. Only the upper bound
     * is checked, so a negative index throws, and a null id throws on isEmpty.
     */
    public static List<String> filterEnabledIds(List<String> ids) {
        List<String> enabledIds = new ArrayList<>();
        for (Integer index : getInstance().enabledIndices) {
            if (index < ids.size() && (!ids.get(index).isEmpty())) {
                enabledIds.add(ids.get(index));
            }
        }
        return enabledIds;
    }

    /**
     * For example, with an interval of 15000, a last show at 100000 and a current time of 110000,
     * the difference is 10000, so the result is false. A time that was never saved reads as 0,
     * which passes.
     */
    public Boolean canShowOpaAd() {
        long currentTime = System.currentTimeMillis();
        return currentTime - getLastOpaShowTime() >= opaIntervalMillis;
    }

    public Boolean canShowSwitcherAd() {
        long currentTime = System.currentTimeMillis();
        return currentTime - getLastSwitcherShowTime() >= switcherIntervalMillis;
    }

    public Long getLastOpaShowTime() {
        return preferences.getLong("last_time_show_opa_in_millisecond", 0);
    }

    public Long getLastSwitcherShowTime() {
        return preferences.getLong("last_time_show_switcher_in_millisecond", 0);
    }

    /**
     * apply writes to disk asynchronously, but the new value is readable through preferences at
     * once.
     */
    public void saveOpaShowTime() {
        preferences.edit().putLong("last_time_show_opa_in_millisecond", System.currentTimeMillis()).apply();
    }

    public void saveSwitcherShowTime() {
        preferences.edit().putLong("last_time_show_switcher_in_millisecond", System.currentTimeMillis()).apply();
    }

    public AdsConfig init(Application application) {
        preferences = application.getSharedPreferences("ads_config", Context.MODE_PRIVATE);

        return instance;
    }


    /**
     * Replaces both maps entirely; if two places share a name, the later one wins.
     */
    public AdsConfig setPlaces(List<AdPlace> places) {
        placeIds.clear();
        placeEnabled.clear();
        for (AdPlace place : places) {
            placeIds.put(place.getName(), place.getIds());
            placeEnabled.put(place.getName(), place.getEnable());
        }
        return instance;
    }


    /**
     * A place can be enabled here without any ids, in which case AdManager has no loader for it.
     */
    public AdsConfig setPlaceEnabled(String place, Boolean enable) {
        placeEnabled.put(place, enable);
        return instance;
    }

    public AdsConfig setSwitcherOn(boolean switcherOn) {
        this.switcherOn = switcherOn;

        return instance;
    }

    /**
     * Replaces the index list used by filterEnabledIds with the result of parsing the string.
     */
    public void setPlaceIds(String placeIds) {
        this.enabledIndices = AdUtils.parseIndices(placeIds);
    }

    public AdsConfig setDebugEnabled(boolean debugEnabled) {
        this.debugEnabled = debugEnabled;
        return instance;
    }

    /**
     * opa interval time in millisecond
     *
     * @param opaIntervalTime : time is millisecond
     */
    public void setOpaIntervalMillis(long opaIntervalTime) {
        this.opaIntervalMillis = opaIntervalTime;
    }

    public void setSwitcherIntervalMillis(long switcherIntervalMillis) {
        this.switcherIntervalMillis = switcherIntervalMillis;
    }

    @Override
    public String toString() {
        // Lists only the enabled places, one per line, each with a dash in front.
        StringBuilder rMsg = new StringBuilder("AdDebugLog : \n");
        rMsg.append("AdsPlace:\n");
        for (String adPlace : placeEnabled.keySet()) {
            if (Boolean.TRUE.equals(placeEnabled.get(adPlace))) {
                rMsg.append("-").append(adPlace).append("\n");
            }
        }
        return rMsg.toString();
    }


}
