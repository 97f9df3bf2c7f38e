package ir.zendatia.solitaire;

import android.content.res.AssetFileDescriptor;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.media.MediaPlayer;
import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * Code module: drawing, view and sound helpers shared by the activities and classes.
 */
public class utils {
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * The flag that _setantialias sets: bitmaps are filtered when scaled.
 */
public static int _filter_bitmap_flag = 0;
/**
 * The sounds of _soundplay, by number: 1 button, 2 leave prompt, 3 rocket launch, 4 burst.
 */
public static String[] _sounds = null;
public static String  _process_globals() throws Exception{
_filter_bitmap_flag = Paint.FILTER_BITMAP_FLAG;
_sounds = new String[] {"", "button.wav", "leave.wav", "launch.wav", "burst.wav"};
return "";
}
/**
 * Sets the canvas to draw with these paint flags.
 */
public static String  _setantialias(BA _ba,anywheresoftware.b4a.objects.drawable.CanvasWrapper _cnv,int _flag) throws Exception{
_cnv.canvas.setDrawFilter(new PaintFlagsDrawFilter(0, _flag));
return "";
}
/**
 * Turns the view around its Y axis by the given degrees, about the pivot (px, in the view).
 */
public static String  _rotateviewy(BA _ba,anywheresoftware.b4a.objects.ConcreteViewWrapper _v,float _degrees,float _pivotx,float _pivoty) throws Exception{
View _view = _v.getObject();
_view.setPivotX(_pivotx);
_view.setPivotY(_pivoty);
_view.setRotationY(_degrees);
return "";
}
/**
 * The button's background: the three asset images as its enabled, pressed and disabled states.
 */
public static String  _buttonsetstatelistdrawable(BA _ba,anywheresoftware.b4a.objects.ButtonWrapper _btn,String _enabled,String _pressed,String _disabled) throws Exception{
StateListDrawable _sld = new StateListDrawable();
_sld.addState(new int[] {-android.R.attr.state_enabled}, _assetdrawable(_ba,_disabled));
_sld.addState(new int[] {android.R.attr.state_pressed}, _assetdrawable(_ba,_pressed));
_sld.addState(new int[] {}, _assetdrawable(_ba,_enabled));
_btn.getObject().setBackground(_sld);
return "";
}
private static BitmapDrawable _assetdrawable(BA _ba,String _name) throws Exception{
return new BitmapDrawable(_ba.context.getResources(), Common.LoadBitmap(Common.File.getDirAssets(),_name).getObject());
}
/**
 * Plays sound n (1 to 4) from the assets; a player that can't play is only logged.
 */
public static String  _soundplay(BA _ba,short _n) throws Exception{
try {
MediaPlayer _mp = new MediaPlayer();
AssetFileDescriptor _fd = BA.applicationContext.getAssets().openFd(_sounds[_n]);
_mp.setDataSource(_fd);
_fd.close();
_mp.setOnCompletionListener(MediaPlayer::release);
_mp.prepare();
_mp.start();
 } 
       catch (Exception e) {
			_ba.setLastException(e);
Common.LogImpl("79930001",BA.ObjectToString(Common.LastException(_ba)),0);
 };
return "";
}
}
