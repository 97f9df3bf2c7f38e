/* Stand-in for B4A's runtime (not served by any registry): the key codes called here. */
package anywheresoftware.b4a.keywords.constants;

import android.view.KeyEvent;

public class KeyCodes {
    public static final int KEYCODE_BACK = KeyEvent.KEYCODE_BACK;
    public static final int KEYCODE_HOME = KeyEvent.KEYCODE_HOME;
}
