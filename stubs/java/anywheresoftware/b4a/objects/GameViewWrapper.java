/*
 * Stand-in for B4A's runtime (anywheresoftware.b4a, not served by any registry), written for this
 * project from its callers: a view that draws its list of bitmaps, in order.
 */
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

/**
 * Draws each BitmapData's SrcRect onto its DestRect in list order, without the rotation, flipping
 * or deletion that B4A's GameView handles through each BitmapData's Rotate, Flips and Delete
 * fields.
 */
public class GameViewWrapper extends ViewWrapper<GameViewWrapper.GameView> {
    public static class BitmapData {
        public CanvasWrapper.BitmapWrapper Bitmap = new CanvasWrapper.BitmapWrapper();
        public CanvasWrapper.RectWrapper SrcRect = new CanvasWrapper.RectWrapper();
        public CanvasWrapper.RectWrapper DestRect = new CanvasWrapper.RectWrapper();
    }

    public static class GameView extends View {
        final List bitmaps = new List();

        GameView(Context context) {
            super(context);
            bitmaps.Initialize();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            for (Object o : bitmaps.getObject()) {
                BitmapData bd = (BitmapData) o;
                canvas.drawBitmap(bd.Bitmap.getObject(), bd.SrcRect.getObject(), bd.DestRect.getObject(), null);
            }
        }
    }

    @Override
    protected GameView create(Context context) {
        return new GameView(context);
    }

    public List getBitmapsData() {
        return getObject().bitmaps;
    }

    public void Invalidate() {
        getObject().invalidate();
    }

    public void Invalidate2(Rect dirty) {
        getObject().invalidate(dirty);
    }

    public boolean getIsHardwareAccelerated() {
        return getObject().isHardwareAccelerated();
    }

    public void RemoveView() {
        ViewGroup parent = (ViewGroup) getObject().getParent();
        if (parent != null)
            parent.removeView(getObject());
    }
}
