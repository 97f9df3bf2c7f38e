/*
 * Stand-in for B4A's runtime (anywheresoftware.b4a, not served by any registry), written for this
 * project from its callers: a view placed in the activity's layout, raising event_click.
 */
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public abstract class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    public static int lastId;

    protected abstract T create(Context context);

    /** Makes the view; with an event name its clicks raise event_click with the view as sender. */
    public void Initialize(final BA ba, String eventName) {
        T v = create(ba.context);
        v.setId(++lastId);
        setObject(v);
        if (eventName.length() > 0) {
            final String event = eventName.toLowerCase(BA.cul) + "_click";
            v.setOnClickListener(view -> ba.raiseEvent(view, event));
        }
    }

    private BALayout.LayoutParams params() {
        return (BALayout.LayoutParams) getObject().getLayoutParams();
    }

    public int getLeft() {
        return params().left;
    }

    public void setLeft(int left) {
        params().left = left;
        getObject().requestLayout();
    }

    public int getTop() {
        return params().top;
    }

    public void setTop(int top) {
        params().top = top;
        getObject().requestLayout();
    }

    public int getWidth() {
        return params().width;
    }

    public void setWidth(int width) {
        params().width = width;
        getObject().requestLayout();
    }

    public int getHeight() {
        return params().height;
    }

    public void setHeight(int height) {
        params().height = height;
        getObject().requestLayout();
    }

    /** Sets the new place and size at once and animates the move there over duration ms. */
    public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
        View v = getObject();
        v.animate().cancel();
        float fromX = getLeft() + v.getTranslationX() - left;
        float fromY = getTop() + v.getTranslationY() - top;
        BALayout.LayoutParams lp = params();
        lp.left = left;
        lp.top = top;
        lp.width = width;
        lp.height = height;
        v.requestLayout();
        v.setTranslationX(duration > 0 ? fromX : 0);
        v.setTranslationY(duration > 0 ? fromY : 0);
        if (duration > 0)
            v.animate().translationX(0).translationY(0).setDuration(duration).start();
    }

    public void BringToFront() {
        getObject().bringToFront();
    }

    public void setEnabled(boolean enabled) {
        getObject().setEnabled(enabled);
    }

    public void setTag(Object tag) {
        getObject().setTag(tag);
    }

    public Object getTag() {
        return getObject().getTag();
    }

    public void SetBackgroundImageNew(Bitmap bitmap) {
        getObject().setBackground(new BitmapDrawable(getObject().getResources(), bitmap));
    }
}
