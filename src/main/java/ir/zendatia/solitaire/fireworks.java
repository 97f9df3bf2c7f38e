/*
 * Animates fireworks on a game view. Each slot launches a one-pixel rocket from the bottom edge,
 * bursts it into sprite particles at a random height, and is relaunched once all its particles
 * have died. _initialize sizes the per-slot arrays, creates the shared drawing surface and the
 * rocket bitmaps, launches every slot, and defers enabling a 16 ms timer. Each tick runs
 * _drawfirework for every slot, which either moves the rocket or steps and draws particles onto
 * _ivfirew; the tick then swaps in an alpha-adjusted copy of that surface and invalidates the
 * view. A Y of -1 is the marker that _drawfirework and _startfirework share for a slot that may be
 * launched again.
 */
package ir.zendatia.solitaire;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.object.JavaObject;

public class fireworks extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    
	 /**
	  * Sub table shared by every instance. The first innerInitialize fills it from this class's
	  * methods, and later instances reuse it.
	  */
	 private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	
    /**
     * Must run before _initialize assigns any field, because the class_globals step at its end
     * resets every field to its default, for example _fidx back to -1 and _fw to an empty array.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "ir.zendatia.solitaire.fireworks");

            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode class_globals is found and invoked by reflection; otherwise it is raised
        // as an event through the BA.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", ir.zendatia.solitaire.fireworks.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.GameViewWrapper _gv = null;
/**
 * One entry per slot; index i here matches _rocket[i].
 */
public ir.zendatia.solitaire.fireworks._firework[] _fw = null;
/**
 * Pixels the rocket climbs per tick; _initialize sets it to 10.
 */
public short _rocketspeed = 0;
public anywheresoftware.b4a.objects.Timer _timer = null;
public anywheresoftware.b4a.objects.GameViewWrapper.BitmapData _ivfirew = null;
public anywheresoftware.b4a.objects.GameViewWrapper.BitmapData[] _rocket = null;
public short _nfires = 0;
/**
 * Set on the tick a firework explodes; the next exploded tick of any slot plays sound 4 and clears
 * it.
 */
public boolean _soundck = false;
/**
 * Read only by _startfirework: while true no launches happen, and the timer and view are shut down
 * once every slot reads Y = -1.
 */
public boolean _stopped = false;
/**
 * Slot index walked by _timer_tick, kept as a field rather than a local.
 */
public short _fidx = 0;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _imgsparks = null;
public ir.zendatia.solitaire.main _main = null;
public ir.zendatia.solitaire.utils _utils = null;
public ir.zendatia.solitaire.trick01 _trick01 = null;
public ir.zendatia.solitaire.solitaire _solitaire = null;
public ir.zendatia.solitaire.http _http = null;
public ir.zendatia.solitaire.SolitaireActivity _solitaireactivity = null;
public ir.zendatia.solitaire.starter _starter = null;
public ir.zendatia.solitaire.httputils2service _httputils2service = null;
public String  _class_globals() throws Exception{
_gv = new anywheresoftware.b4a.objects.GameViewWrapper();
_fw = new ir.zendatia.solitaire.fireworks._firework[(int) (0)];
{
int d0 = _fw.length;
for (int i0 = 0;i0 < d0;i0++) {
_fw[i0] = new ir.zendatia.solitaire.fireworks._firework();
}
}
;
_rocketspeed = (short) (0);
_timer = new anywheresoftware.b4a.objects.Timer();
_ivfirew = new anywheresoftware.b4a.objects.GameViewWrapper.BitmapData();
_rocket = new anywheresoftware.b4a.objects.GameViewWrapper.BitmapData[(int) (0)];
{
int d0 = _rocket.length;
for (int i0 = 0;i0 < d0;i0++) {
_rocket[i0] = new anywheresoftware.b4a.objects.GameViewWrapper.BitmapData();
}
}
;
_nfires = (short) (0);
_soundck = false;
_stopped = false;
_fidx = (short) (-1);
_imgsparks = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
return "";
}
// Copies the bitmap through the native "alphatize" helper, applying the given alpha.
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _createbitmapwithalpha(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _original,int _ialpha) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cv = null;
JavaObject _joc = null;
JavaObject _canvas = null;
anywheresoftware.b4j.object.JavaObject _j = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
_cv = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_joc = new anywheresoftware.b4j.object.JavaObject();
_canvas = new anywheresoftware.b4j.object.JavaObject();
_j = new anywheresoftware.b4j.object.JavaObject();
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// The result has the original's size; the native helper draws into the android Canvas taken from
// the wrapper's "canvas" field.
_bmp.InitializeMutable(_original.getWidth(),_original.getHeight());
_cv.Initialize2((android.graphics.Bitmap)(_bmp.getObject()));
_joc = (anywheresoftware.b4j.object.JavaObject) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _cv));
_canvas = (anywheresoftware.b4j.object.JavaObject) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _joc.GetField("canvas")));
// The helper is run on the context object, so alphatize must be defined there.
_j.InitializeContext(ba);
_j.RunMethod("alphatize",new Object[]{_canvas.getObject(),(java.lang.Object)(_original.getObject()),(Object)(_ialpha)});
return _bmp;
}
/**
 * Builds one 1x32 rocket sprite per slot and registers each with the game view so it is drawn
 * every frame.
 */
public String  _createrocket() throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cv = null;
int _y = 0;
{
final int step1 = 1;
final int limit1 = (int) (_nfires-1);
_i = (int) (0) ;
for (;_i <= limit1 ;_i = _i + step1 ) {
_cv = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_cv.Initialize2((android.graphics.Bitmap)(_rocket[_i].Bitmap.getObject()));
// Clears the whole bitmap to transparent before the trail is drawn.
_cv.DrawRect((android.graphics.Rect)(_rocket[_i].SrcRect.getObject()),anywheresoftware.b4a.keywords.Common.Colors.Transparent,true,(float) (0));
// Rocket trail: five segments fading out from top to bottom.
{
final int step8 = 1;
final int limit8 = 4;
_y = (int) (0) ;
for (;_y <= limit8 ;_y = _y + step8 ) {
// Each segment is 8 px tall and its alpha drops by 51 per step: y=0 gives 255, y=2 gives 153, y=4
// gives 51.
_cv.DrawLine((float) (0),(float) (_y*8),(float) (0),(float) (_y*8+8),anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255-_y*51),(int) (0xf3),(int) (0xa7),(int) (0x33)),(float) (1));
 }
};
_cv.DrawBitmap((android.graphics.Bitmap)(_rocket[_i].Bitmap.getObject()),(android.graphics.Rect)(_rocket[_i].SrcRect.getObject()),(android.graphics.Rect)(_rocket[_i].DestRect.getObject()));
// _initialize has already added _ivfirew, so the rockets follow it in the view's list.
_gv.getBitmapsData().Add((Object)(_rocket[_i]));
 }
};
return "";
}
/**
 * Advances one slot by one tick. Before the burst, the rocket's Y shrinks by _rocketspeed until it
 * passes Height, and then a particle pattern is built. After the burst, each particle is stepped
 * and drawn onto _ivfirew.
 */
public String  _drawfirework(short _i) throws Exception{
short _chance = 0;
int _k = 0;
float _ra = 0f;
float _angle = 0f;
float _flo = 0f;
short _numba = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cv = null;
short _dead = 0;
short _j = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _src = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _dest = null;
ir.zendatia.solitaire.fireworks._particle _p = null;
short _color = 0;
if (_fw[_i].Exploded==anywheresoftware.b4a.keywords.Common.True) { 
_cv = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_cv.Initialize2((android.graphics.Bitmap)(_ivfirew.Bitmap.getObject()));
// Counts dead particles afresh each tick, since dead particles stay in P.
_dead = (short) (0);
{
final int step4 = 1;
final int limit4 = (int) (_fw[_i].P.getSize()-1);
_j = (short) (0) ;
for (;_j <= limit4 ;_j = (short) (_j + step4 ) ) {
_src = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_dest = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_p = (ir.zendatia.solitaire.fireworks._particle)(_fw[_i].P.Get(_j));
// life counts burst ticks while above 0, then 20 fade ticks from 0 to -19, then the particle dies.
// For example, life 30 gives 30 burst ticks plus 20 fade ticks.
if (_p.life>0) { 
// Burst phase: particles slow down and fall.
_p.life = (short) (_p.life-1);
_p.X = (float) (_p.X+_p.Xv);
_p.Y = (float) (_p.Y+_p.Yv);
// Drag of 1.05 plus a gravity of 0.05: Xv 5 becomes about 4.76 on the next tick, and Yv 0 becomes
// 0.05.
_p.Xv = (float) (_p.Xv/(double)1.05);
_p.Yv = (float) (_p.Yv/(double)1.05+0.05);
_src.Initialize((int) (_p.cl),(int) (_p.rw),(int) (_p.cl+15),(int) (_p.rw+15));
// A 15x15 cell of the sheet is scaled to an 11x11 spark at the particle's position.
_dest.Initialize((int) (_p.X),(int) (_p.Y),(int) (_p.X+11),(int) (_p.Y+11));
_cv.DrawBitmap((android.graphics.Bitmap)(_imgsparks.getObject()),(android.graphics.Rect)(_src.getObject()),(android.graphics.Rect)(_dest.getObject()));
 }else 
{ if (_p.life>-20) { 
// Fading phase: particles drift sideways at random.
_p.life = (short) (_p.life-1);
// Rnd(0,100) gives 0..99, so the sideways jitter ranges from +0.5 to -0.49 px per tick. Yv is no
// longer damped, and 0.1 is added to Y.
_p.X = (float) (_p.X+_p.Xv+(0.5-anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (100))/(double)100));
_p.Y = (float) (_p.Y+_p.Yv+0.1);
_p.Xv = (float) (_p.Xv/(double)1.05);
_p.Yv = _p.Yv;
_src.Initialize((int) (_p.cl),(int) (_p.rw),(int) (_p.cl+15),(int) (_p.rw+15));
_dest.Initialize((int) (_p.X),(int) (_p.Y),(int) (_p.X+11),(int) (_p.Y+11));
_cv.DrawBitmap((android.graphics.Bitmap)(_imgsparks.getObject()),(android.graphics.Rect)(_src.getObject()),(android.graphics.Rect)(_dest.getObject()));
 }else {
_p.Dead = anywheresoftware.b4a.keywords.Common.True;
_dead = (short) (_dead+1);
 };};
 }
};
// Because the flag is set in the launch branch, the sound plays on the tick after the burst is
// built.
if (_soundck) { 
utils._soundplay(ba,(short) (4));
_soundck = anywheresoftware.b4a.keywords.Common.False;
 };
// All particles dead: restart this firework.
if (_dead>_fw[_i].P.getSize()-1) { 
// Y = -1 lets _startfirework relaunch this slot.
_fw[_i].Y = (float) (-1);
_startfirework();
 };
 }else {
// Screen Y grows downward, so subtracting climbs. With a view height of 800 and a Height of 200, Y
// reaches 190 < 200 on tick 61.
_fw[_i].Y = (float) (_fw[_i].Y-_rocketspeed);
if (_fw[_i].Y<_fw[_i].Height) { 
// Puts the rocket's top at the view's bottom edge, out of sight while the burst plays.
_moveroket(_i,_fw[_i].X,(float) (_gv.getHeight()));
// Pick one of five explosion patterns.
_chance = (short) (anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (5)));
_soundck = anywheresoftware.b4a.keywords.Common.True;
switch (BA.switchObjectToInt(_chance,(short) (0),(short) (1),(short) (2),(short) (3),(short) (4))) {
case 0: {
// Pattern 0: 50..99 particles in one shared color, each with speed 0..5 at a random angle.
_numba = (short) (50+anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (50)));
_k = anywheresoftware.b4a.keywords.Common.Rnd((int) (1),(int) (401));
// The sprite sheet is read in 15-pixel cells, with column (color-1) and row (k-color)/20. For
// example, k=47 gives color 7, cl=90 and rw=30. A remainder of 0 is mapped to 20 so the column
// stays within 0..19; k runs from 1 to 400, so the row does too.
_color = (short) ((_k%20));
if (_color==0) { 
_color = (short) (20);};
{
final int step41 = 1;
final int limit41 = (int) (_numba-1);
_j = (short) (0) ;
for (;_j <= limit41 ;_j = (short) (_j + step41 ) ) {
_p = new ir.zendatia.solitaire.fireworks._particle();
_p.X = _fw[_i].X;
_p.Y = _fw[_i].Y;
_p.life = (short) (20+anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (20)));
_ra = (float) (0+anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (6)));
// Dividing by 57.3, about degrees per radian, turns 0..359 degrees into radians.
_angle = (float) (anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (360))/(double)57.3);
_p.Xv = (float) (_ra*anywheresoftware.b4a.keywords.Common.Cos(_angle));
_p.Yv = (float) (_ra*anywheresoftware.b4a.keywords.Common.Sin(_angle));
_p.cl = (float) ((_color-1)*15);
_p.rw = (float) ((_k-_color)/(double)20*15);
_fw[_i].P.Add((Object)(_p));
 }
};
_fw[_i].Exploded = anywheresoftware.b4a.keywords.Common.True;
 break; }
case 1: {
_k = anywheresoftware.b4a.keywords.Common.Rnd((int) (1),(int) (401));
_color = (short) ((_k%20));
if (_color==0) { 
_color = (short) (20);
 };
{
// Pattern 1: a ring of 36 particles (j from 0 to 35) at fixed speed 3 and life 40, with the angle
// stepping by 360/35 degrees.
final int step57 = 1;
final int limit57 = (int) (35);
_j = (short) (0) ;
for (;_j <= limit57 ;_j = (short) (_j + step57 ) ) {
_p = new ir.zendatia.solitaire.fireworks._particle();
_p.X = _fw[_i].X;
_p.Y = _fw[_i].Y;
_p.life = (short) (40);
_p.Xv = (float) (3*anywheresoftware.b4a.keywords.Common.Cos((360/(double)35*(_j+1))/(double)57.3));
_p.Yv = (float) (3*anywheresoftware.b4a.keywords.Common.Sin((360/(double)35*(_j+1))/(double)57.3));
_p.cl = (float) ((_color-1)*15);
_p.rw = (float) ((_k-_color)/(double)20*15);
_fw[_i].P.Add((Object)(_p));
 }
};
_fw[_i].Exploded = anywheresoftware.b4a.keywords.Common.True;
 break; }
case 2: {
// Pattern 2: 50 particles whose speed grows by 0.1 per index (0 to 4.9) while the angle advances
// 14.4 degrees from a random start. Since 50 × 14.4 = 720, that is two turns of a spiral.
_flo = (float) (anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (360)));
_k = anywheresoftware.b4a.keywords.Common.Rnd((int) (1),(int) (401));
_color = (short) ((_k%20));
if (_color==0) { 
_color = (short) (20);
 };
{
final int step72 = 1;
final int limit72 = (int) (49);
_j = (short) (0) ;
for (;_j <= limit72 ;_j = (short) (_j + step72 ) ) {
_p = new ir.zendatia.solitaire.fireworks._particle();
_p.X = _fw[_i].X;
_p.Y = _fw[_i].Y;
_p.life = (short) (40);
_p.Xv = (float) (0.1*_j*anywheresoftware.b4a.keywords.Common.Cos((_flo+(_j+1)*14.4)/(double)57.3));
_p.Yv = (float) (0.1*_j*anywheresoftware.b4a.keywords.Common.Sin((_flo+(_j+1)*14.4)/(double)57.3));
_p.cl = (float) ((_color-1)*15);
_p.rw = (float) ((_k-_color)/(double)20*15);
_fw[_i].P.Add((Object)(_p));
 }
};
_fw[_i].Exploded = anywheresoftware.b4a.keywords.Common.True;
 break; }
case 3: {
// Pattern 3: like pattern 0, but each particle picks its own cell, so the colors are mixed.
_numba = (short) (50+anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (50)));
{
final int step84 = 1;
final int limit84 = (int) (_numba-1);
_j = (short) (0) ;
for (;_j <= limit84 ;_j = (short) (_j + step84 ) ) {
_k = anywheresoftware.b4a.keywords.Common.Rnd((int) (1),(int) (401));
_color = (short) ((_k%20));
if (_color==0) { 
_color = (short) (20);};
_p = new ir.zendatia.solitaire.fireworks._particle();
_p.X = _fw[_i].X;
_p.Y = _fw[_i].Y;
_p.life = (short) (20+anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (20)));
_ra = (float) (0+anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (6)));
_angle = (float) (anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (360))/(double)57.3);
_p.Xv = (float) (_ra*anywheresoftware.b4a.keywords.Common.Cos(_angle));
_p.Yv = (float) (_ra*anywheresoftware.b4a.keywords.Common.Sin(_angle));
_p.cl = (float) ((_color-1)*15);
_p.rw = (float) ((_k-_color)/(double)20*15);
_fw[_i].P.Add((Object)(_p));
 }
};
_fw[_i].Exploded = anywheresoftware.b4a.keywords.Common.True;
 break; }
case 4: {
{
final int step94 = 1;
final int limit94 = 5;
_j = (short) (0) ;
for (;_j <= limit94 ;_j = (short) (_j + step94 ) ) {
_k = anywheresoftware.b4a.keywords.Common.Rnd((int) (1),(int) (401));
_color = (short) ((_k%20));
if (_color==0) { 
_color = (short) (20);};
_p = new ir.zendatia.solitaire.fireworks._particle();
_p.X = _fw[_i].X;
_p.Y = _fw[_i].Y;
_p.life = (short) (50+anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (100)));
_ra = (float) (anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (10)));
_angle = (float) (anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (360))/(double)60);
_p.Xv = (float) (_ra*anywheresoftware.b4a.keywords.Common.Cos(_angle));
_p.Yv = (float) (_ra*anywheresoftware.b4a.keywords.Common.Sin(_angle));
_p.cl = (float) ((_color-1)*15);
_p.rw = (float) ((_k-_color)/(double)20*15);
_fw[_i].P.Add((Object)(_p));
 }
};
_fw[_i].Exploded = anywheresoftware.b4a.keywords.Common.True;
 break; }
}
;
 }else {
_moveroket(_i,_fw[_i].X,_fw[_i].Y);
 };
 };
return "";
}
/**
 * _s is the slot count; with 0 every loop is skipped. Arrays, sprite sheet, timer, surface and
 * rockets are set up first, then every slot is launched, and the timer is started last.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.GameViewWrapper _gview,short _s) throws Exception{
innerInitialize(_ba);
short _i = 0;
_gv = _gview;
_nfires = _s;
_fw = new ir.zendatia.solitaire.fireworks._firework[_s];
{
final int d0 = _fw.length;
for (int i0 = 0;i0 < d0;i0++) {
_fw[i0] = new ir.zendatia.solitaire.fireworks._firework();
}
}
;
_rocket = new anywheresoftware.b4a.objects.GameViewWrapper.BitmapData[_nfires];
{
final int d1 = _rocket.length;
for (int i1 = 0;i1 < d1;i1++) {
_rocket[i1] = new anywheresoftware.b4a.objects.GameViewWrapper.BitmapData();
}
}
;
_rocketspeed = (short) (10);
// Sprite sheet read by _drawfirework in 15-pixel cells.
_imgsparks.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Sparks.png");
// Ticks every 16 ms; with the event prefix "Timer", each tick reaches _timer_tick.
_timer.Initialize(ba,"Timer",(long) (16));
// The shared surface spans the full width and 60% of the height, drawn unscaled at the view's
// top-left.
_ivfirew.Bitmap.InitializeMutable(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (60),ba));
_ivfirew.SrcRect.Initialize((int) (0),(int) (0),_ivfirew.Bitmap.getWidth(),_ivfirew.Bitmap.getHeight());
_ivfirew.DestRect.Initialize((int) (0),(int) (0),_ivfirew.Bitmap.getWidth(),_ivfirew.Bitmap.getHeight());
_gv.getBitmapsData().Add((Object)(_ivfirew));
_stopped = anywheresoftware.b4a.keywords.Common.False;
{
final int step19 = 1;
final int limit19 = (int) (_nfires-1);
_i = (short) (0) ;
for (;_i <= limit19 ;_i = (short) (_i + step19 ) ) {
_fw[_i].Initialize();
// Starting at -1 makes the _startfirework call below launch every slot.
_fw[_i].Y = (float) (-1);
_rocket[_i].Bitmap.InitializeMutable((int) (1),(int) (32));
_rocket[_i].SrcRect.Initialize((int) (0),(int) (0),(int) (1),(int) (32));
_rocket[_i].DestRect.Initialize((int) (10),(int) (0),(int) (10+1),(int) (32+0));
 }
};
_createrocket();
_startfirework();
// The timer is enabled only after this method returns, through callSub's STARTIMER case.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,this,"starTimer");
return "";
}
/**
 * Places the 1x32 rocket sprite with its top-left at (x, y).
 */
public String  _moveroket(short _i,float _x,float _y) throws Exception{
_rocket[_i].DestRect.setTop((int) (_y));
_rocket[_i].DestRect.setBottom((int) (_y+32));
_rocket[_i].DestRect.setLeft((int) (_x));
_rocket[_i].DestRect.setRight((int) (_x+1));
return "";
}
/**
 * Launches every slot whose Y is -1. When _stopped is set, it launches nothing and instead shuts
 * down once all slots are finished.
 */
public String  _startfirework() throws Exception{
int _i = 0;
if (_stopped) { 
// Once every firework has finished, stop the timer and remove the view.
{
final int step2 = 1;
final int limit2 = (int) (_nfires-1);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
if (_fw[_i].Y!=-1) { 
break;};
 }
};
// _i reaches _nfires only if the loop never broke, meaning that every slot reads -1.
if (_i==_nfires) { 
_timer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_gv.RemoveView();
 };
return "";
 };
{
final int step9 = 1;
final int limit9 = (int) (_nfires-1);
_i = (int) (0) ;
for (;_i <= limit9 ;_i = _i + step9 ) {
// Y = -1 marks a finished firework that can be launched again.
if (_fw[_i].Y==-1) { 
// X falls in 10%..90% of the width. Height, the burst altitude, falls between 10% and 40% of the
// screen height.
_fw[_i].X = (float) (anywheresoftware.b4a.keywords.Common.Rnd((int) (_gv.getWidth()*0.1),(int) (_gv.getWidth()*0.9)));
_fw[_i].Y = (float) (_gv.getHeight());
_fw[_i].Height = (short) (anywheresoftware.b4a.keywords.Common.Rnd((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),ba)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (40),ba))));
_fw[_i].Color = anywheresoftware.b4a.keywords.Common.Colors.RGB(anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (256)),anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (256)),anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (256)));
_fw[_i].Exploded = anywheresoftware.b4a.keywords.Common.False;
// Replaces the particle list with an empty one, dropping the previous burst.
_fw[_i].P.Initialize();
// The rocket starts at the bottom edge; Invalidate2 redraws only its rectangle, and sound 3 marks
// the launch.
_rocket[_i].DestRect.setTop(_gv.getHeight());
_rocket[_i].DestRect.setBottom((int) (_fw[_i].Y+32));
_rocket[_i].DestRect.setLeft((int) (_fw[_i].X));
_rocket[_i].DestRect.setRight((int) (_fw[_i].X+1));
_gv.Invalidate2((android.graphics.Rect)(_rocket[_i].DestRect.getObject()));
utils._soundplay(ba,(short) (3));
 };
 }
};
return "";
}
public String  _startimer() throws Exception{
_timer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Ends the animation at once; no further ticks or launches occur.
 */
public String  _stop() throws Exception{
_timer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_gv.RemoveView();
return "";
}
/**
 * One frame: every slot is stepped in index order before the surface is faded and the view
 * redrawn.
 */
public String  _timer_tick() throws Exception{
short _nnum = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _ivbm = null;
_nnum = (short) (_nfires-1);
_fidx = (short) (0);
while (_fidx<=_nnum) {
_drawfirework(_fidx);
_fidx = (short) (_fidx+1+0);
 }
;
// Fade the previous frame before showing it.
_ivbm = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_ivbm = _createbitmapwithalpha(_ivfirew.Bitmap,(int) (240));
_ivfirew.Bitmap = _ivbm;
_gv.Invalidate();
return "";
}
/**
 * Dispatch for delayed calls; only STARTIMER is handled, and any other name returns SubNotFound.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "STARTIMER"))
	return _startimer();
return BA.SubDelegator.SubNotFound;
}
/**
 * Per-slot state: X and Y are the rocket and burst point, Height is the burst altitude, Exploded
 * selects the phase, and P holds the _particle entries.
 */
public static class _firework{
public boolean IsInitialized;
public float X;
public float Y;
public short Height;
public int Color;
public boolean Exploded;
public anywheresoftware.b4a.objects.collections.List P;
public void Initialize() {
IsInitialized = true;
X = 0f;
Y = 0f;
Height = 0;
Color = 0;
Exploded = false;
P = new anywheresoftware.b4a.objects.collections.List();
}
@Override
 public String toString() {
     return BA.TypeToString(this, false);}
}public static class _trail{
public boolean IsInitialized;
public float X;
public float Y;
public int pt;
public void Initialize() {
IsInitialized = true;
X = 0f;
Y = 0f;
pt = 0;
}
@Override
 public String toString() {
     return BA.TypeToString(this, false);}
}public static class _particle{
public boolean IsInitialized;
public float X;
public float Y;
public float Xv;
public float Yv;
public short life;
/**
 * Set once the fade ends; the particle stays in P and is counted each tick.
 */
public boolean Dead;
/**
 * cl and rw are pixel offsets of the particle's 15x15 cell in Sparks.png.
 */
public float cl;
public float rw;
public void Initialize() {
IsInitialized = true;
X = 0f;
Y = 0f;
Xv = 0f;
Yv = 0f;
life = 0;
Dead = false;
cl = 0f;
rw = 0f;
}
@Override
 public String toString() {
     return BA.TypeToString(this, false);}
}
}
