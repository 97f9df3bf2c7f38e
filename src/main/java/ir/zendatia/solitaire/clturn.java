/*
 * Animates flipping a card image view around its vertical axis and reports when the flip ends.
 * _initialize loads the Cards01.png sprite sheet and sets up an 8 ms timer. _img_to_turn renders
 * the starting and finishing faces with _drawimage, shows the first and enables the timer. On each
 * tick, _timer_tick adds ±9 degrees and _turn_card rotates the view, swapping to the second face
 * at 90 degrees. At 180 degrees it stops the timer, resets the rotation, redraws the final face
 * unmirrored and calls the parent's named sub. All flip state lives in fields, so starting a new
 * flip replaces the current one.
 */
package ir.zendatia.solitaire;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

public class clturn extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public ImageViewWrapper _imgtoturn = null;
    public Timer _timer = null;
    public int _imgwdt = 0;
    public int _imghgt = 0;
    /**
     * Full sprite sheet loaded in _initialize; _drawimage crops single cards from it.
     */
    public CanvasWrapper.BitmapWrapper _bmp = null;
    /**
     * Face shown from 0 up to 90 degrees.
     */
    public CanvasWrapper.BitmapWrapper _bmpfront = null;
    /**
     * Face shown from 90 degrees on; it is drawn horizontally flipped because the view is then
     * seen from behind.
     */
    public CanvasWrapper.BitmapWrapper _bmpback = null;
    /**
     * Name of the parent sub to call when a flip ends; "*" means no call.
     */
    public String _cback = "";
    public Object _parent = null;
    public short _degrees = 0;
    /**
     * +9 when turning a card face down and -9 when turning it face up; its sign also decides which
     * final face is drawn.
     */
    public short _increase = 0;
    /**
     * Sprite index of the face being turned, used to redraw that face when a face-up turn ends.
     */
    public short _imgidx = 0;
    public main _main = null;
    public utils _utils = null;
    public trick01 _trick01 = null;
    public solitaire _solitaire = null;
    public http _http = null;
    public SolitaireActivity _solitaireactivity = null;
    public starter _starter = null;
    public httputils2service _httputils2service = null;

    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "ir.zendatia.solitaire.clturn");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }

        }
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", clturn.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    public String _class_globals() throws Exception {
        _imgtoturn = new ImageViewWrapper();
        _timer = new Timer();
        _imgwdt = 0;
        _imghgt = 0;
        _bmp = new CanvasWrapper.BitmapWrapper();
        _bmpfront = new CanvasWrapper.BitmapWrapper();
        _bmpback = new CanvasWrapper.BitmapWrapper();
        _cback = "";
        _parent = new Object();
        _degrees = 0;
        _increase = 0;
        _imgidx = 0;
        return "";
    }

    /**
     * Returns a new bitmap the size of the target view, holding one 71x96 cell scaled to fill it.
     * Indexes count from 1 across rows of 13: 14 gives column 1, row 1, source (0,96); 13 gives
     * column 13, row 0, source (852,0); 55 gives column 3, row 4, source (142,384).
     */
    public CanvasWrapper.BitmapWrapper  _drawimage(short _idx,boolean _mirrored) throws Exception {
        anywheresoftware.b4a.objects.drawable.CanvasWrapper _cnv = null;
        anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _result = null;
        anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rs = null;
        anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rd = null;
        short _c = 0;
        short _r = 0;
        short _x = 0;
        short _y = 0;
        _cnv = new CanvasWrapper();
        _result = new CanvasWrapper.BitmapWrapper();
        _rs = new CanvasWrapper.RectWrapper();
        _rd = new CanvasWrapper.RectWrapper();
        _c = 0;
        _r = 0;
        _x = 0;
        _y = 0;
        // _imgwdt and _imghgt come from the view passed to _img_to_turn, so that view must already
        // have a positive size.
        _result.InitializeMutable(_imgwdt,_imghgt);
        _cnv.Initialize2(_result.getObject());
        _utils._setantialias(ba,_cnv,_utils._filter_bitmap_flag);
        // Locate the card in the sprite sheet: 13 columns of 71x96 cells
        _c = (short) (_idx%13);
        if (_c==0) { 
            _c = (short) (13);};
        _x = (short) (((_c)-1)*71);
        // _idx - _c is always a multiple of 13, so this division is exact.
        _r = (short) ((_idx-_c)/13.0);
        _y = (short) (_r*96);
        _rs.Initialize(_x,_y,(int) (_x+71),(int) (_y+96));
        _rd.Initialize((int) (0),(int) (0),_imgwdt,_imghgt);
        if (_mirrored) { 
            // Flips horizontally only, because the vertical flag is False.
            _cnv.DrawBitmapFlipped(_bmp.getObject(),_rs.getObject(),_rd.getObject(),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True);
        }else {
            _cnv.DrawBitmap(_bmp.getObject(),_rs.getObject(),_rd.getObject());
        };
        return _result;
    }

    public String  _img_to_turn(anywheresoftware.b4a.objects.ImageViewWrapper _iv,short _idx,boolean _turndown,String _callingback) throws Exception {
        _imgidx = _idx;
        _imgtoturn = _iv;
        _cback = _callingback;
        _imghgt = _iv.getHeight();
        _imgwdt = _imgtoturn.getWidth();
        _bmpfront = new CanvasWrapper.BitmapWrapper();
        _bmpback = new CanvasWrapper.BitmapWrapper();
        // Index 55 is the card back
        if (_turndown) { 
            _bmpfront = _drawimage(_idx,anywheresoftware.b4a.keywords.Common.False);
            _bmpback = _drawimage((short) (55),anywheresoftware.b4a.keywords.Common.True);
            // 180 / 9 = 20 ticks per flip, about 160 ms at 8 ms per tick, with the face swap on
            // tick 10.
            _increase = (short) (9);
        }else {
            _bmpback = _drawimage(_idx,anywheresoftware.b4a.keywords.Common.True);
            _bmpfront = _drawimage((short) (55),anywheresoftware.b4a.keywords.Common.False);
            _increase = (short) (-9);
        };
        _imgtoturn.setBitmap(_bmpfront.getObject());
        _degrees = (short) (0);
        _timer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
        return "";
    }

    public String  _initialize(anywheresoftware.b4a.BA _ba,Object _activity) throws Exception {
        innerInitialize(_ba);
        _parent = _activity;
        // Every _drawimage call crops this bitmap, so it must load before any flip.
        _bmp.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Cards01.png");
        // The event prefix "timer" routes ticks to _timer_tick; the timer stays off until
        // _img_to_turn enables it.
        _timer.Initialize(ba,"timer",(long) (8));
        _timer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
        return "";
    }

    public String  _timer_tick() throws Exception {
        // Degrees reach ±180 after 20 ticks, and _turn_card then resets them to 0.
        _degrees = (short) (_degrees+_increase);
        _turn_card();
        return "";
    }

    public String  _turn_card() throws Exception {
        // Past half a turn the other side becomes visible
        if (anywheresoftware.b4a.keywords.Common.Abs(_degrees)>=90) { 
            _imgtoturn.setBitmap(_bmpback.getObject());
        };
        // Rotates the view around the Y axis, pivoting on its centre.
        _utils._rotateviewy(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_imgtoturn.getObject()))),_degrees,(float) (_imgtoturn.getWidth()*0.5),(float) (_imgtoturn.getHeight()*0.5));
        // Turn finished: reset the rotation, show the final face and notify the parent
        if (anywheresoftware.b4a.keywords.Common.Abs(_degrees)>=180) { 
            // The timer stops first so that no further tick runs on the finished flip.
            _timer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
            _degrees = (short) (0);
            // Resetting the rotation to 0 makes the view face forward again, so the final face
            // must now be drawn unmirrored, replacing the flipped _bmpback.
            _utils._rotateviewy(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_imgtoturn.getObject()))),_degrees,(float) (_imgtoturn.getWidth()*0.5),(float) (_imgtoturn.getHeight()*0.5));
            if (_increase>0) { 
                _bmpback = _drawimage((short) (55),anywheresoftware.b4a.keywords.Common.False);
            }else {
                _bmpback = _drawimage(_imgidx,anywheresoftware.b4a.keywords.Common.False);
            };
            _imgtoturn.setBitmap(_bmpback.getObject());
            // CallSubDelayed queues the call to the named sub on the parent object given to
            // _initialize, so it runs after this tick returns.
            if ((_cback).equals("*") == false) { 
                anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,_parent,_cback);
            };
        };
        return "";
    }
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        // No subs are dispatched here; every name returns SubNotFound.
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
