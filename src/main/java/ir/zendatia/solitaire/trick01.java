/*
 * Runs one screen of a 21-card column trick on the B4A runtime. The upper part is activity glue:
 * it creates the shared BA objects, waits for the first layout, and forwards Android callbacks,
 * keys, menu clicks and permission results to the named subs in the lower part. A new deal draws
 * 21 distinct cards out of 52 into the static _cardvalue array, paints each from the Cards01.png
 * sheet and deals them into three overlapping columns. Each column-button press regathers the
 * cards with the picked column in the middle and redeals; the third press reveals the card at
 * index 10. Ads load only for main._addisplay 1 to 4, after a resumable consent check.
 */
package ir.zendatia.solitaire;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4j.object.JavaObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * One instance at a time is treated as live through mostCurrent, and every static sub below reads
 * its views through that field. Creation runs in a fixed order: onCreate, then WaitForLayout
 * polling, then afterFirstLayout, which raises globals, activity_create and activity_resume in
 * turn.
 */
public class trick01 extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume, and cleared in onPause unless dontPause is set. Subs that run
	 * while it is null would fail on mostCurrent._..., so they must run while an instance is
	 * current.
	 */
	public static trick01 mostCurrent;
	/**
	 * Reset to false by each onCreate and set by WaitForLayout once the layout has a size; when
	 * true, further polls stop at once.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create of the process has been raised, and is passed to
	 * that sub as its FirstTime argument.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Shared by every instance for the life of the process; only the first onCreate that finds it
	 * null builds it and loads the sub table.
	 */
	public static BA processBA;
    /**
     * Per-instance context built in afterFirstLayout; it is null until then, which onResume uses
     * to tell a fresh create from a real resume.
     */
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Created lazily by addMenuItem; a null list makes onCreateOptionsMenu return false, so no
     * menu is shown.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes that
     * instance if it is still alive and is not the new one.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but neither marks the process paused nor
     * clears mostCurrent.
     */
    public static boolean dontPause;
    

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this; 
        // First creation in the process: this builds the process-wide BA and sets the device scale
        // that BALayout uses for later sizing.
        if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "ir.zendatia.solitaire", "ir.zendatia.solitaire.trick01");
			processBA.loadHtSubs(this.getClass());
		    float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
		    BALayout.setDeviceScale(deviceScale);
		    
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// Only a stale instance is finished; the p != this check keeps the new activity from
			// finishing itself.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (trick01).");
				p.finish();
			}
		}
        // The process counts as paused until afterFirstLayout or a ResumeMessage clears the flag.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Android requires window features to be requested before setContentView, which is why
		// these steps come ahead of the layout below.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		
        // Drops the weak link to the previous activity BA; afterFirstLayout installs the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Cleared so that WaitForLayout polls for this instance rather than returning at once on a
		// flag left over from an earlier one.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl is handed to the starter helper; only when the call returns true is wl also posted
        // here, after 5 ms.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Re-posts itself every 5 ms until the layout has a non-zero width, then pins the layout
	 * params to the measured size and runs afterFirstLayout exactly once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pins the layout to the size it was given, so views added later are placed against a
			// fixed frame.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the activity BA and the wrapper, then raises the create and resume events. It returns
	 * early if another instance became current while layout was pending.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "ir.zendatia.solitaire", "ir.zendatia.solitaire.trick01");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering so the views that activity_create adds get ids from the
        // beginning.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "ir.zendatia.solitaire.trick01", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Globals must be raised before activity_create, because _globals allocates the arrays of
        // views and cards that activity_create indexes.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (trick01) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can change which instance is current, so the resume below is skipped if
		// this instance is no longer mostCurrent.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (trick01) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists only from API 11, so it is called through reflection to
        // rebuild the menu with items added during create.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}

	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when an activity_actionbarhomeclick sub exists, so
            // the home click is raised only to a sub that can receive it.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;		
		if (menuItems == null)
			return false;
		for (B4AMenuItem bi : menuItems) {
			android.view.MenuItem mi = menu.add(bi.title);
			if (bi.drawable != null)
				mi.setIcon(bi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bi.addToBar) {
				        // The setter is called through reflection and only on API 11 and later.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lower-cased with BA.cul, and a click raises <name>_click with the
			// item title as sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Selecting the home item raises activity_actionbarhomeclick and consumes the selection; every
    // other item goes to the default handling.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // Always returns true, so the menu is displayed whatever the hook does.
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // Raised only when the sub exists, and it carries the new focus state.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Binds one lower-cased event name to one menu item; raiseEventFromUI is given the item title
	 * as sender.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Class reference used as the module handle by CallSubDelayed and by ceffect._initialize
     * below.
     */
    public static Class<?> getObject() {
		return trick01.class;
	}
	/**
	 * Tri-state cache: null means not yet looked up, so subExists is asked only once per instance.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
    	if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
    		return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later, back is posted to the handler and reported as consumed at once;
			// the sub runs after onKeyDown has returned.
			if (keyCode == KeyCodes.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hke = new HandleKeyDelayed();
				hke.kc = keyCode;
				BA.handler.post(hke);
                return true;
			}
			else {
				// Other keys are handled synchronously, so the sub's result decides whether the
				// key is consumed.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;									
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A sub result of null or true consumes the key. A false result for back finishes the
		 * activity; for any other key, false is returned so the caller falls through to super.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
    	if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
    		return true;
		// The same cached lookup as for key presses, here for activity_keyup; a null or true
		// result consumes the key.
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so that later getIntent calls return the new one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A pause that comes before afterFirstLayout has no wrapper and raises nothing.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Any open message box is dismissed before the pause event is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (trick01) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (trick01) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Remembered only when the activity is not finishing, so the next onCreate can finish this
        // instance.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Cleared so that a destroyed activity is never finished again by a later onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event runs from the handler queue after onResume returns; ResumeMessage
        	// checks that this instance is still current at that time.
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
            trick01 current = mostCurrent;
			// Dropped if the instance that posted it is no longer current or has been collected.
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (trick01) Resume **");
		    if (current != mostCurrent)
		    	return;
		    processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    	
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The result goes to the BA first; the hook receives only the two codes and not the data
		// intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
		// Raises the "globals" event, which reaches _globals and allocates this screen's views and
		// arrays.
		processBA.raiseEvent2(null, true, "globals", false, (java.lang.Object[])null);
    }

public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    // permissions and grantResults are read at the same index, and each event carries the
    // permission name and whether its result equals PERMISSION_GRANTED.
    for (int i = 0;i < permissions.length;i++) {
        // One event is raised per permission.
        Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
    
}

/**
 * Invokes initializeProcessGlobals on the package's main class by reflection; any failure,
 * including a missing class, is rethrown as RuntimeException and stops creation.
 */
public static void initializeProcessGlobals() {
    try {
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}

public static String _appopenadunit = "";
/**
 * Current order of the 21 dealt cards, with values 1 to 52 as decoded by _drawimage; entry i is
 * shown on _cardbmp[i].
 */
public static short[] _cardvalue;
/**
 * Snapshot of _cardvalue taken in _btcol_click, so the regather can read the old order while it
 * writes the new one.
 */
public static short[] _cardvaluet;
/**
 * Column index 0 to 2 of the card being placed by _show_cards.
 */
public static short _colpos;
/**
 * Count of column picks in the current deal, from 0 to 3; it returns to 0 after the reveal or a
 * new deal.
 */
public static short _countgm;
/**
 * Scratch target coordinates shared by the dealing, pile and reveal code; each user sets them
 * before use.
 */
public static int _posx;
public static int _posy;
public Common __c = null;
public LabelWrapper _lbinstr = null;
/**
 * The three column buttons, whose tags 0 to 2 are read back in _btcol_click.
 */
public ButtonWrapper[] _btcol = null;
public ButtonWrapper _btnew = null;
public ButtonWrapper _btexit = null;
/**
 * One view per dealt card; view i always shows _cardvalue[i].
 */
public ImageViewWrapper[] _cardbmp = null;
public _cparms _cprm = null;
/**
 * The card sprite sheet; _drawimage cuts one card out of it per call.
 */
public CanvasWrapper.BitmapWrapper _bmp = null;
public ImageViewWrapper _ivback = null;
public adshelper _ads = null;
public AdViewWrapper _bannerad = null;
public AdViewWrapper.InterstitialAdWrapper _iad = null;
/**
 * Other modules, reached through mostCurrent; main supplies the market, country, scale and ad
 * flags, and utils supplies sound and drawable helpers.
 */
public main _main = null;
public utils _utils = null;
public solitaire _solitaire = null;
public http _http = null;
public SolitaireActivity _solitaireactivity = null;
public starter _starter = null;
public httputils2service _httputils2service = null;

/**
 * Handles only back and home. Both show a two-button exit dialog and return true when the negative
 * button is chosen, which keeps the activity open.
 */
public static boolean _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK || _keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_HOME) { 
mostCurrent._utils._soundplay(mostCurrent.activityBA,(short)(2));
// the key is consumed (activity stays open) when the user answers "No"
if ((mostCurrent._main._marketrelease).equals("Google")) { 
if (mostCurrent._main._countryiran==1) { 
return (anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("\u0622\u06cc\u0627 \u0645\u06cc \u062e\u0648\u0627\u0647\u06cc\u062f \u062e\u0627\u0631\u062c \u0634\u0648\u06cc\u062f\u061f"),BA.ObjectToCharSequence(""),"\u0628\u0644\u0647","","\u062e\u06cc\u0631",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE);
 }else {
return (anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Do you want to leave?"),BA.ObjectToCharSequence(""),"Yes","","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE);
 }}else {
return (anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("\u0622\u06cc\u0627 \u0645\u06cc \u062e\u0648\u0627\u0647\u06cc\u062f \u062e\u0627\u0631\u062c \u0634\u0648\u06cc\u062f\u061f"),BA.ObjectToCharSequence(""),"\u0628\u0644\u0647","","\u062e\u06cc\u0631",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE);
 }
 }
// Any other key returns false, so HandleKeyDelayed passes it on to the default key handling.
return false;
}
/**
 * Loads layout L1, optionally starts ads, then adds the background, instruction label, three
 * column buttons, exit and new buttons, and 21 card views, and finally deals.
 */
public static String  _activity_create(boolean _firstTime) throws Exception{
float _f = 0f;
float _f2 = 0f;
int _i = 0;
mostCurrent._activity.LoadLayout("L1",mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.LogImpl("71638402","advertisment is    :"+BA.NumberToString(mostCurrent._main._addisplay),0);
// Every value from 1 to 4 leads to _admob, whichever market branch runs; any other value leaves
// the screen without ads.
if (mostCurrent._main._addisplay==1) { 
_admob();
 }else {
if (mostCurrent._main._addisplay==2) { 
_admob();
 }else {
if (mostCurrent._main._addisplay==3) { 
_admob();
 }else {
if (mostCurrent._main._addisplay==4) { 
if ((mostCurrent._main._marketrelease).equals("Google")) { 
_admob();
 }else {
_admob();
 };
 }}}};
mostCurrent._ivback.Initialize(mostCurrent.activityBA,"");
mostCurrent._ivback.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._ivback.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"bkg.png").getObject()));
// Background size in scaled units; for example, with devicescale 2 and scalex 1 this gives 480 by
// 400 pixels.
_f = (float) (_dipx((float) (240)));
_f2 = (float) (_dipx((float) (200)));
// background centred on the screen
mostCurrent._activity.AddView((android.view.View)(mostCurrent._ivback.getObject()),(int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_f)/(double)2),(int) ((anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_f2)/(double)2),(int) (_f),(int) (_f2));
mostCurrent._lbinstr.Initialize(mostCurrent.activityBA,"");
mostCurrent._lbinstr.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
mostCurrent._lbinstr.setTextSize((float) (14*mostCurrent._main._fontscale));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lbinstr.getObject()),(int) (_dipx((float) (10))),(int) (_dipy((float) (50))),(int) (_dipx((float) (300))),(int) (_dipy((float) (35))));
{
// Three iterations, i = 0 to 2 inclusive, one for each column button, all sharing the btCol event.
final int step38 = 1;
final int limit38 = (int) (2);
_i = (int) (0) ;
for (;(step38 > 0 && _i <= limit38) || (step38 < 0 && _i >= limit38) ;_i = ((int)(0 + _i + step38))  ) {
mostCurrent._btcol[_i].Initialize(mostCurrent.activityBA,"btCol");
mostCurrent._btcol[_i].SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btcol.png").getObject()));
// The tag holds the column index, which _btcol_click turns into a choice from 1 to 3.
mostCurrent._btcol[_i].setTag((Object)(_i));
if ((mostCurrent._main._marketrelease).equals("Google")) { 
if (mostCurrent._main._countryiran==1) { 
mostCurrent._btcol[_i].setText(BA.ObjectToCharSequence("\u0633\u062a\u0648\u0646"+BA.NumberToString((_i+1))));
 }else {
mostCurrent._btcol[_i].setText(BA.ObjectToCharSequence("Column"+BA.NumberToString((_i+1))));
 };
 }else {
mostCurrent._btcol[_i].setText(BA.ObjectToCharSequence("\u0633\u062a\u0648\u0646"+BA.NumberToString((_i+1))));
 };
mostCurrent._btcol[_i].setTextSize((float) (12*mostCurrent._main._fontscale));
mostCurrent._btcol[_i].setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
// Left edges at 20, 120 and 220 scaled units, each 80 wide, in one row 85 units down.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btcol[_i].getObject()),(int) (_dipx((float) (20+_i*100))),(int) (_dipy((float) (85))),(int) (_dipx((float) (80))),(int) (_dipy((float) (35))));
 }
};
mostCurrent._btexit.Initialize(mostCurrent.activityBA,"btExit");
// The exit button uses 16%x for both width and height, so it is square, based on the screen width.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btexit.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (4),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (88),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (16),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (16),mostCurrent.activityBA));
mostCurrent._utils._buttonsetstatelistdrawable(mostCurrent.activityBA,mostCurrent._btexit,"Exit.png","ExitPr.png","ExitDb.png");
mostCurrent._btnew.Initialize(mostCurrent.activityBA,"btNew");
// The new button shares the exit button's top and size, placed at 24%x.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btnew.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (24),mostCurrent.activityBA),mostCurrent._btexit.getTop(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (16),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (16),mostCurrent.activityBA));
mostCurrent._utils._buttonsetstatelistdrawable(mostCurrent.activityBA,mostCurrent._btnew,"New.png","NewPr.png","NewDb.png");
// size of one card in the sprite sheet and on screen
mostCurrent._cprm.WdtSrc = (int) (71);
mostCurrent._cprm.HgtSrc = (int) (96);
// The sheet cell is 71 by 96; dividing by 1.5 gives 47.33 by 64 before _dipx scaling.
mostCurrent._cprm.WdtDest = (int) (_dipx((float) (mostCurrent._cprm.WdtSrc/(double)1.5)));
mostCurrent._cprm.HgtDest = (int) (_dipx((float) (mostCurrent._cprm.HgtSrc/(double)1.5)));
mostCurrent._bmp.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Cards01.png");
{
final int step75 = 1;
final int limit75 = (int) (20);
_i = (int) (0) ;
// All 21 views start at the top-left corner; _show_cards animates them into place later.
for (;(step75 > 0 && _i <= limit75) || (step75 < 0 && _i >= limit75) ;_i = ((int)(0 + _i + step75))  ) {
mostCurrent._cardbmp[_i].Initialize(mostCurrent.activityBA,"");
mostCurrent._cardbmp[_i].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._cardbmp[_i].getObject()),(int) (0),(int) (0),(int) (mostCurrent._cprm.WdtDest),(int) (mostCurrent._cprm.HgtDest));
 }
};
// A fresh activity starts with no picks counted before the first deal.
_countgm = (short) (0);
_initialize_cards();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Initializes the ads helper with processBA, then starts the consent sequence, which loads the ads
 * when it finishes.
 */
public static String  _admob() throws Exception{
mostCurrent._ads._initialize(processBA);
_checkconsentandaddads();
return "";
}
public static String  _bannerad_adclosed() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("79175041","BannerAd_AdClosed",0);
return "";
}
public static String  _bannerad_adopened() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("79240577","BannerAd_AdOpened",0);
return "";
}
/**
 * On failure the banner is asked to load again if it is initialized, with no limit on retries.
 */
public static String  _bannerad_failedtoreceivead(String _errorcode) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("79109505","BannerAd_FailedToReceiveAd ErrorCode="+_errorcode,0);
if (mostCurrent._bannerad.IsInitialized()) { 
mostCurrent._bannerad.LoadAd();};
return "";
}
/**
 * Called when a banner arrives; it animates both buttons up to 83%y over 500 ms so they clear the
 * banner at the bottom.
 */
public static String  _bannerad_receivead() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("79043969","BannerAd_ReceiveAd",anywheresoftware.b4a.keywords.Common.Colors.Blue);
// move the buttons up to make room for the banner
mostCurrent._btexit.SetLayoutAnimated((int) (500),mostCurrent._btexit.getLeft(),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (83),mostCurrent.activityBA),mostCurrent._btexit.getWidth(),mostCurrent._btexit.getHeight());
// The new button is given the exit button's width and height, which activity_create made equal.
mostCurrent._btnew.SetLayoutAnimated((int) (500),mostCurrent._btnew.getLeft(),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (83),mostCurrent.activityBA),mostCurrent._btexit.getWidth(),mostCurrent._btexit.getHeight());
return "";
}
public static String  _banneradfixedsize_adclosed() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("79437185","BannerAdFixedSize_AdClosed",0);
return "";
}
public static String  _banneradfixedsize_adopened() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("79502721","BannerAdFixedSize_AdOpened",0);
return "";
}
public static String  _banneradfixedsize_failedtoreceivead(String _errorcode) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("79371649","BannerAdFixedSize_FailedToReceiveAd ErrorCode="+_errorcode,0);
return "";
}
public static String  _banneradfixedsize_receivead() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("79306113","BannerAdFixedSize_ReceiveAd",0);
return "";
}
/**
 * Handles one column pick. It snapshots the order, updates the prompt, regathers the three columns
 * with the picked one second, and repaints every view. On picks 1 and 2 it stacks the cards and
 * redeals; on pick 3 it gathers them and reveals the card.
 */
public static String  _btcol_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _b = null;
short _k = 0;
int _i = 0;
int _col1start = 0;
int _col1stop = 0;
int _col2start = 0;
int _col2stop = 0;
int _col3start = 0;
int _col3stop = 0;
int _j = 0;
ir.zendatia.solitaire.ceffect _c = null;
mostCurrent._utils._soundplay(mostCurrent.activityBA,(short)(1));
_b = new anywheresoftware.b4a.objects.ButtonWrapper();
// The pressed button is found from the event sender, so all three buttons share this sub.
_b = (anywheresoftware.b4a.objects.ButtonWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_b, (android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
// Tag 0 to 2 becomes _k 1 to 3; for example, the middle button has tag 1, so _k is 2.
_k = (short) ((double)(BA.ObjectToNumber(_b.getTag()))+1);
{
final int step4 = 1;
final int limit4 = (int) (20);
_i = (int) (0) ;
for (;(step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4) ;_i = ((int)(0 + _i + step4))  ) {
// The regather below writes into _cardvalue while reading the old order, so it must read from this
// copy.
_cardvaluet[_i] = _cardvalue[_i];
 }
};
_countgm = (short) (_countgm+1);
// switchObjectToInt returns the position of the matching option, so a count of 1 selects case 0, 2
// selects case 1 and 3 selects case 2.
switch (BA.switchObjectToInt(_countgm,(short) (1),(short) (2),(short) (3))) {
case 0: {
if ((mostCurrent._main._marketrelease).equals("Google")) { 
if (mostCurrent._main._countryiran==1) { 
mostCurrent._lbinstr.setText(BA.ObjectToCharSequence("\u06a9\u0627\u0631\u062a \u0634\u0645\u0627 \u062f\u0631 \u06a9\u062f\u0627\u0645 \u0633\u062a\u0648\u0646 \u0627\u0633\u062a\u061f "));
 }else {
mostCurrent._lbinstr.setText(BA.ObjectToCharSequence("Which column is your card? "));
 };
 }else {
mostCurrent._lbinstr.setText(BA.ObjectToCharSequence("\u06a9\u0627\u0631\u062a \u0634\u0645\u0627 \u062f\u0631 \u06a9\u062f\u0627\u0645 \u0633\u062a\u0648\u0646 \u0627\u0633\u062a\u061f "));
 };
 break; }
case 1: {
if ((mostCurrent._main._marketrelease).equals("Google")) { 
if (mostCurrent._main._countryiran==1) { 
mostCurrent._lbinstr.setText(BA.ObjectToCharSequence("\u0645\u0631\u062a\u0628\u0647 \u0622\u062e\u0631... \u06a9\u0627\u0631\u062a \u0634\u0645\u0627 \u062f\u0631 \u06a9\u062f\u0627\u0645 \u0633\u062a\u0648\u0646 \u0627\u0633\u062a\u061f"));
 }else {
mostCurrent._lbinstr.setText(BA.ObjectToCharSequence("Last Grade ... Which Column is your card?"));
 };
 }else {
mostCurrent._lbinstr.setText(BA.ObjectToCharSequence("\u0645\u0631\u062a\u0628\u0647 \u0622\u062e\u0631... \u06a9\u0627\u0631\u062a \u0634\u0645\u0627 \u062f\u0631 \u06a9\u062f\u0627\u0645 \u0633\u062a\u0648\u0646 \u0627\u0633\u062a\u061f"));
 };
 break; }
case 2: {
mostCurrent._lbinstr.setText(BA.ObjectToCharSequence(""));
 break; }
}
;
// gather the three columns again, the chosen column goes in the middle
switch (BA.switchObjectToInt(_k,(short) (1),(short) (2),(short) (3))) {
// Columns hold view indices i with i%3 equal to 0, 1 or 2. Picking the first column (k=1) gathers
// 1..19, then 0..18, then 2..20, which puts the picked column in slots 7 to 13.
case 0: {
_col1start = (int) (1);
_col1stop = (int) (19);
_col2start = (int) (0);
_col2stop = (int) (18);
_col3start = (int) (2);
_col3stop = (int) (20);
 break; }
case 1: {
_col1start = (int) (0);
_col1stop = (int) (18);
_col2start = (int) (1);
_col2stop = (int) (19);
_col3start = (int) (2);
_col3stop = (int) (20);
 break; }
case 2: {
_col1start = (int) (1);
_col1stop = (int) (19);
_col2start = (int) (2);
_col2stop = (int) (20);
_col3start = (int) (0);
_col3stop = (int) (18);
 break; }
}
;
// Starts at -1 because _j is incremented before each write, so the three loops fill slots 0 to 20.
_j = (int) (-1);
{
// Each loop steps by 3 from its start to its stop, for example 1, 4, …, 19, and so copies exactly
// 7 cards.
final int step85 = 3;
final int limit85 = _col1stop;
_i = _col1start ;
for (;(step85 > 0 && _i <= limit85) || (step85 < 0 && _i >= limit85) ;_i = ((int)(0 + _i + step85))  ) {
_j = (int) (_j+1);
_cardvalue[_j] = _cardvaluet[_i];
 }
};
{
final int step89 = 3;
final int limit89 = _col2stop;
_i = _col2start ;
for (;(step89 > 0 && _i <= limit89) || (step89 < 0 && _i >= limit89) ;_i = ((int)(0 + _i + step89))  ) {
_j = (int) (_j+1);
_cardvalue[_j] = _cardvaluet[_i];
 }
};
{
final int step93 = 3;
final int limit93 = _col3stop;
_i = _col3start ;
for (;(step93 > 0 && _i <= limit93) || (step93 < 0 && _i >= limit93) ;_i = ((int)(0 + _i + step93))  ) {
_j = (int) (_j+1);
_cardvalue[_j] = _cardvaluet[_i];
 }
};
{
final int step98 = 1;
final int limit98 = (int) (20);
_i = (int) (0) ;
for (;(step98 > 0 && _i <= limit98) || (step98 < 0 && _i >= limit98) ;_i = ((int)(0 + _i + step98))  ) {
// Repaints every view from the new order before the views are moved.
mostCurrent._cardbmp[_i].setBitmap((android.graphics.Bitmap)(_drawimage(_cardvalue[_i]).getObject()));
 }
};
// On the third pick the reveal runs: buttons are locked, all cards fly to one point, and the card
// in the middle slot is shown.
if (_countgm==3) { 
{
final int step101 = 1;
final int limit101 = (int) (2);
_k = (short) (0) ;
for (;(step101 > 0 && _k <= limit101) || (step101 < 0 && _k >= limit101) ;_k = (short)(0 + _k + step101)) {
mostCurrent._btcol[_k].setEnabled(false);
 }
};
mostCurrent._btnew.setEnabled(false);
mostCurrent._btexit.setEnabled(false);
// The pick count restarts here, so a following press on a column button would begin a new set of
// three picks.
_countgm = (short) (0);
_posx = (int) (0);
_posy = (int) (0);
// The gathering point lies 30 scaled units below the middle column button, with a card centred
// under it.
_posy = (int) (mostCurrent._btcol[(int) (1)].getTop()+mostCurrent._btcol[(int) (1)].getHeight()+_dipy((float) (30)));
_posx = (int) (mostCurrent._btcol[(int) (1)].getLeft()+(mostCurrent._btcol[(int) (1)].getWidth()-mostCurrent._cprm.WdtDest)/(double)2);
{
final int step110 = 1;
final int limit110 = (int) (20);
_i = (int) (0) ;
for (;(step110 > 0 && _i <= limit110) || (step110 < 0 && _i >= limit110) ;_i = ((int)(0 + _i + step110))  ) {
// Value 55 gives column 55%13 = 3 and row (55-3)/13 = 4, a sheet cell below the rows that values 1
// to 52 use.
mostCurrent._cardbmp[_i].setBitmap((android.graphics.Bitmap)(_drawimage((short) (55)).getObject()));
// Each card is animated to the same point, and its duration follows its own distance.
_dspeed((short) (_i),_posx,_posy);
 }
};
if ((mostCurrent._main._marketrelease).equals("Google")) { 
if (mostCurrent._main._countryiran==1) { 
mostCurrent._lbinstr.setText(BA.ObjectToCharSequence("\u06a9\u0627\u0631\u062a \u0634\u0645\u0627:"));
 }else {
mostCurrent._lbinstr.setText(BA.ObjectToCharSequence("Your Card is :"));
 };
 }else {
mostCurrent._lbinstr.setText(BA.ObjectToCharSequence("\u06a9\u0627\u0631\u062a \u0634\u0645\u0627:"));
 };
// ceffect receives this module, the gathering point and all card views; the buttons stay disabled
// until something calls _enablebuttons.
_c = new ir.zendatia.solitaire.ceffect();
_c._initialize(mostCurrent.activityBA,trick01.getObject(),_posx,_posy,mostCurrent._cardbmp);
// after three rounds the chosen card is the middle one
mostCurrent._cardbmp[(int) (20)].setBitmap((android.graphics.Bitmap)(_drawimage(_cardvalue[(int) (10)]).getObject()));
 }else {
// The same pile point as in _initialize_cards: under the third button, 3.2 card heights (8 × 0.4)
// below its bottom plus 10 units.
_posy = (int) (mostCurrent._btcol[(int) (2)].getTop()+mostCurrent._btcol[(int) (2)].getHeight()+_dipy((float) (10))+mostCurrent._cprm.HgtDest*8*0.4);
_posx = (int) (mostCurrent._btcol[(int) (2)].getLeft()+(mostCurrent._btcol[(int) (2)].getWidth()-mostCurrent._cprm.WdtDest)/(double)2);
{
final int step120 = 1;
final int limit120 = (int) (2);
_i = (int) (0) ;
for (;(step120 > 0 && _i <= limit120) || (step120 < 0 && _i >= limit120) ;_i = ((int)(0 + _i + step120))  ) {
// Picks are blocked while the cards are redealt; _show_cards enables the buttons again.
mostCurrent._btcol[_i].setEnabled(false);
 }
};
{
final int step122 = -1;
final int limit122 = (int) (0);
_i = (int) (20) ;
for (;(step122 > 0 && _i <= limit122) || (step122 < 0 && _i >= limit122) ;_i = ((int)(0 + _i + step122))  ) {
// The cards jump to the pile without animation, so the redeal in _show_cards starts from one
// point.
mostCurrent._cardbmp[_i].setLeft(_posx);
mostCurrent._cardbmp[_i].setTop(_posy);
 }
};
_posy = (int) (mostCurrent._btcol[(int) (0)].getTop()+mostCurrent._btcol[(int) (0)].getHeight()+_dipy((float) (10)));
// CallSubDelayed queues Show_Cards to run after this event sub returns, once the stacked positions
// are in place.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,trick01.getObject(),"Show_Cards");
 };
return "";
}
/**
 * Calls utils._soundplay with argument 1, then finishes the activity.
 */
public static String  _btexit_click() throws Exception{
mostCurrent._utils._soundplay(mostCurrent.activityBA,(short)(1));
mostCurrent._activity.Finish();
return "";
}
public static String  _btnew_click() throws Exception{
mostCurrent._utils._soundplay(mostCurrent.activityBA,(short)(1));
// Clearing the pick count before dealing means a new deal always starts at the first pick.
_countgm = (short) (0);
_initialize_cards();
return "";
}
/**
 * Starts the consent state machine; it runs until its first WaitFor and continues when each
 * awaited event arrives.
 */
public static void  _checkconsentandaddads() throws Exception{
ResumableSub_CheckConsentAndAddAds rsub = new ResumableSub_CheckConsentAndAddAds(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_CheckConsentAndAddAds extends BA.ResumableSub {
public ResumableSub_CheckConsentAndAddAds(ir.zendatia.solitaire.trick01 parent) {
this.parent = parent;
}
ir.zendatia.solitaire.trick01 parent;
anywheresoftware.b4a.admobwrapper.AdViewWrapper.MobileAdsWrapper _m = null;
boolean _success = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each WaitFor sets the next state and returns; when the awaited event fires, resume runs
    // again from that state. The path goes from init (0, 8) to a consent check (1), an optional
    // request (3, 9), an optional form (4, 6, 10) and finally loading the ads (7).
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_m = new anywheresoftware.b4a.admobwrapper.AdViewWrapper.MobileAdsWrapper();
// Waits for mobileads_ready, the event of the MobileAds initialization.
anywheresoftware.b4a.keywords.Common.WaitFor("mobileads_ready", trick01.processBA, this, (Object)(_m.Initialize(trick01.processBA)));
this.state = 8;
return;
case 8:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("78912899","After MobileAds_Ready",anywheresoftware.b4a.keywords.Common.Colors.Magenta);
break;

case 1:
this.state = 4;
// Consent information is requested only while the status is "UNKNOWN"; otherwise the sequence goes
// straight to the form check.
if (trick01.mostCurrent._ads._getconsentstatus().equals("UNKNOWN")) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", trick01.processBA, this, trick01.mostCurrent._ads._requestconsentinformation(false));
this.state = 9;
return;
case 9:
this.state = 4;
// The awaited "complete" event passes its success flag as the first result element.
_success = (Boolean) result[0];
break;

case 4:
this.state = 7;
// The form is shown only when consent is "REQUIRED" and a form is available.
if (trick01.mostCurrent._ads._getconsentstatus().equals("REQUIRED") && trick01.mostCurrent._ads._getconsentformavailable()) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", trick01.processBA, this, trick01.mostCurrent._ads._showconsentform());
this.state = 10;
return;
case 10:
this.state = 7;
_success = (Boolean) result[0];
break;

case 7:
// Ads are loaded whatever the consent outcome; state -1 ends the sub on the next loop pass.
this.state = -1;
anywheresoftware.b4a.keywords.Common.LogImpl("78912918","Consent: "+trick01.mostCurrent._ads._getconsentstatus(),0);
_loadadmobads();
break;

            }
        }
    }
}
/**
 * Scales a design value by the device scale and main's x factor; for example, 80 with devicescale
 * 1.5 and scalex 1 gives 120.
 */
public static float  _dipx(float _s) throws Exception{
return (float) (_s*mostCurrent._main._devicescale*mostCurrent._main._scalex);
}
public static float  _dipy(float _s) throws Exception{
return (float) (_s*mostCurrent._main._devicescale*mostCurrent._main._scaley);
}
/**
 * Builds a new bitmap of the on-screen card size and copies one cell of the sheet into it. The
 * column comes from the rank and the row from (value - rank) / 13.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _drawimage(short _numberp) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper _b2r = null;
int _wdt = 0;
int _hgt = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _res = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _src = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _dest = null;
short _number = 0;
int _figure = 0;
int _color = 0;
_b2r = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_res = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_wdt = mostCurrent._cprm.WdtDest;
_hgt = mostCurrent._cprm.HgtDest;
_res.InitializeMutable(_wdt,_hgt);
_b2r.Initialize2((android.graphics.Bitmap)(_res.getObject()));
mostCurrent._utils._setantialias(mostCurrent.activityBA,_b2r,mostCurrent._utils._filter_bitmap_flag);
_src = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_dest = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_number = (short) (0);
// card value 1..52: column in the sheet is the rank, row is the suit
_number = (short) (_numberp%13);
// A remainder of 0 means rank 13; for example, 26 gives 26%13 = 0, so rank 13 and column offset 71
// × 12 = 852.
if (_number==0) { 
_number = (short) (13);};
_figure = (int) (mostCurrent._cprm.WdtSrc*(_number-1));
// Example: 26 gives (26 - 13) / 13 = 1, so row 1 starts at y = 96. Values 1 to 52 fall in rows 0
// to 3.
_number = (short) ((_numberp-_number)/(double)13);
_color = (int) (_number*(mostCurrent._cprm.HgtSrc));
// Source rectangle of one cell; for value 27 it is (0, 192, 71, 288). It is scaled into the full
// destination bitmap.
_src.Initialize((int) (_figure),(int) (_color),(int) (_figure+mostCurrent._cprm.WdtSrc),(int) (_color+mostCurrent._cprm.HgtSrc));
_dest.Initialize((int) (0),(int) (0),_wdt,_hgt);
_b2r.DrawBitmap((android.graphics.Bitmap)(mostCurrent._bmp.getObject()),(android.graphics.Rect)(_src.getObject()),(android.graphics.Rect)(_dest.getObject()));
return _res;
}
public static String  _dspeed(short _num,int _xd,int _yd) throws Exception{
int _fleft = 0;
int _ftop = 0;
int _x = 0;
int _y = 0;
int _speedt = 0;
_fleft = mostCurrent._cardbmp[(int) (_num)].getLeft();
_ftop = mostCurrent._cardbmp[(int) (_num)].getTop();
_x = (int) (anywheresoftware.b4a.keywords.Common.Abs(_xd-_fleft));
_y = (int) (anywheresoftware.b4a.keywords.Common.Abs(_yd-_ftop));
// animation time grows with the distance to travel
_speedt = (int) (anywheresoftware.b4a.keywords.Common.Sqrt(anywheresoftware.b4a.keywords.Common.Power(_x,2)+anywheresoftware.b4a.keywords.Common.Power(_y,2))*2);
// Duration is twice the pixel distance in ms; for example, dx 300 and dy 400 give a distance of
// 500 and a 1000 ms move.
mostCurrent._cardbmp[(int) (_num)].SetLayoutAnimated(_speedt,_xd,_yd,mostCurrent._cprm.WdtDest,mostCurrent._cprm.HgtDest);
return "";
}
/**
 * Re-enables only the new and exit buttons; the column buttons stay as they are.
 */
public static String  _enablebuttons() throws Exception{
mostCurrent._btnew.setEnabled(true);
mostCurrent._btexit.setEnabled(true);
return "";
}
/**
 * Allocates this instance's views and arrays: 3 column buttons and 21 card views, each with a new
 * wrapper, and 21-entry card arrays. It also resets the counters.
 */
public static String  _globals() throws Exception{
mostCurrent._lbinstr = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btcol = new anywheresoftware.b4a.objects.ButtonWrapper[(int) (3)];
{
int d0 = mostCurrent._btcol.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._btcol[i0] = new anywheresoftware.b4a.objects.ButtonWrapper();
}
}
;
mostCurrent._btnew = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btexit = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._cardbmp = new anywheresoftware.b4a.objects.ImageViewWrapper[(int) (21)];
{
int d0 = mostCurrent._cardbmp.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._cardbmp[i0] = new anywheresoftware.b4a.objects.ImageViewWrapper();
}
}
;
// The static card arrays are re-allocated on every activity creation, so the previous deal's order
// is not kept.
_cardvalue = new short[(int) (21)];
;
_cardvaluet = new short[(int) (21)];
;
mostCurrent._cprm = new ir.zendatia.solitaire.trick01._cparms();
mostCurrent._bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_countgm = (short) (0);
_posx = (int) (0);
_posy = (int) (0);
_colpos = (short) (0);
mostCurrent._ivback = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._ads = new ir.zendatia.solitaire.adshelper();
mostCurrent._bannerad = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
mostCurrent._iad = new anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper();
_appopenadunit = "YOUR_APP_OPEN_AD_UNIT_ID";
return "";
}
public static String  _iad_adclosed() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("72883585","Closed",0);
return "";
}
public static String  _iad_adopened() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("73080193","Opened",0);
return "";
}
/**
 * As with the banner, a failed interstitial is reloaded if initialized, with no retry limit.
 */
public static String  _iad_failedtoreceivead(String _error) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("73014657","FailedToReceive IAd: "+_error,0);
if (mostCurrent._iad.IsInitialized()) { 
mostCurrent._iad.LoadAd(mostCurrent.activityBA);};
return "";
}
public static String  _iad_receivead() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("72949121","IAd received. Now wait for the right moment to show the ad.",anywheresoftware.b4a.keywords.Common.Colors.Red);
if (mostCurrent._iad.getReady()) { 
// A ready interstitial is shown at once only when main._countryiran is 1 or main._totalopengame is
// above 2.
if (mostCurrent._main._countryiran==1 || mostCurrent._main._totalopengame>2) { 
mostCurrent._iad.Show(mostCurrent.activityBA);
 }
 }
return "";
}
/**
 * Sets the prompt, draws 21 distinct cards from 52, paints each view, and locks the column
 * buttons. The actual deal then happens in the queued Show_Cards.
 */
public static String  _initialize_cards() throws Exception{
short[] _cc = null;
int _i = 0;
int _j = 0;
short _cel = 0;
short _cie = 0;
if ((mostCurrent._main._marketrelease).equals("Google")) { 
if (mostCurrent._main._countryiran==1) { 
mostCurrent._lbinstr.setText(BA.ObjectToCharSequence("\u06cc\u06a9 \u06a9\u0627\u0631\u062a \u0631\u0627 \u0628\u0647 \u062e\u0627\u0637\u0631 \u0628\u0633\u067e\u0627\u0631\u06cc\u062f\u060c \u0633\u067e\u0633 \u062f\u06a9\u0645\u0647 \u0633\u062a\u0648\u0646\u06cc \u06a9\u0647 \u06a9\u0627\u0631\u062a \u0634\u0645\u0627 \u062f\u0631 \u0627\u0646 \u0627\u0633\u062a  \u0631\u0627 \u0641\u0634\u0627\u0631 \u062f\u0647\u06cc\u062f"));
 }else {
mostCurrent._lbinstr.setText(BA.ObjectToCharSequence("Remember a card, then press the column button on which your card is in"));
 };
 }else {
mostCurrent._lbinstr.setText(BA.ObjectToCharSequence("\u06cc\u06a9 \u06a9\u0627\u0631\u062a \u0631\u0627 \u0628\u0647 \u062e\u0627\u0637\u0631 \u0628\u0633\u067e\u0627\u0631\u06cc\u062f\u060c \u0633\u067e\u0633 \u062f\u06a9\u0645\u0647 \u0633\u062a\u0648\u0646\u06cc \u06a9\u0647 \u06a9\u0627\u0631\u062a \u0634\u0645\u0627 \u062f\u0631 \u0627\u0646 \u0627\u0633\u062a  \u0631\u0627 \u0641\u0634\u0627\u0631 \u062f\u0647\u06cc\u062f"));
 };
// Pool of all 52 card values, 1 to 52, in order.
_cc = new short[(int) (52)];
;
{
final int step4 = 1;
final int limit4 = (int) (51);
_i = (int) (0) ;
for (;(step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4) ;_i = ((int)(0 + _i + step4))  ) {
_cc[_i] = (short) (_i+1);
 }
};
// _j is the count of cards still in the pool; it drops by one for each card drawn.
_j = (int) (52);
{
final int step8 = 1;
final int limit8 = (int) (20);
_i = (int) (0) ;
for (;(step8 > 0 && _i <= limit8) || (step8 < 0 && _i >= limit8) ;_i = ((int)(0 + _i + step8))  ) {
// draw a random card from the remaining pool
_cel = (short) (anywheresoftware.b4a.keywords.Common.Rnd((int) (0),_j));
// Rnd(0, _j) gives an index below _j, so only cards still in the pool can be picked.
_cardvalue[_i] = _cc[_cel];
// shrink the pool and swap the drawn card to its end so it is not drawn again
_j = (int) (_j-1);
// Example: with _j now 51 and _cel 10, cc[10] and cc[51] are swapped, and the drawn value sits
// beyond the pool.
_cie = _cc[_cel];
_cc[_cel] = _cc[_j];
_cc[_j] = _cie;
mostCurrent._cardbmp[_i].setBitmap((android.graphics.Bitmap)(_drawimage(_cardvalue[_i]).getObject()));
 }
};
// All cards are laid on the pile point before the queued deal animates them out.
_posy = (int) (mostCurrent._btcol[(int) (2)].getTop()+mostCurrent._btcol[(int) (2)].getHeight()+_dipy((float) (10))+mostCurrent._cprm.HgtDest*8*0.4);
_posx = (int) (mostCurrent._btcol[(int) (2)].getLeft()+(mostCurrent._btcol[(int) (2)].getWidth()-mostCurrent._cprm.WdtDest)/(double)2);
{
final int step15 = 1;
final int limit15 = (int) (2);
_i = (int) (0) ;
for (;(step15 > 0 && _i <= limit15) || (step15 < 0 && _i >= limit15) ;_i = ((int)(0 + _i + step15))  ) {
mostCurrent._btcol[_i].setEnabled(false);
 }
};
// New and exit stay usable during the deal; the column buttons wait for _show_cards.
mostCurrent._btexit.setEnabled(true);
mostCurrent._btnew.setEnabled(true);
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,trick01.getObject(),"Show_Cards");
return "";
}
/**
 * Sizes the banner from the helper's map (keys native, width and height), places it on the bottom
 * edge, loads it, then loads the interstitial and a rewarded ad.
 */
public static String  _loadadmobads() throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
_m = new anywheresoftware.b4a.objects.collections.Map();
_m = mostCurrent._ads._getadaptiveadsize();
// Events of this banner are raised with the BannerAd prefix, which the _bannerad_ subs above
// receive.
mostCurrent._bannerad.Initialize2(mostCurrent.activityBA,"BannerAd","YOUR_BANNER_AD_UNIT_ID",_m.Get((Object)("native")));
// banner at the bottom of the screen
mostCurrent._activity.AddView((android.view.View)(mostCurrent._bannerad.getObject()),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-(double)(BA.ObjectToNumber(_m.Get((Object)("height"))))),(int) (BA.ObjectToNumber(_m.Get((Object)("width")))),(int) (BA.ObjectToNumber(_m.Get((Object)("height")))));
mostCurrent._bannerad.LoadAd();
mostCurrent._iad.Initialize(mostCurrent.activityBA,"iad","YOUR_INTERSTITIAL_AD_UNIT_ID");
mostCurrent._iad.LoadAd(mostCurrent.activityBA);
// Rewarded-ad events for this module use the RewardAd prefix.
mostCurrent._ads._fetchrewardedvideoad("YOUR_REWARDED_AD_UNIT_ID",trick01.getObject(),"RewardAd");
return "";
}
/**
 * Named after the events the consent sub waits for; the resumable sub receives the results itself,
 * so these bodies stay empty.
 */
public static void  _complete(boolean _success) throws Exception{
}
public static void  _mobileads_ready() throws Exception{
}
public static String  _openad_failedtoreceivead(String _errorcode) throws Exception{
return "";
}
public static String  _openad_receivead() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("79568257","OpenAd_ReceiveAd",anywheresoftware.b4a.keywords.Common.Colors.Green);
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _rewardad_failedtoreceivead(String _errorcode) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("79764865","RewardAd_FailedToReceiveAd ErrorCode="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_errorcode)),anywheresoftware.b4a.keywords.Common.Colors.Green);
return "";
}
public static String  _rewardad_receivead() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("79699329","RewardAd_ReceiveAd",anywheresoftware.b4a.keywords.Common.Colors.Green);
return "";
}
/**
 * Reads the amount and type from the native reward item through JavaObject calls and only logs
 * them.
 */
public static String  _rewardad_rewarded(Object _rewarditem) throws Exception{
JavaObject _ji = null;
int _amount = 0;
String _type2 = "";
anywheresoftware.b4a.keywords.Common.LogImpl("79830401","RewardAd_Rewarded",anywheresoftware.b4a.keywords.Common.Colors.Green);
_ji = new JavaObject();
_ji = (JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _rewarditem);
_amount = (int) (BA.ObjectToNumber(_ji.RunMethod("getAmount",(Object[]) anywheresoftware.b4a.keywords.Common.Null)));
_type2 = BA.ObjectToString(_ji.RunMethod("getType",(Object[]) anywheresoftware.b4a.keywords.Common.Null));
anywheresoftware.b4a.keywords.Common.LogImpl("79830405","Rewarded: "+BA.NumberToString(_amount)+" -> "+_type2,0);
return "";
}
public static String  _rewardedinterstitialad_failedtoreceivead(String _errorcode) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("79961473","RewardedInterstitialAd_FailedToReceiveAd ErrorCode="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_errorcode)),anywheresoftware.b4a.keywords.Common.Colors.Green);
return "";
}
public static String  _rewardedinterstitialad_receivead() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("79895937","RewardInterstitialAd_ReceiveAd",anywheresoftware.b4a.keywords.Common.Colors.Green);
return "";
}
public static String  _rewardedinterstitialad_rewarded(Object _rewarditem) throws Exception{
JavaObject _ji = null;
int _amount = 0;
String _type2 = "";
anywheresoftware.b4a.keywords.Common.LogImpl("710027009","RewardedInterstitialAd_Rewarded",anywheresoftware.b4a.keywords.Common.Colors.Green);
_ji = new JavaObject();
_ji = (JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _rewarditem);
_amount = (int) (BA.ObjectToNumber(_ji.RunMethod("getAmount",(Object[]) anywheresoftware.b4a.keywords.Common.Null)));
_type2 = BA.ObjectToString(_ji.RunMethod("getType",(Object[]) anywheresoftware.b4a.keywords.Common.Null));
anywheresoftware.b4a.keywords.Common.LogImpl("710027013","Rewarded: "+BA.NumberToString(_amount)+" -> "+_type2,0);
return "";
}
/**
 * Deals the 21 views into three columns of 7 by animating each one from where it stands, then
 * enables the three column buttons.
 */
public static String  _show_cards() throws Exception{
int _i = 0;
_posy = (int) (mostCurrent._btcol[(int) (0)].getTop()+mostCurrent._btcol[(int) (0)].getHeight()+_dipy((float) (10)));
{
final int step2 = 1;
final int limit2 = (int) (20);
_i = (int) (0) ;
for (;(step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2) ;_i = ((int)(0 + _i + step2))  ) {
// deal the cards row by row under the three column buttons
_colpos = (short) (_i%3);
// Centres the card under its column button; for example, a 120-pixel button and a 70-pixel card
// give an offset of 25.
_posx = (int) (mostCurrent._btcol[_colpos].getLeft()+(mostCurrent._btcol[_colpos].getWidth()-mostCurrent._cprm.WdtDest)/(double)2);
_dspeed((short) (_i),_posx,_posy);
// After each third card the next row starts 0.4 card height lower, so the 7 rows overlap and show
// only the top of each card.
if ((_i+1)%3==0) { 
_posy = (int) (_posy+mostCurrent._cprm.HgtDest*0.4);};
 }
};
{
final int step10 = 1;
final int limit10 = (int) (2);
_i = (int) (0) ;
for (;(step10 > 0 && _i <= limit10) || (step10 < 0 && _i >= limit10) ;_i = ((int)(0 + _i + step10))  ) {
mostCurrent._btcol[_i].setEnabled(true);
 }
};
return "";
}

/**
 * Card sizes: the source cell in the sheet and the on-screen size. Initialize zeroes them all and
 * marks the record initialized.
 */
public static class _cparms {
    public int HgtDest;
    public int HgtSrc;
    public boolean IsInitialized;
    public int WdtDest;
    public int WdtSrc;

    public void Initialize() {
        IsInitialized = true;
        WdtSrc = 0;
        HgtSrc = 0;
        WdtDest = 0;
        HgtDest = 0;
    }

    @Override
    public String toString() {
        return BA.TypeToString(this, false);
    }
}

/**
 * Record of a float X and Y; Initialize zeroes both and marks the record initialized.
 */
public static class _pointapi {
    public boolean IsInitialized;
    public float X;
    public float Y;

    public void Initialize() {
        IsInitialized = true;
        X = 0.0F;
        Y = 0.0F;
    }

    @Override
    public String toString() {
        return BA.TypeToString(this, false);
    }
}
}
