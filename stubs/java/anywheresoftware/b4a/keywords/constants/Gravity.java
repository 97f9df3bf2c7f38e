/* Stand-in for B4A's runtime (not served by any registry): the gravity keywords called here. */
package anywheresoftware.b4a.keywords.constants;

public class Gravity {
    public static final int CENTER = android.view.Gravity.CENTER;
    public static final int FILL = android.view.Gravity.FILL;
}
