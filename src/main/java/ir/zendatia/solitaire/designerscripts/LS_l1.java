package ir.zendatia.solitaire.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_l1 {
/**
 * The rate is set before scaleAll because scaleAll applies the current scale rate to every view in
 * props.
 */
public static void LS_general(BA ba, View view, LayoutValues lv, Map otherViews,
		    Map<String, LayoutBuilder.ViewWrapperAndAnchor> props,
		    int sourceW, int sourceH, float sourceScale) throws Exception {

		// the scale rate for the whole layout
		LayoutBuilder.setScaleRate(0.30d);

		// scale every view in the layout by that rate
		LayoutBuilder.scaleAll(props);
}
}
