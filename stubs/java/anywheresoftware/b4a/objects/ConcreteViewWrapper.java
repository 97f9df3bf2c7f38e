/* Stand-in for B4A's runtime (not served by any registry): any view, as ViewWrapper gives it. */
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;

public class ConcreteViewWrapper extends ViewWrapper<View> {
    @Override
    protected View create(Context context) {
        return new View(context);
    }
}
