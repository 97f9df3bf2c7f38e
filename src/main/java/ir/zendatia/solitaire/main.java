/*
 * Runs the B4A activity lifecycle for the launcher. onCreate builds the process BA only once, then
 * WaitForLayout polls until the layout has a width. afterFirstLayout then creates the activity BA,
 * runs every module's process globals once, and raises activity_create and then activity_resume.
 * _activity_create loads settings.txt, counts this open and saves it, derives scale factors from
 * the screen, starts the http service and places the two buttons. The static fields are the state
 * other modules read, and four of them persist in settings.txt. _cardparms and _undo are record
 * types used by the card games.
 */
package ir.zendatia.solitaire;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.lang.ref.WeakReference;

/**
 * The launcher: holds the process globals that every module reads, saves the settings, starts the
 * http service and offers the two games. Lifecycle glue as in solitaire.java.
 */
public class main extends Activity {
	/**
	 * The instance now in front. It is set on create and resume and cleared on pause, and the
	 * callbacks compare against it so that a replaced instance does nothing.
	 */
	public static main mostCurrent;
	/**
	 * Makes WaitForLayout call afterFirstLayout only once per onCreate, which resets it to false.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the process's first activity_create, which receives it as FirstTime.
	 */
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals so every module's process globals run once per process.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
    public static final boolean fullScreen = true;
    public static final boolean includeTitle = false;
    /**
     * Set on a pause that is not finishing; the next onCreate finishes that instance if it is
     * still alive and is not the new one.
     */
    public static WeakReference<Activity> previousOne;
    BA activityBA;
    ActivityWrapper _activity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// processBA lives as long as the process, so only the first create builds it and loads the
		// sub table. Later creates instead finish a lingering earlier instance.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "ir.zendatia.solitaire", "ir.zendatia.solitaire.main");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
        } else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // The process stays paused until the first layout is done and the resume event clears this
        // flag.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Window features must be requested before setContentView further down, or the platform
        // rejects the request.
        if (!includeTitle) {
        	getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Cleared so that modules cannot reach the old instance's BA until afterFirstLayout
        // publishes the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl goes to the starter helper; the 5 ms poll is posted directly only when that call
        // returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
            BA.handler.postDelayed(wl, 5);
	}
    private void afterFirstLayout() {
    	// A newer instance may have been created while this one waited for its layout; in that
    	// case nothing is built here.
    	if (this != mostCurrent)
    		return;
		activityBA = new BA(this, layout, processBA, "ir.zendatia.solitaire", "ir.zendatia.solitaire.main");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Process globals run before the activity globals and activity_create, so both see
        // initialized module state.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (main) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If activity_create ended with another instance in front, or with none, no resume event
		// is raised here.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
    }
	public static Class<?> getObject() {
		return main.class;
	}
    @Override
	public void onPause() {
		super.onPause();
        // _activity is still null when a pause comes before the first layout, so no create ran and
        // no pause event is raised.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // Only a pause that is not finishing remembers this instance, so that the next onCreate
        // can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume is posted rather than raised directly, and the message checks that this
        	// same instance is still in front when it runs.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
	        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /** Runs every module's Process_Globals once per process. */
    public static void initializeProcessGlobals() {
        if (main.processGlobalsRun == false) {
            main.processGlobalsRun = true;
            try {
                main._process_globals();
                utils._process_globals();
                solitaire._process_globals();
                trick01._process_globals();
                http._process_globals();
                httputils2service._process_globals();
            } catch (Exception e) {
                // Any module's failure is rethrown unchecked. processGlobalsRun is already true by
                // then, so later calls do not retry.
                throw new RuntimeException(e);
            }
        }
    }
    static class WaitForLayout implements Runnable {
        public void run() {
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;
            // A width of 0 means the first layout has not happened yet, so the check runs again 5
            // ms later.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            // Copies the measured size into the layout params as fixed px values before
            // activity_create places views by percentages.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public static String _marketrelease = "";
/**
 * 1 when the geo lookup answers "Iran"; with the Google release it selects the Persian texts.
 */
public static int _countryiran = 0;
public static String _country = "";
/**
 * Ad-display mode from the game's server: 1 to 4 show ads.
 */
public static int _addisplay = 0;
public static int _totalopengame = 0;
/**
 * Display density; _dipx(v) = v × _devicescale × _scalex maps design units of a 320 × 480 dip
 * screen to px.
 */
public static float _devicescale = 0f;
public static float _scalex = 0f;
public static float _scaley = 0f;
public static float _fontscale = 0f;
public anywheresoftware.b4a.objects.ButtonWrapper _btsolitaire = null;
public anywheresoftware.b4a.objects.ButtonWrapper _bttrick = null;
public ir.zendatia.solitaire.utils _utils = null;
public ir.zendatia.solitaire.trick01 _trick01 = null;
public ir.zendatia.solitaire.solitaire _solitaire = null;
public ir.zendatia.solitaire.http _http = null;
public ir.zendatia.solitaire.SolitaireActivity _solitaireactivity = null;
public ir.zendatia.solitaire.starter _starter = null;
public ir.zendatia.solitaire.httputils2service _httputils2service = null;
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("L1",mostCurrent.activityBA);
// Loading first makes the increment build on the stored count. With no file, the defaults from
// _process_globals stay.
_loadsettings();
// every start of the game counts as one open
_totalopengame = (int) (_totalopengame+1);
_savesettings();
_devicescale = anywheresoftware.b4a.keywords.Common.Density;
// Screen width in dip divided by 320. For example, 1080 px at density 3 is 360 dip, which gives
// 1.125; _scaley does the same with the height and 480.
_scalex = (float) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)_devicescale/(double)320);
_scaley = (float) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)/(double)_devicescale/(double)480);
// The smaller factor keeps text within both dimensions. With 1.125 wide and 1920 px tall at
// density 3 (640 dip, 1.333), the result is 1.125, so size 18 becomes 20.25.
_fontscale = (float) (anywheresoftware.b4a.keywords.Common.Min(_scalex,_scaley));
// The service fills in the country and the ad mode only later, so the button texts below use the
// values loaded from the last saved run.
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(mostCurrent._http.getObject()));
mostCurrent._btsolitaire.Initialize(mostCurrent.activityBA,"btSolitaire");
mostCurrent._bttrick.Initialize(mostCurrent.activityBA,"btTrick");
// The English texts appear only for the Google release with countryiran not equal to 1; every
// other case takes the else branch.
if (_marketrelease.equals("Google") && _countryiran!=1) { 
mostCurrent._btsolitaire.setText(BA.ObjectToCharSequence("Solitaire"));
mostCurrent._bttrick.setText(BA.ObjectToCharSequence("Card Trick"));
 }else {
mostCurrent._btsolitaire.setText(BA.ObjectToCharSequence("سالیتر"));
mostCurrent._bttrick.setText(BA.ObjectToCharSequence("شعبده با کارت"));
 };
mostCurrent._btsolitaire.setTextSize((float) (18*_fontscale));
mostCurrent._bttrick.setTextSize((float) (18*_fontscale));
// Both buttons are 60% of the width starting at 20% from the left, and 10% of the height tall,
// placed at 35% and 50% from the top.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btsolitaire.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (35),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (60),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._bttrick.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (60),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _btsolitaire_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._solitaire.getObject()));
return "";
}
public static String  _bttrick_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._trick01.getObject()));
return "";
}
public static String  _globals() throws Exception{
mostCurrent._btsolitaire = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._bttrick = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
public static String  _loadsettings() throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
// When the file is missing, all four values stay as they were.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"settings.txt")) { 
_m = anywheresoftware.b4a.keywords.Common.File.ReadMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"settings.txt");
_country = BA.ObjectToString(_m.Get((Object)("country")));
_countryiran = (int)(BA.ObjectToNumber(_m.Get((Object)("countryiran"))));
_addisplay = (int)(BA.ObjectToNumber(_m.Get((Object)("addisplay"))));
_totalopengame = (int)(BA.ObjectToNumber(_m.Get((Object)("totalopengame"))));
 };
return "";
}
public static String  _process_globals() throws Exception{
_marketrelease = "Google";
_countryiran = (int) (0);
_country = "";
_addisplay = (int) (0);
_totalopengame = (int) (0);
_devicescale = 0f;
_scalex = 0f;
_scaley = 0f;
_fontscale = 0f;
return "";
}
/**
 * Called by the http service once it has the country or the ad-display mode.
 */
public static String  _savesettings() throws Exception{
// All four values are written together, so each save replaces the whole file with the current
// globals.
anywheresoftware.b4a.objects.collections.Map _m = null;
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m.Put((Object)("country"),(Object)(_country));
_m.Put((Object)("countryiran"),(Object)(_countryiran));
_m.Put((Object)("addisplay"),(Object)(_addisplay));
_m.Put((Object)("totalopengame"),(Object)(_totalopengame));
anywheresoftware.b4a.keywords.Common.File.WriteMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"settings.txt",_m);
return "";
}

/**
 * One card's record. Initialize sets every field to zero or false and sets IsInitialized to true.
 */
public static class _cardparms {
    public boolean IsInitialized;
    public short Seq;
    public short Naipe;
    public short Value;
    public short Col;
    public short imgN;
    public boolean Turned;

    public void Initialize() {
        IsInitialized = true;
        Seq = (short) 0;
        Naipe = (short) 0;
        Value = (short) 0;
        Col = (short) 0;
        imgN = (short) 0;
        Turned = false;
    }

    @Override
    public String toString() {
        return BA.TypeToString(this, false);
    }
}

/**
 * One undo entry: Qt cards moved from F_Col to T_Col; T_Col -99 records a card of F_Col turned
 * face up.
 */
public static class _undo {
    public boolean IsInitialized;
    public short F_Col;
    public short T_Col;
    public short Qt;

    public void Initialize() {
        IsInitialized = true;
        F_Col = (short) 0;
        T_Col = (short) 0;
        Qt = (short) 0;
    }

    @Override
    public String toString() {
        return BA.TypeToString(this, false);
    }
}
}
