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

		// إعداد نسبة التصغير العامة
		LayoutBuilder.setScaleRate(0.30d);

		// تصغير كل العناصر الحالية بنسبة ثابتة
		LayoutBuilder.scaleAll(props);
}
}
