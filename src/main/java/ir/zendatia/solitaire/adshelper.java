/*
 * Wraps the Google Mobile Ads and user messaging platform calls for one B4A class instance.
 * _initialize builds the instance's BA and then fetches the ConsentInformation that every consent
 * method reads, so it must run before any of them. The consent request and the consent form both
 * answer later: each raises a complete event with true or false on this instance from the UI
 * thread, and a failure is logged before the false result. _getadaptiveadsize derives a banner
 * size from the activity's width. _fetchrewardedvideoad reports a rewarded ad's load result to
 * another module by calling its subs by name.
 */
package ir.zendatia.solitaire;

import android.app.Activity;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Consent before the ads (Google's user messaging platform), the banner's adaptive size and the
 * rewarded ad. RequestConsentInformation and ShowConsentForm return this instance: the sender of
 * the Complete (Success As Boolean) event that follows, which the caller waits for.
 */
public class adshelper extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * The sub table is static, so all instances share it. The first initialization fills it by
     * reflection, and later instances reuse it without scanning the class again.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public ConsentInformation _consentinformation = null;
    public main _main = null;
    public utils _utils = null;
    public trick01 _trick01 = null;
    public solitaire _solitaire = null;
    public http _http = null;
    public SolitaireActivity _solitaireactivity = null;
    public starter _starter = null;
    public httputils2service _httputils2service = null;

    /**
     * The BA is built only once per instance. A repeated _initialize keeps the same BA but still
     * reruns class_globals below.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "ir.zendatia.solitaire.adshelper");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }

        }
        // class_globals sets _consentinformation back to null, so it must run before _initialize
        // fetches the consent information.
        ba.raiseEvent2(null, true, "class_globals", false);
    }

    public String _class_globals() throws Exception {
        _consentinformation = null;
        return "";
    }

    public String _initialize(BA _ba) throws Exception {
        innerInitialize(_ba);
        // This must follow innerInitialize, or class_globals would clear the value fetched here.
        _consentinformation = UserMessagingPlatform.getConsentInformation(ba.context);
        return "";
    }

    /** The activity's BA of the module that made this instance. */
    private BA _activityba() {
        // The BA is reached through a weak reference, so it is there only while that activity is
        // still referenced.
        return ba.sharedProcessBA.activityBA.get();
    }

    public String _getconsentstatus() throws Exception {
        // Platform status constants become the names the caller compares against. Any other value,
        // such as the platform's unknown status before a request has answered, gives UNKNOWN.
        switch (_consentinformation.getConsentStatus()) {
        case ConsentInformation.ConsentStatus.REQUIRED:
            return "REQUIRED";
        case ConsentInformation.ConsentStatus.NOT_REQUIRED:
            return "NOT_REQUIRED";
        case ConsentInformation.ConsentStatus.OBTAINED:
            return "OBTAINED";
        default:
            return "UNKNOWN";
        }
    }

    public boolean _getconsentformavailable() throws Exception {
        return _consentinformation.isConsentFormAvailable();
    }

    /** In test mode the consent given before is forgotten first. */
    public Object _requestconsentinformation(boolean _testmode) throws Exception {
        if (_testmode)
            _consentinformation.reset();
        // The update and the form need the Activity itself, not just the context.
        Activity _activity = _activityba().activity;
        // Default parameters set no debug geography or test device. Success raises complete with
        // true; a FormError is logged with its message and then raises complete with false.
        _consentinformation.requestConsentInfoUpdate(_activity, new ConsentRequestParameters.Builder().build(),
                () -> ba.raiseEventFromUI(this, "complete", true),
                e -> {
                    Common.LogImpl("79990001", "Consent information: " + e.getMessage(), 0);
                    ba.raiseEventFromUI(this, "complete", false);
                });
        // Returning this lets the caller wait for this object's Complete event, which arrives
        // later on the UI thread.
        return this;
    }

    public Object _showconsentform() throws Exception {
        Activity _activity = _activityba().activity;
        // The form loads with the context and is shown over the activity captured above. The
        // dismiss listener gets a null error when the form closed normally, which becomes complete
        // with true. A load failure raises complete with false and shows nothing.
        UserMessagingPlatform.loadConsentForm(ba.context,
                form -> form.show(_activity, e -> ba.raiseEventFromUI(this, "complete", e == null)),
                e -> {
                    Common.LogImpl("79990002", "Consent form: " + e.getMessage(), 0);
                    ba.raiseEventFromUI(this, "complete", false);
                });
        return this;
    }

    /** native: the AdSize for the activity's width; width and height: its size in px. */
    public Map _getadaptiveadsize() throws Exception {
        // PerXToCurrent(100) is the activity width in px, and dividing by the density gives dp.
        // For example, 1080 px at density 3 gives 360 dp; the int cast drops any fraction.
        int _widthdp = (int) (Common.PerXToCurrent(100, _activityba()) / Common.Density);
        AdSize _size = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(ba.context, _widthdp);
        Map _m = new Map();
        _m.Initialize();
        // native is the AdSize object for building the banner; width and height are px values for
        // placing its view.
        _m.Put("native", _size);
        _m.Put("width", _size.getWidthInPixels(ba.context));
        _m.Put("height", _size.getHeightInPixels(ba.context));
        return _m;
    }

    /** Raises prefix_ReceiveAd or prefix_FailedToReceiveAd (ErrorCode) on the target. */
    public String _fetchrewardedvideoad(String _adunit, final Object _target, final String _eventprefix) throws Exception {
        // The loaded RewardedAd is not stored. Each callback only calls a sub on the target, named
        // from the prefix, through CallSubDelayed so it runs as the target's own sub.
        RewardedAd.load(ba.context, _adunit, new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                Common.CallSubDelayed(ba, _target, _eventprefix + "_ReceiveAd");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                Common.CallSubDelayed2(ba, _target, _eventprefix + "_FailedToReceiveAd", error.getMessage());
            }
        });
        return "";
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        // Records the sender and returns SubNotFound for every name, which leaves the sub lookup
        // to the BA.
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
