/* Stand-in for B4A's runtime (not served by any registry): a button. */
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.Button;

public class ButtonWrapper extends TextViewWrapper<Button> {
    @Override
    protected Button create(Context context) {
        return new Button(context);
    }
}
