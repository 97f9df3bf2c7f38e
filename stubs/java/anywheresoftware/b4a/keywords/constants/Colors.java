/* Stand-in for B4A's runtime (not served by any registry): the colour keywords called here. */
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Color;

public class Colors {
    public static final int Transparent = Color.TRANSPARENT;
    public static final int Yellow = Color.YELLOW;
    public static final int Green = Color.GREEN;
    public static final int Red = Color.RED;
    public static final int Blue = Color.BLUE;
    public static final int Magenta = Color.MAGENTA;

    public static int RGB(int r, int g, int b) {
        return Color.rgb(r, g, b);
    }

    public static int ARGB(int a, int r, int g, int b) {
        return Color.argb(a, r, g, b);
    }
}
