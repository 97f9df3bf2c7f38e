/*
 * Stand-in for B4A's AdMob wrapper (not served by any registry): no real ads here. The banner is a
 * plain view, and each ad raises its events on the BA that initialized it.
 */
package anywheresoftware.b4a.admobwrapper;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class AdViewWrapper extends ViewWrapper<View> {
    private BA ba;
    private String eventName;

    @Override
    protected View create(Context context) {
        View v = new View(context);
        v.setBackgroundColor(Color.LTGRAY);
        return v;
    }

    public void Initialize2(BA ba, String eventName, String adUnitId, Object adSize) {
        Initialize(ba, "");
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul);
    }

    /** The banner is received at once. */
    public void LoadAd() {
        ba.raiseEventFromUI(getObject(), eventName + "_receivead");
    }

    public static class InterstitialAdWrapper extends AbsObjectWrapper<Object> {
        private String eventName;
        private boolean ready;

        public void Initialize(BA ba, String eventName, String adUnitId) {
            setObject(adUnitId);
            this.eventName = eventName.toLowerCase(BA.cul);
        }

        public void LoadAd(BA ba) {
            ready = true;
            ba.raiseEventFromUI(this, eventName + "_receivead");
        }

        public boolean getReady() {
            return ready;
        }

        /** Shows nothing: the ad counts as opened. */
        public void Show(BA ba) {
            ready = false;
            ba.raiseEventFromUI(this, eventName + "_adopened");
        }
    }

    public static class MobileAdsWrapper {
        /** Returns the sender of the MobileAds_Ready event that follows. */
        public Object Initialize(BA ba) {
            ba.raiseEventFromUI(this, "mobileads_ready");
            return this;
        }
    }
}
