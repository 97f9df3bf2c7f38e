/*
 * Stand-in for B4A's runtime (anywheresoftware.b4a, not served by any registry), written for this
 * project from its callers: the activity's layout, its layout files and its views.
 */
package anywheresoftware.b4a.objects;

import android.graphics.Color;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.File;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

public class ActivityWrapper extends AbsObjectWrapper<BALayout> {
    private BA ba;

    public ActivityWrapper(BA ba, String eventName) {
        reinitializeForShell(ba, eventName);
    }

    public void reinitializeForShell(BA ba, String eventName) {
        this.ba = ba;
        setObject((BALayout) ba.vg);
    }

    /**
     * Loads the layout file name.bal of the assets (its colour; it holds no views), then runs the
     * layout's designer script.
     */
    public void LoadLayout(String name, BA ba) throws Exception {
        String layout = name.toLowerCase(BA.cul);
        Properties p = new Properties();
        try (InputStream in = File.OpenInput(File.getDirAssets(), layout + ".bal")) {
            p.load(in);
        }
        setColor(Color.parseColor(p.getProperty("color")));
        Map<String, LayoutBuilder.ViewWrapperAndAnchor> views = new LinkedHashMap<>();
        Class.forName(BA.applicationContext.getPackageName() + ".designerscripts.LS_" + layout)
                .getMethod("LS_general", BA.class, View.class, LayoutValues.class, Map.class, Map.class, int.class, int.class, float.class)
                .invoke(null, ba, getObject(), new LayoutValues(), views, views, 320, 480, 1f);
    }

    public void AddView(View view, int left, int top, int width, int height) {
        getObject().addView(view, new BALayout.LayoutParams(left, top, width, height));
    }

    public void setColor(int color) {
        getObject().setBackgroundColor(color);
    }

    public void Finish() {
        ba.activity.finish();
    }
}
