/*
 * Stand-in for B4A's Firebase analytics wrapper: Google Play services and Firebase are absent here,
 * so it reports them unavailable and sends nothing.
 */
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

public class FirebaseAnalyticsWrapper {
    public boolean getIsGooglePlayServicesAvailable() {
        return false;
    }

    public void Initialize() {
        BA.LogInfo("Firebase analytics is absent here");
    }

    public void SendEvent(String event, Map parameters) {
        BA.LogInfo("Firebase analytics is absent here: " + event + " not sent");
    }
}
