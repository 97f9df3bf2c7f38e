/*
 * Runs a particle firework over a caller-supplied array of image views and notifies the caller
 * when it ends. _initialize builds the effect state, fills the particle list through _initeffect,
 * then schedules starTimer, which callSub dispatches to enable a 16 ms timer. Each tick runs
 * _drawfirework, which advances every particle and moves the image view at the same index. Once
 * all particles are dead, it disables the timer and calls enableButtons on the callback object.
 * Particles and image views are paired by index, so the array must be at least as long as the
 * particle list.
 */
package ir.zendatia.solitaire;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;

import java.lang.reflect.Method;
import java.util.HashMap;

public class ceffect extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Sub lookup table shared by all instances; the first instance's innerInitialize fills it and
     * later instances reuse it.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * One particle: a position, a per-tick velocity, and a life counter that starts at 80 and
     * counts down to -40 before the particle is marked dead.
     */
    public static class _part {
        public boolean IsInitialized;
        public float X;
        public float Y;
        public float Xv;
        public float Yv;
        public short life;
        public boolean Dead;
        public void Initialize() {
            IsInitialized = true;
            X = 0f;
            Y = 0f;
            Xv = 0f;
            Yv = 0f;
            life = (short) (0);
            Dead = false;
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }

    /**
     * Effect state: the origin X/Y copied into every new particle, and the list P of _part
     * objects. Initialize zeroes the origin, so _initialize sets X and Y after calling it.
     */
    public static class _teffect {
        public boolean IsInitialized;
        public int Alpha;
        public List P;
        public float X;
        public float Y;
        public void Initialize() {
            IsInitialized = true;
            X = 0f;
            Y = 0f;
            Alpha = (int) (0);
            P = new List();
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }
    public Common __c = null;
    public _teffect _fw = null;
    public Timer _timer = null;
    /**
     * Object whose enableButtons sub is called once every particle has died.
     */
    public Object _callback = null;
    /**
     * Starts at -1 and is passed to _drawfirework on each tick.
     */
    public short _fidx = 0;
    /**
     * Image views moved by _drawfirework; entry i follows particle i. It is empty until
     * _initialize replaces it with the caller's array.
     */
    public ImageViewWrapper[] _crdbmp = null;
    public main _main = null;
    public utils _utils = null;
    public trick01 _trick01 = null;
    public solitaire _solitaire = null;
    public http _http = null;
    public SolitaireActivity _solitaireactivity = null;
    public starter _starter = null;
    public httputils2service _httputils2service = null;

    /**
     * Creates the BA wrapper once per instance, loading the sub table by reflection only for the
     * first instance. It then runs _class_globals so that _timer and _fw exist before _initialize
     * uses them.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "ir.zendatia.solitaire.ceffect");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }

        }
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", ceffect.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    /**
     * Field defaults; the image array starts with length 0, so the fill loop below does nothing.
     */
    public String _class_globals() throws Exception {
        _fw = new _teffect();
        _timer = new Timer();
        _callback = new Object();
        _fidx = (short) (-1);
        _crdbmp = new ImageViewWrapper[(int) (0)];
        {
            int d0 = _crdbmp.length;
            for (int i0 = 0; i0 < d0; i0++) {
                _crdbmp[i0] = new ImageViewWrapper();
            }
        }

        return "";
    }

    /**
     * One animation frame. A particle moves while its life is above -40: starting from 80, it
     * moves on 120 ticks (life 80 down to -39), about 1.9 s at 16 ms per tick, and is counted dead
     * on the next tick. _d is recounted from zero on every call.
     */
    public String  _drawfirework(short _fidx) throws Exception {
        ceffect._part _p = null;
        int _i = 0;
        short _d = 0;
        _i = 0;
        _d = (short) (0);
        // Move every living particle and its image; count the dead ones
        {
            final int step3 = 1;
            final int limit3 = (int) (_fw.P.getSize()-1);
            _i = (int) (0) ;
            for (;_i <= limit3 ;_i = _i + step3 ) {
                _p = (ceffect._part)(_fw.P.Get(_i));
                if (_p.life>-40) { 
                    _p.life = (short) (_p.life-1);
                    _p.X = (float) (_p.X+_p.Xv);
                    _p.Y = (float) (_p.Y+_p.Yv);
                    // Slow down and pull downwards
                    _p.Xv = (float) (_p.Xv/(double)1.05);
                    // Y speed tends to 1.05 px per tick, the fixed point of v = v/1.05 + 0.05,
                    // while X speed decays towards 0.
                    _p.Yv = (float) (_p.Yv/(double)1.05+0.05);
                    // Needs _crdbmp to hold at least as many views as P has particles; positions
                    // are truncated to whole pixels.
                    _crdbmp[_i].setLeft((int) (_p.X));
                    _crdbmp[_i].setTop((int) (_p.Y));
                }
                else {
                    _p.Dead = anywheresoftware.b4a.keywords.Common.True;
                    _d = (short) (_d+1);
                };
            }
        };
        // All particles are dead: stop and notify the caller
        if (_d>_fw.P.getSize()-1) { 
            // _d > size-1 holds only when every particle was counted dead on this tick. With an
            // empty list the test is 0 > -1, so the timer stops on the first tick.
            _timer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
            // The timer is disabled just before this call, so later ticks do not repeat it.
            anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_callback,"enableButtons");
        };
        return "";
    }

    /**
     * Appends 21 particles (i = 0..20) at the effect origin, each with life 80. P is not cleared
     * here, so a second call would add 21 more.
     */
    public String  _initeffect() throws Exception {
        short _tmp = 0;
        float _t = 0f;
        float _a = 0f;
        ceffect._part _p = null;
        int _v = 0;
        int _i = 0;
        // Pick one of two particle patterns at random
        _tmp = (short) (anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (2)));
        // Rnd(0, 2) yields 0 or 1, one value for each pattern case below.
        switch (BA.switchObjectToInt(_tmp,(short) (0),(short) (1))) {
        case 0: {
            // Burst with random speeds and directions
            {
                final int step4 = 1;
                final int limit4 = (int) (20);
                _i = (int) (0) ;
                for (;_i <= limit4 ;_i = _i + step4 ) {
                    _p = new ceffect._part();
                    _p.X = _fw.X;
                    _p.Y = _fw.Y;
                    _p.life = (short) (80);
                    // Speed is a whole number from 0 to 5; a particle that draws 0 stays at the
                    // origin until it dies.
                    _v = anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (6));
                    // A degree value from 0 to 359 divided by 57.3 gives roughly radians, so the
                    // burst spreads in all directions; for example, 90 gives about 1.571, Xv ≈ 0
                    // and Yv = v.
                    _a = (float) (anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (360))/(double)57.3);
                    _p.Xv = (float) (_v*anywheresoftware.b4a.keywords.Common.Cos(_a));
                    _p.Yv = (float) (_v*anywheresoftware.b4a.keywords.Common.Sin(_a));
                    _fw.P.Add((Object)(_p));
                }
            };
            break; }
        case 1: {
            // Spiral starting at a random angle
            _t = (float) (anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (360)));
            {
                final int step12 = 1;
                final int limit12 = (int) (20);
                _i = (int) (0) ;
                for (;_i <= limit12 ;_i = _i + step12 ) {
                    _p = new ceffect._part();
                    _p.X = _fw.X;
                    _p.Y = _fw.Y;
                    _p.life = (short) (80);
                    // Angles step by 14.4 degrees from t, and speed grows with i, faster in X
                    // (0.5*i) than in Y (0.3*i). For example, i = 10 and t = 0 give 158.4 degrees,
                    // Xv ≈ -4.65 and Yv ≈ 1.10. Particle 0 has zero speed.
                    _p.Xv = (float) (0.5*_i*anywheresoftware.b4a.keywords.Common.Cos(((_i+1)*14.4+_t)/(double)57.3));
                    _p.Yv = (float) (0.3*_i*anywheresoftware.b4a.keywords.Common.Sin(((_i+1)*14.4+_t)/(double)57.3));
                    _fw.P.Add((Object)(_p));
                }
            };
            break; }
        }
        ;
        return "";
    }

    /**
     * Order matters: innerInitialize must run first so _timer and _fw exist. The origin is set
     * after _fw.Initialize because that call zeroes it, and particles are built before the timer
     * can tick.
     */
    public String  _initialize(anywheresoftware.b4a.BA _ba,Object _tcallback,int _fx,int _fy,anywheresoftware.b4a.objects.ImageViewWrapper[] _imgs) throws Exception {
        innerInitialize(_ba);
        _callback = _tcallback;
        _crdbmp = _imgs;
        // The event prefix "Timer" routes ticks to _timer_tick every 16 ms; the timer stays off
        // until starTimer runs.
        _timer.Initialize(ba,"Timer",(long) (16));
        _timer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
        _fw.Initialize();
        _fw.Y = _fy;
        _fw.X = _fx;
        _fw.P.Initialize();
        _initeffect();
        // Deferred start: CallSubDelayed queues starTimer to run after this method returns, and it
        // arrives through callSub.
        anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,ceffect.this,"starTimer");
        return "";
    }

    public String  _startimer() throws Exception {
        _timer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
        return "";
    }

    /**
     * Stops the animation without calling enableButtons.
     */
    public String  _stop() throws Exception {
        _timer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
        return "";
    }

    public String  _timer_tick() throws Exception {
        _drawfirework(_fidx);
        return "";
    }
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        // fastSubCompare matches the upper-case name, so the delayed "starTimer" call lands here;
        // any other name returns SubNotFound.
        if (BA.fastSubCompare(sub, "STARTIMER"))
	        return _startimer();
        return BA.SubDelegator.SubNotFound;
    }
}
