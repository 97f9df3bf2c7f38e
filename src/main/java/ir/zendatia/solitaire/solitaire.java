/*
 * Runs a full-screen Klondike-style solitaire game on Android with seven tableau columns, four
 * foundations, a waste pile and a stock. The activity half passes lifecycle, key and menu events
 * to the BA runtime; the runtime calls the static game subs by name. Game state sits in shared
 * fields: 52 card records and views indexed by image number, thirteen column lists holding those
 * numbers, a selection list and an undo list. Dealing, flipping and auto-play run as chains of
 * delayed calls (InitCards, InitTurn, TurnCol, CkOk) between card animations, and taps are ignored
 * until _isinitialized is set when the deal ends.
 */
package ir.zendatia.solitaire;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4j.object.JavaObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Only one instance counts as live: mostCurrent points at it, and every static game sub reads its
 * views and lists through mostCurrent, so those subs must run only while it is set.
 */
public class solitaire extends Activity implements B4AActivity{
	public static solitaire mostCurrent;
	/**
	 * Set once WaitForLayout sees a measured layout; each onCreate clears it so a new instance
	 * waits again.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; it is passed on as that
	 * event's first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime context, built by the first onCreate and reused by later instances; all
	 * hooks and game events go through it.
	 */
	public static BA processBA;
    public static final boolean fullScreen = true;
    public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance paused without finishing, so the next onCreate can finish it;
     * onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When set, onPause still raises activity_pause but leaves the runtime unpaused and
     * mostCurrent in place.
     */
    public static boolean dontPause;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
    /**
     * Lazily cached answer to whether an activity_keypress sub exists; null means it has not been
     * asked yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	
@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The first instance in the process builds processBA and registers the display density. A
		// later instance instead finishes a lingering earlier one, so at most one stays alive.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "ir.zendatia.solitaire", "ir.zendatia.solitaire.solitaire");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
        } else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (solitaire).");
				p.finish();
			}
		}
        // The runtime counts as paused until afterFirstLayout raises activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Window features must be requested before setContentView further down, which is why these
        // steps come first.
        if (!includeTitle) {
        	getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);   
        }
        // Drops the previous activity context, so nothing reaches the old instance's views before
        // the new one is built.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // Creation of the game screen waits until the layout has a real size. startFromActivity
        // decides whether WaitForLayout is posted now.
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
            BA.handler.postDelayed(wl, 5);
	}

        @Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
    /**
     * Builds the per-activity context, then raises globals, activity_create and activity_resume in
     * that order. The mostCurrent checks keep a replaced instance from running them.
     */
    private void afterFirstLayout() {
    	if (this != mostCurrent)
    		return;
		activityBA = new BA(this, layout, processBA, "ir.zendatia.solitaire", "ir.zendatia.solitaire.solitaire");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart for the views the new screen adds.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "ir.zendatia.solitaire.solitaire", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);		
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals are set up before activity globals, so activity_create can rely on both.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (solitaire) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may finish or replace this instance, so the check is repeated before
		// resuming.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (solitaire) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is reached through reflection, so this code still runs below API
        // level 11.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	@Override

	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
	        try {
	            // The action-bar home button is enabled only when an activity_actionbarhomeclick
	            // sub exists. Reflection avoids a direct reference to ActionBar.
	            if (processBA.subExists("activity_actionbarhomeclick")) {
	                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
	                    getClass().getMethod("getActionBar").invoke(this), true);
	            }
	        } catch (Exception e) {
			e.printStackTrace();
			}
            // A hook that returns true takes over menu creation completely.
            if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
                return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Each entry raises <eventname>_click, lower-cased with the runtime's locale so it
			// matches sub names.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
 
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // A home tap becomes activity_actionbarhomeclick; any other item goes to the platform's
    // default handling.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
     else {
        return super.onOptionsItemSelected(item); 
    }
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // Always returns true, so the menu is shown whatever the hook does.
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
       // Focus changes are forwarded only when a handler sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises eventName_click with the item title as sender and always reports the click as
	 * handled.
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
	 * CallSubDelayed, CallSubNew and clturn receive this class object to locate subs on the
	 * activity.
	 */
	public static Class<?> getObject() {
		return solitaire.class;

	}
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		// Looked up once per instance and cached.
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// From API 18 on, the back key is posted to the handler and reported as consumed at
			// once, so activity_keypress runs after this dispatch returns. Other keys use the
			// sub's answer directly.
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode,  event);
	}
    private class HandleKeyDelayed implements Runnable {
        /**
         * Key code carried to the posted run.
         */
        int kc;
        public void run() {
            runDirectly(kc);
        }
        /**
         * Null or true from activity_keypress means consumed. False passes the key on, and for
         * back it finishes the activity here: _activity_keypress returns False when the user
         * confirms leaving.
         */
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res != null && res == false) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    finish();
                    return true;
                }
                return false;
            }
            return true;
        }
    }
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// A null or true result consumes the key; only false reaches the platform.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
            }
		return super.onKeyUp(keyCode,  event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stored so that later getIntent calls see the new intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A null _activity means creation has not finished yet, so there is no pause to report.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (solitaire) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (solitaire) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Normally the runtime is paused and mostCurrent is cleared, so ResumeMessage and the
        // static subs see no live activity until onResume.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance paused without finishing is remembered, so a fresh onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Once destroyed, the instance no longer needs to be finished by a successor.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // mostCurrent is restored before anything else. The resume event is posted rather than
        // raised, and only after creation has built activityBA.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    private static class ResumeMessage implements Runnable {
    	/**
    	 * Held weakly; run drops the event if another instance has become current meanwhile.
    	 */
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (solitaire) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
        // The result goes to the runtime first; the hook receives only the request and result
        // codes.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raising globals runs _globals, which allocates the arrays, lists and views the game subs
		// use.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            // One event is raised per permission.
            Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    /**
     * Reached by reflection on the class "<package>.main". Any failure, including a missing class,
     * becomes a RuntimeException that stops creation.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * Polls every 5 ms until the layout width is non-zero, then pins the layout params to the
     * measured size and creates the activity. The afterFirstLayout flag turns extra posted runs
     * into no-ops.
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
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Stock slot in the top row; tapping it moves the waste back onto the stock.
 */
public anywheresoftware.b4a.objects.ImageViewWrapper _imgnone = null;
/**
 * Four foundation placeholders; column c from 7 to 10 uses index c-7.
 */
public anywheresoftware.b4a.objects.ImageViewWrapper[] _imga = null;
/**
 * Seven tableau placeholders whose left edges give each column's x position.
 */
public anywheresoftware.b4a.objects.ImageViewWrapper[] _imgk = null;
/**
 * The 52 card views. Each tag holds the view's array index, which is also its index into _cards.
 */
public anywheresoftware.b4a.objects.ImageViewWrapper[] _imgcards = null;
/**
 * Card records by image index: Seq is the card number 1..52 that picks the sprite, Col the current
 * column, Turned whether it is face up, Naipe the suit 1..4 and Value 1..13.
 */
public ir.zendatia.solitaire.main._cardparms[] _cards = null;
// columns 0-6: tableau, 7-10: foundations, 11: waste, 12: stock
public anywheresoftware.b4a.objects.collections.List[] _lstcolumns = null;
/**
 * Image indices that _move_cards moves, in order from the uppermost card of the group down.
 */
public anywheresoftware.b4a.objects.collections.List _lstselected = null;
public ir.zendatia.solitaire.trick01._cparms _cprm = null;
/**
 * Sprite sheet loaded from the asset Cards01.png; _drawimage cuts cards from it.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
/**
 * y position of the top row: foundations, waste and stock.
 */
public static int _cardstop = 0;
/**
 * y position of the first tableau card: one card height plus dipy(20) below the top row.
 */
public static int _cardstop1 = 0;
/**
 * Fraction of a card height between stacked tableau cards; with 192 px cards, 0.30 gives 57.6 px.
 */
public static float _cardsstp = 0f;
/**
 * _count, _colini, _colend and _img_num are shared scratch values. The deal keeps its progress in
 * them between delayed calls, and undo and refill reuse them as loop state.
 */
public static short _count = 0;
/**
 * Source column of the current action; _move_cards and _turncol read it.
 */
public static short _col_clicked = 0;
public static short _colini = 0;
public static short _colend = 0;
public static short _img_num = 0;
/**
 * y position where the next tableau card goes.
 */
public static int _blocktop = 0;
/**
 * Image index of the card currently being flipped.
 */
public static short _turnidx = 0;
/**
 * Input gate: false during the deal and after a win, true once InitTurn has flipped all seven
 * columns.
 */
public static boolean _isinitialized = false;
public anywheresoftware.b4a.objects.LabelWrapper _lbmsg = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btexit = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btundo = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnew = null;
/**
 * Undo records with F_Col, T_Col and Qt, newest last. A T_Col of -99 marks a flip.
 */
public anywheresoftware.b4a.objects.collections.List _lstundo = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _ivback = null;
/**
 * Time of the last accepted tap or move, used for the tap debounce.
 */
public static long _timeclick = 0L;
public ir.zendatia.solitaire.fireworks _fire = null;
public anywheresoftware.b4a.objects.GameViewWrapper _gv = null;
/**
 * True while the fireworks run; exit, new game and back stop them.
 */
public static boolean _fireisactive = false;
/**
 * Tap counter per column; _initrandom resets entries 0..11.
 */
public static short[] _clk = null;
public anywheresoftware.b4a.objects.LabelWrapper _txtsamware = null;
public anywheresoftware.b4a.objects.LabelWrapper _txtversion = null;
public ir.zendatia.solitaire.adshelper _ads = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper _bannerad = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper _iad = null;
public static String _appopenadunit = "";
public ir.zendatia.solitaire.main _main = null;
public ir.zendatia.solitaire.utils _utils = null;
public ir.zendatia.solitaire.trick01 _trick01 = null;
public ir.zendatia.solitaire.http _http = null;
public ir.zendatia.solitaire.SolitaireActivity _solitaireactivity = null;
public ir.zendatia.solitaire.starter _starter = null;
public ir.zendatia.solitaire.httputils2service _httputils2service = null;
public static String  _activity_create(boolean _firsttime) throws Exception{
int _w = 0;
int _h = 0;
int _x1 = 0;
int _y1 = 0;
double _avail = 0;
float _scale = 0f;
int _yd = 0;
int _xd = 0;
// The layout file L1 is loaded first; everything else on screen is built in code below.
mostCurrent._activity.LoadLayout("L1",mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.LogImpl("73997700","PhoneSDK="+BA.NumberToString(anywheresoftware.b4a.phone.Phone.getSdkVersion()),0);
// Below API 11 a message is shown and the activity is finished. The message language depends on
// main's market release and country flag.
if (anywheresoftware.b4a.phone.Phone.getSdkVersion()<11) { 
if (mostCurrent._main._marketrelease.equals("Google")) { 
if (mostCurrent._main._countryiran==1) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("ورژن گوشی شما پایین است و با این بازی سازگار نیست"),BA.ObjectToCharSequence(""),mostCurrent.activityBA);
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Opssss!!!Your phone is not compatible with this game"),BA.ObjectToCharSequence(""),mostCurrent.activityBA);
 };
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("ورژن گوشی شما پایین است و با این بازی سازگار نیست"),BA.ObjectToCharSequence(""),mostCurrent.activityBA);
 };
mostCurrent._activity.Finish();
 };
anywheresoftware.b4a.keywords.Common.LogImpl("73997716","advertisment is    :"+BA.NumberToString(mostCurrent._main._addisplay),0);
// _addisplay values 1 to 4 all lead to _admob; any other value starts no ads.
if (mostCurrent._main._addisplay==1) { 
_admob();
 }else if(mostCurrent._main._addisplay==2) { 
_admob();
 }else if(mostCurrent._main._addisplay==3) { 
_admob();
 }else if(mostCurrent._main._addisplay==4) { 
if (mostCurrent._main._marketrelease.equals("Google")) { 
_admob();
 }else {
_admob();
 };
 };
// A 240 by 200 scaled background is centred: x1 = (100%x - w) / 2, and y1 likewise.
_w = (int) (_dipx((float) (240)));
_x1 = (int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_w)/(double)2);
_h = (int) (_dipx((float) (200)));
_y1 = (int) ((anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_h)/(double)2);
mostCurrent._ivback.Initialize(mostCurrent.activityBA,"");
mostCurrent._ivback.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._ivback.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"bkg.png").getObject());
mostCurrent._activity.AddView((android.view.View)(mostCurrent._ivback.getObject()),_x1,_y1,_w,_h);
mostCurrent._btexit.Initialize(mostCurrent.activityBA,"btExit");
// Exit, Undo and New sit at 4%, 24% and 44% of the width, at 88% of the height. Their width and
// height are both 16% of the width, so the buttons are square.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btexit.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (4),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (88),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (16),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (16),mostCurrent.activityBA));
mostCurrent._utils._buttonsetstatelistdrawable(mostCurrent.activityBA,mostCurrent._btexit,"Exit.png","ExitPr.png","ExitDb.png");
mostCurrent._btundo.Initialize(mostCurrent.activityBA,"btUndo");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btundo.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (24),mostCurrent.activityBA),mostCurrent._btexit.getTop(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (16),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (16),mostCurrent.activityBA));
mostCurrent._utils._buttonsetstatelistdrawable(mostCurrent.activityBA,mostCurrent._btundo,"Undo.png","UndoPr.png","UndoDb.png");
mostCurrent._btnew.Initialize(mostCurrent.activityBA,"btNew");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btnew.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (44),mostCurrent.activityBA),mostCurrent._btexit.getTop(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (16),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (16),mostCurrent.activityBA));
mostCurrent._utils._buttonsetstatelistdrawable(mostCurrent.activityBA,mostCurrent._btnew,"New.png","NewPr.png","NewDb.png");
mostCurrent._lbmsg.Initialize(mostCurrent.activityBA,"");
mostCurrent._lbmsg.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
mostCurrent._lbmsg.setTextSize((float) (14*mostCurrent._main._fontscale));
mostCurrent._lbmsg.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lbmsg.getObject()),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_dipy((float) (90))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (_dipy((float) (35))));
// seven card widths fit the screen width minus margins
_avail = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_dipx((float) (40));
// Sprite cells are 71 by 96 px, scaled so one card fills a seventh of avail. For example, avail
// 994 gives 142 per column, scale 2.0, and cards of 142 by 192.
mostCurrent._cprm.WdtSrc = (int) (71);
mostCurrent._cprm.HgtSrc = (int) (96);
_scale = (float) ((float) (_avail/(double)7)/(double)mostCurrent._cprm.WdtSrc);
mostCurrent._cprm.WdtDest = (int) (mostCurrent._cprm.WdtSrc*_scale);
mostCurrent._cprm.HgtDest = (int) (mostCurrent._cprm.HgtSrc*_scale);
mostCurrent._bmp.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Cards01.png");
_cardstop = (int) (_dipy((float) (10)));
_cardstop1 = (int) (_dipy((float) (20))+mostCurrent._cprm.HgtDest);
_cardsstp = (float) (0.30);
for (int _i = 0; _i <= mostCurrent._lstcolumns.length-1; _i++) {
mostCurrent._lstcolumns[_i].Initialize();
}
// Foundation slots sit at x = dipx(5) + a*(W + dipx(5)). With W 142 and dipx(5) equal to 5, slot 2
// is at 299.
for (int _a = 0; _a <= mostCurrent._imga.length-1; _a++) {
mostCurrent._imga[_a].Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._imga[_a].getObject()),(int) (_dipx((float) (5))+_a*(mostCurrent._cprm.WdtDest+_dipx((float) (5)))),_cardstop,mostCurrent._cprm.WdtDest,mostCurrent._cprm.HgtDest);
mostCurrent._imga[_a].setBitmap(_drawimage((short) (58)).getObject());
}
// Tableau placeholders use the same x spacing, one card height plus dipy(20) lower.
for (int _k = 0; _k <= mostCurrent._imgk.length-1; _k++) {
mostCurrent._imgk[_k].Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._imgk[_k].getObject()),(int) (_dipx((float) (5))+_k*(mostCurrent._cprm.WdtDest+_dipx((float) (5)))),_cardstop1,mostCurrent._cprm.WdtDest,mostCurrent._cprm.HgtDest);
mostCurrent._imgk[_k].setBitmap(_drawimage((short) (59)).getObject());
}
mostCurrent._imgnone.Initialize(mostCurrent.activityBA,"imgNone");
// The stock slot sits at 6*(W + dipx(5)) in the top row, and the waste is drawn one slot width to
// its left.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._imgnone.getObject()),(int) ((mostCurrent._cprm.WdtDest+_dipx((float) (5)))*6.0F),_cardstop,mostCurrent._cprm.WdtDest,mostCurrent._cprm.HgtDest);
mostCurrent._imgnone.setBitmap(_drawimage((short) (57)).getObject());
_blocktop = _cardstop1;
_yd = mostCurrent._imgnone.getTop();
_xd = mostCurrent._imgnone.getLeft();
// All 52 cards start face down in column 12. The stock list holds 0..51 in index order, which
// _initcards relies on when it removes cards by position. Each card is shifted i*0.15 px,
// truncated, so card 51 sits 7 px right and up.
for (int _i = 0; _i <= mostCurrent._imgcards.length-1; _i++) {
mostCurrent._cards[_i].Initialize();
mostCurrent._cards[_i].Seq = (short) (_i+1);
mostCurrent._imgcards[_i].Initialize(mostCurrent.activityBA,"imgCards");
mostCurrent._imgcards[_i].setBitmap(_drawimage((short) (55)).getObject());
mostCurrent._imgcards[_i].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._imgcards[_i].setTag((Object)(_i));
mostCurrent._cards[_i].imgN = (short) (_i);
mostCurrent._cards[_i].Col = (short) (12);
mostCurrent._lstcolumns[(int) (12)].Add((Object)(_i));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._imgcards[_i].getObject()),(int) (_xd+(_i*0.15)),(int) (_yd-(_i*0.15)),mostCurrent._cprm.WdtDest,mostCurrent._cprm.HgtDest);
}
_timeclick = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
// Taps stay ignored until the deal that _initrandom starts has finished.
_isinitialized = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._lstundo.Initialize();
mostCurrent._lstselected.Initialize();
_initrandom();
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
int _res = 0;
// Back always asks for confirmation; Home asks only once the deal is done. A NEGATIVE answer
// returns True, so the key is consumed and the game stays.
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK || (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_HOME && _isinitialized)) { 
mostCurrent._utils._soundplay(mostCurrent.activityBA,(short) (2));
if (mostCurrent._main._marketrelease.equals("Google")) { 
if (mostCurrent._main._countryiran==1) { 
_res = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("آیا می خواهید خارج شوید؟"),BA.ObjectToCharSequence(""),"بله","","خیر",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
 }else {
_res = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Do you want to leave?"),BA.ObjectToCharSequence(""),"Yes","","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
 };
 }else {
_res = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("آیا می خواهید خارج شوید؟"),BA.ObjectToCharSequence(""),"بله","","خیر",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
 };
if (_res==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
return anywheresoftware.b4a.keywords.Common.True;};
 };
// On any other path the fireworks stop and False is returned, which lets back finish the activity.
if (_fireisactive) { 
_fireisactive = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._fire._stop();
 };
return anywheresoftware.b4a.keywords.Common.False;
}
public static String  _admob() throws Exception{
// The ads helper is initialised first; banners and interstitials load only after the consent flow
// ends in _loadadmobads.
mostCurrent._ads._initialize(processBA);
_checkconsentandaddads();
return "";
}
public static String  _bannerad_adclosed() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("710354689","BannerAd_AdClosed",0);
return "";
}
public static String  _bannerad_adopened() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("710420225","BannerAd_AdOpened",0);
return "";
}
public static String  _bannerad_failedtoreceivead(String _errorcode) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("710289153","BannerAd_FailedToReceiveAd ErrorCode="+_errorcode,0);
// Each failure issues a fresh LoadAd as long as the banner is initialised.
if (mostCurrent._bannerad.IsInitialized()) { 
mostCurrent._bannerad.LoadAd();};
return "";
}
public static String  _bannerad_receivead() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("710223617","BannerAd_ReceiveAd",anywheresoftware.b4a.keywords.Common.Colors.Blue);
// Once a banner arrives, the three buttons slide from 88% to 83% of the height over 500 ms.
mostCurrent._btexit.SetLayoutAnimated((int) (500),mostCurrent._btexit.getLeft(),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (83),mostCurrent.activityBA),mostCurrent._btexit.getWidth(),mostCurrent._btexit.getHeight());
mostCurrent._btnew.SetLayoutAnimated((int) (500),mostCurrent._btnew.getLeft(),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (83),mostCurrent.activityBA),mostCurrent._btexit.getWidth(),mostCurrent._btexit.getHeight());
mostCurrent._btundo.SetLayoutAnimated((int) (500),mostCurrent._btundo.getLeft(),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (83),mostCurrent.activityBA),mostCurrent._btexit.getWidth(),mostCurrent._btexit.getHeight());
return "";
}
public static String  _banneradfixedsize_adclosed() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("710616833","BannerAdFixedSize_AdClosed",0);
return "";
}
public static String  _banneradfixedsize_adopened() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("710682369","BannerAdFixedSize_AdOpened",0);
return "";
}
public static String  _banneradfixedsize_failedtoreceivead(String _errorcode) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("710551297","BannerAdFixedSize_FailedToReceiveAd ErrorCode="+_errorcode,0);
return "";
}
public static String  _banneradfixedsize_receivead() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("710485761","BannerAdFixedSize_ReceiveAd",0);
return "";
}
public static String  _btexit_click() throws Exception{
int _res = 0;
// Confirmation is asked only after the deal. During the deal or after a win, the activity exits at
// once.
if (_isinitialized) { 
if (mostCurrent._main._marketrelease.equals("Google")) { 
if (mostCurrent._main._countryiran==1) { 
_res = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("آیا می خواهید خارج شوید؟"),BA.ObjectToCharSequence(""),"بله","","خیر",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
 }else {
_res = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Do you want to leave?"),BA.ObjectToCharSequence(""),"Yes","","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
 };
 }else {
_res = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("آیا می خواهید خارج شوید؟"),BA.ObjectToCharSequence(""),"بله","","خیر",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
 };
if (_res==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
return "";};
 };
if (_fireisactive) { 
_fireisactive = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._fire._stop();
 };
mostCurrent._activity.Finish();
return "";
}
public static String  _btnew_click() throws Exception{
int _res = 0;
int _yd = 0;
int _xd = 0;
// As with Exit, the question is skipped while dealing or after a win, and the restart happens
// straight away.
if (_isinitialized) { 
if (mostCurrent._main._marketrelease.equals("Google")) { 
if (mostCurrent._main._countryiran==1) { 
_res = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("آیا می خواهید بازی جدید شروع کنید؟"),BA.ObjectToCharSequence(""),"بله","","خیر",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
 }else {
_res = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Do you want to start new game?"),BA.ObjectToCharSequence(""),"Yes","","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
 };
 }else {
_res = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("آیا می خواهید بازی جدید شروع کنید؟"),BA.ObjectToCharSequence(""),"بله","","خیر",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
 };
if (_res==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
return "";};
 };
if (_fireisactive) { 
// After a win, the dark background set by _ck_end is replaced with RGB(0,100,0).
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (100),(int) (0)));
_fireisactive = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._fire._stop();
 };
// All thirteen columns are emptied. The stock is rebuilt in index order, as in _activity_create,
// because _initcards removes stock entries by position.
for (int _i = 0; _i <= mostCurrent._lstcolumns.length-1; _i++) {
mostCurrent._lstcolumns[_i].Clear();
}
_blocktop = _cardstop1;
_yd = mostCurrent._imgnone.getTop();
_xd = mostCurrent._imgnone.getLeft();
for (int _i = 0; _i <= mostCurrent._imgcards.length-1; _i++) {
mostCurrent._cards[_i].Seq = (short) (_i+1);
mostCurrent._imgcards[_i].setBitmap(_drawimage((short) (55)).getObject());
mostCurrent._imgcards[_i].setTag((Object)(_i));
mostCurrent._imgcards[_i].BringToFront();
mostCurrent._cards[_i].imgN = (short) (_i);
mostCurrent._cards[_i].Col = (short) (12);
mostCurrent._lstcolumns[(int) (12)].Add((Object)(_i));
mostCurrent._imgcards[_i].setLeft((int) (_xd+(_i*0.15)));
mostCurrent._imgcards[_i].setTop((int) (_yd-(_i*0.15)));
}
_initrandom();
return "";
}
/**
 * Undoes the newest record. The case depends on the record: a flip, a waste-to-stock refill, a
 * draw from the stock, or a move of Qt cards onto a tableau or foundation.
 */
public static String  _btundo_click() throws Exception{
short _lastmove = 0;
ir.zendatia.solitaire.main._undo _undo = null;
clturn _cl = null;
int _yd = 0;
int _xd = 0;
short _lastcolumnindex = 0;
short _colini_ck = 0;
short _inc = 0;
short _ind = 0;
int _idx1 = 0;
short _idx2 = 0;
if (anywheresoftware.b4a.keywords.Common.Not(_isinitialized)) { 
return "";};
// An empty undo list gives -1 and only shows a toast.
_lastmove = (short) (mostCurrent._lstundo.getSize()-1);
if (_lastmove==-1) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("حرکتی وجود ندارد"),anywheresoftware.b4a.keywords.Common.False);
return "";
 };
_undo = (ir.zendatia.solitaire.main._undo)(mostCurrent._lstundo.Get((int) (_lastmove)));
_col_clicked = _undo.T_Col;
// T_Col -99 marks a card that was turned face up
if (_col_clicked==-99) { 
// The flip happened on F_Col, so its top card is turned back face down.
_col_clicked = _undo.F_Col;
_lastcolumnindex = (short) (mostCurrent._lstcolumns[_col_clicked].getSize()-1);
if (_lastcolumnindex<0) { 
return "";};
_turnidx = (short)(BA.ObjectToNumber(mostCurrent._lstcolumns[_col_clicked].Get((int) (_lastcolumnindex))));
mostCurrent._imgcards[_turnidx].BringToFront();
mostCurrent._cards[_turnidx].Turned = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._lstundo.RemoveAt((int) (_lastmove));
_cl = new clturn();
_cl._initialize(mostCurrent.activityBA,solitaire.getObject());
// btUndo_Click is named as the follow-up, so the move recorded just before the flip, the one that
// exposed the card, is undone next.
_cl._img_to_turn(mostCurrent._imgcards[_turnidx],mostCurrent._cards[_turnidx].Seq,anywheresoftware.b4a.keywords.Common.True,"btUndo_Click");
return "";
 };
// stock refill from the waste: move the cards back to the waste face up
if (_undo.F_Col==11 && _undo.T_Col==12) { 
// The refill put the waste's top card at the stock's bottom. Walking the stock from its end back
// to 0 re-adds the cards to the waste in their old order: a stock of [c,b,a] restores a waste of
// [a,b,c].
_colini = (short) (0);
_colend = (short) (mostCurrent._lstcolumns[(int) (12)].getSize()-1);
_yd = mostCurrent._imgnone.getTop();
_xd = (int) (mostCurrent._imgnone.getLeft()-(mostCurrent._cprm.WdtDest+_dipx((float) (5))));
if (_colend<_colini) { 
return "";};
_inc = (short) (-1);
for (_count = _colend ; _count >= _colini; _count = (short) (_count - 1)) {
_inc = (short) (_inc+1);
_turnidx = (short)(BA.ObjectToNumber(mostCurrent._lstcolumns[(int) (12)].Get((int) (_count))));
mostCurrent._imgcards[_turnidx].setBitmap(_drawimage(mostCurrent._cards[_turnidx].Seq).getObject());
mostCurrent._imgcards[_turnidx].BringToFront();
mostCurrent._imgcards[_turnidx].setLeft((int) (_xd+(_inc*0.15)));
mostCurrent._imgcards[_turnidx].setTop((int) (_yd-(_inc*0.15)));
mostCurrent._cards[_turnidx].Turned = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._lstcolumns[(int) (12)].RemoveAt((int) (_count));
mostCurrent._lstcolumns[(int) (11)].Add((Object)(_turnidx));
mostCurrent._cards[_turnidx].Col = (short) (11);
}
mostCurrent._lstundo.RemoveAt((int) (_lastmove));
return "";
 };
// A draw from the stock is undone: T_Col is the waste. Its top card goes back face down onto the
// stock, placed by the new stock size times 0.15, and "*" asks for no follow-up.
if (_undo.F_Col==12) { 
_colini_ck = (short) (mostCurrent._lstcolumns[_col_clicked].getSize()-1);
if (_colini_ck<0) { 
return "";};
_turnidx = (short)(BA.ObjectToNumber(mostCurrent._lstcolumns[_col_clicked].Get((int) (_colini_ck))));
mostCurrent._imgcards[_turnidx].BringToFront();
mostCurrent._cards[_turnidx].Turned = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._lstcolumns[_col_clicked].RemoveAt((int) (_colini_ck));
mostCurrent._lstcolumns[(int) (12)].Add((Object)(_turnidx));
mostCurrent._cards[_turnidx].Col = (short) (12);
_ind = (short) (mostCurrent._lstcolumns[(int) (12)].getSize());
_xd = mostCurrent._imgnone.getLeft();
_yd = mostCurrent._imgnone.getTop();
_dspeed(_turnidx,(double) (_xd+(_ind*0.15)),(double) (_yd-(_ind*0.15)));
_cl = new clturn();
_cl._initialize(mostCurrent.activityBA,solitaire.getObject());
_cl._img_to_turn(mostCurrent._imgcards[_turnidx],mostCurrent._cards[_turnidx].Seq,anywheresoftware.b4a.keywords.Common.True,"*");
mostCurrent._lstundo.RemoveAt((int) (_lastmove));
return "";
 };
// A move onto a tableau or foundation is undone by moving Qt cards back from T_Col to F_Col.
if (_col_clicked<11) { 
_colini = _col_clicked;
_colend = _undo.F_Col;
for (int _qtdcards = _undo.Qt; _qtdcards >= 1; _qtdcards--) {
// size - remaining always picks the lowest remaining moved card, which keeps the order. With Qt 3
// on a column of 10, index 7 is taken three times.
_idx1 = mostCurrent._lstcolumns[_colini].getSize()-_qtdcards;
_count = (short)(BA.ObjectToNumber(mostCurrent._lstcolumns[_colini].Get(_idx1)));
mostCurrent._imgcards[_count].BringToFront();
_idx2 = (short) (mostCurrent._lstcolumns[_colend].getSize());
// The return position depends on F_Col: the waste pile, a foundation slot, or a tableau slot
// computed from the column's new size.
if (_colend>10) { 
_xd = (int) (mostCurrent._imgnone.getLeft()-(mostCurrent._cprm.WdtDest+_dipx((float) (5))));
_yd = mostCurrent._imgnone.getTop();
_dspeed(_count,(double) (_xd+((_idx2)*0.15)),(double) (_yd-((_idx2)*0.15)));
 }else if (_colend>6) { 
_dspeed(_count,(double) (mostCurrent._imga[(int) (_colend-7)].getLeft()),(double) (_cardstop));
 }else {
_blocktop = (int) (_cardstop1+(_idx2*(mostCurrent._cprm.HgtDest*_cardsstp)));
_dspeed(_count,(double) (mostCurrent._imgk[_colend].getLeft()),(double) (_blocktop));
 };
mostCurrent._lstcolumns[_colend].Add((Object)(_count));
mostCurrent._cards[_count].Col = _colend;
mostCurrent._lstcolumns[_colini].RemoveAt(_idx1);
}
mostCurrent._lstundo.RemoveAt((int) (_lastmove));
 };
return "";
}
public static void  _checkconsentandaddads() throws Exception{
// Starts the consent state machine and returns at once; the remaining steps run as their events
// arrive.
ResumableSub_CheckConsentAndAddAds rsub = new ResumableSub_CheckConsentAndAddAds(null);
rsub.resume(processBA, null);
}
/**
 * Each case is one step. A case that calls WaitFor sets the next state and returns, and resume is
 * called again later with the event's arguments in result.
 */
public static class ResumableSub_CheckConsentAndAddAds extends BA.ResumableSub {
public ResumableSub_CheckConsentAndAddAds(ir.zendatia.solitaire.solitaire parent) {
this.parent = parent;
}
ir.zendatia.solitaire.solitaire parent;
anywheresoftware.b4a.admobwrapper.AdViewWrapper.MobileAdsWrapper _m = null;
boolean _success = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_m = new anywheresoftware.b4a.admobwrapper.AdViewWrapper.MobileAdsWrapper();
// Initialises MobileAds and waits for mobileads_ready; execution continues at state 8, then falls
// through to the consent check.
anywheresoftware.b4a.keywords.Common.WaitFor("mobileads_ready", processBA, this, _m.Initialize(processBA));
this.state = 8;
return;
case 8:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("710092547","After MobileAds_Ready",anywheresoftware.b4a.keywords.Common.Colors.Magenta);
break;

case 1:
this.state = 4;
// Consent information is requested only while the status is UNKNOWN; the event's flag is stored in
// _success.
if (solitaire.mostCurrent._ads._getconsentstatus().equals("UNKNOWN")) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, solitaire.mostCurrent._ads._requestconsentinformation(anywheresoftware.b4a.keywords.Common.False));
this.state = 9;
return;
case 9:
this.state = 4;
_success = (Boolean) result[0];
break;

case 4:
this.state = 7;
// The consent form is shown only when consent is REQUIRED and a form is available.
if (solitaire.mostCurrent._ads._getconsentstatus().equals("REQUIRED") && solitaire.mostCurrent._ads._getconsentformavailable()) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, solitaire.mostCurrent._ads._showconsentform());
this.state = 10;
return;
case 10:
this.state = 7;
_success = (Boolean) result[0];
break;

case 7:
this.state = -1;
anywheresoftware.b4a.keywords.Common.LogImpl("710092566","Consent: "+solitaire.mostCurrent._ads._getconsentstatus(),0);
// Ads load whatever the consent outcome; state -1 ends the machine on the next loop.
_loadadmobads();
break;

            }
        }
    }
}
/**
 * Places one card on the first tableau column from 0 to 6 where it fits. A non-king needs a
 * non-empty column whose top card has a suit of the other parity and a value one higher: a 6 of
 * suit 1 fits on a 7 of suit 2. A king goes to an empty column only when it comes from the waste.
 * On success the card moves through _move_cards and true is returned.
 */
public static boolean  _ck_0_to_6(ir.zendatia.solitaire.main._cardparms _tp1) throws Exception{
ir.zendatia.solitaire.main._cardparms _tp2 = null;
short _ln = 0;
for (int _n = 0; _n <= 6; _n++) {
_ln = (short) (mostCurrent._lstcolumns[_n].getSize()-1);
if (_ln>-1 && _tp1.Value<13) { 
_tp2 = mostCurrent._cards[(int) (BA.ObjectToNumber(mostCurrent._lstcolumns[_n].Get((int) (_ln))))];
if ((_tp1.Naipe%2!=_tp2.Naipe%2) && _tp1.Value-_tp2.Value==-1) { 
_colini = _col_clicked;
_colend = (short) (_n);
mostCurrent._lstselected.Add((Object)(_tp1.imgN));
_move_cards(_colend);
return anywheresoftware.b4a.keywords.Common.True;
 };
 }else if(_ln==-1 && _tp1.Value==13) { 
if (_col_clicked==11) { 
_colini = _col_clicked;
_colend = (short) (_n);
mostCurrent._lstselected.Add((Object)(_tp1.imgN));
_move_cards(_colend);
return anywheresoftware.b4a.keywords.Common.True;
 };
 };
}
return anywheresoftware.b4a.keywords.Common.False;
}
/**
 * Foundation rule: the top card must be face up, of the same suit, and exactly one lower than tp1.
 * Empty foundations are skipped here; an ace reaches one only through _ck_complete.
 */
public static boolean  _ck_7_to_10(ir.zendatia.solitaire.main._cardparms _tp1) throws Exception{
ir.zendatia.solitaire.main._cardparms _tp2 = null;
short _ln = 0;
for (int _n = 7; _n <= 10; _n++) {
_ln = (short) (mostCurrent._lstcolumns[_n].getSize()-1);
if (_ln>-1) { 
_tp2 = mostCurrent._cards[(int) (BA.ObjectToNumber(mostCurrent._lstcolumns[_n].Get((int) (_ln))))];
if (_tp2.Turned) { 
if ((_tp1.Naipe==_tp2.Naipe) && _tp1.Value-_tp2.Value==1) { 
_colini = _col_clicked;
_colend = (short) (_n);
mostCurrent._lstselected.Add((Object)(_tp1.imgN));
_move_cards(_colend);
return anywheresoftware.b4a.keywords.Common.True;
 };
 };
 };
}
return anywheresoftware.b4a.keywords.Common.False;
}
/**
 * Moves at most one card per call onto a foundation automatically, or starts the win screen when
 * every foundation is complete.
 */
public static String  _ck_complete() throws Exception{
ir.zendatia.solitaire.main._cardparms _tp1 = null;
ir.zendatia.solitaire.main._cardparms _tp2 = null;
short _minval = 0;
short _colin_ck = 0;
boolean _send = false;
short _pos_colini = 0;
short _pos_colend = 0;
_minval = (short) (99);
// lowest top card over the foundations; 0 when one is empty
for (int _n = 7; _n <= 10; _n++) {
_colin_ck = (short) (mostCurrent._lstcolumns[_n].getSize()-1);
if (_colin_ck<=-1) { 
_minval = (short) (0);
break;
 };
_minval = (short) (anywheresoftware.b4a.keywords.Common.Min(_minval,mostCurrent._cards[(int) (BA.ObjectToNumber(mostCurrent._lstcolumns[_n].Get((int) (_colin_ck))))].Value));
}
// A minimum of 13 means all four foundations end in kings. DoEvents lets queued UI work run before
// the win screen is built.
if (_minval==13) { 
anywheresoftware.b4a.keywords.Common.DoEvents();
_ck_end();
return "";
 };
// Tableau tops are tried first, then the waste top. A card qualifies only if its value is at most
// minval+2: with foundation tops 3, 5, 4 and 2, minval is 2, so only cards up to value 4 move.
// _move_cards schedules CkOk again, so calls repeat until no card qualifies.
mostCurrent._lstselected.Clear();
_send = false;
for (short _g = 0; _g <= 6; _g++) {
_pos_colini = (short) (mostCurrent._lstcolumns[_g].getSize()-1);
if (_pos_colini>-1) { 
_tp1 = mostCurrent._cards[(int) (BA.ObjectToNumber(mostCurrent._lstcolumns[_g].Get((int) (_pos_colini))))];
for (int _g1 = 7; _g1 <= 10; _g1++) {
_pos_colend = (short) (mostCurrent._lstcolumns[_g1].getSize()-1);
if (_pos_colend>-1) { 
_tp2 = mostCurrent._cards[(int) (BA.ObjectToNumber(mostCurrent._lstcolumns[_g1].Get((int) (_pos_colend))))];
if (_tp2.Turned && (_tp1.Naipe==_tp2.Naipe) && _tp1.Value-_tp2.Value==1 && _tp1.Value<=_minval+2) { 
_colini = _g;
_colend = (short) (_g1);
mostCurrent._lstselected.Add((Object)(_tp1.imgN));
_col_clicked = _colini;
_move_cards(_colend);
_send = anywheresoftware.b4a.keywords.Common.True;
break;
 };
 }else {
// An ace cannot match a non-empty foundation, so it goes to the lowest-numbered empty one.
if (_tp1.Value==1) { 
_colini = _g;
_colend = (short) (_g1);
mostCurrent._lstselected.Add((Object)(_tp1.imgN));
_col_clicked = _colini;
_move_cards(_colend);
_send = anywheresoftware.b4a.keywords.Common.True;
break;
 };
 };
}
// Stops the outer scan too once a card has moved.
if (_send) { 
break;};
 };
}
if (_send==anywheresoftware.b4a.keywords.Common.False) { 
_pos_colini = (short) (mostCurrent._lstcolumns[(int) (11)].getSize()-1);
if (_pos_colini>-1) { 
_tp1 = mostCurrent._cards[(int) (BA.ObjectToNumber(mostCurrent._lstcolumns[(int) (11)].Get((int) (_pos_colini))))];
for (int _g1 = 7; _g1 <= 10; _g1++) {
_pos_colend = (short) (mostCurrent._lstcolumns[_g1].getSize()-1);
if (_pos_colend>-1) { 
_tp2 = mostCurrent._cards[(int) (BA.ObjectToNumber(mostCurrent._lstcolumns[_g1].Get((int) (_pos_colend))))];
if (_tp2.Turned && (_tp1.Naipe==_tp2.Naipe) && _tp1.Value-_tp2.Value==1 && _tp1.Value<=_minval+2) { 
_colini = (short) (11);
_colend = (short) (_g1);
mostCurrent._lstselected.Add((Object)(_tp1.imgN));
_col_clicked = _colini;
_move_cards(_colend);
return "";
 };
 }else if (_tp1.Value==1) { 
_colini = (short) (11);
_colend = (short) (_g1);
mostCurrent._lstselected.Add((Object)(_tp1.imgN));
_col_clicked = _colini;
_move_cards(_colend);
return "";
 };
}
 };
 };
return "";
}
/**
 * Win screen: input is switched off, a full-screen GameView is added for the fireworks, and Exit
 * and New are kept above it on a dark background.
 */
public static String  _ck_end() throws Exception{
_isinitialized = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._gv.Initialize(mostCurrent.activityBA,"gv");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._gv.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
if (!mostCurrent._gv.getIsHardwareAccelerated()) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Hardware acceleration is not supported!!!"),BA.ObjectToCharSequence(""),mostCurrent.activityBA);
 };
_fireisactive = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._btexit.BringToFront();
mostCurrent._btnew.BringToFront();
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (24),(int) (24),(int) (24)));
mostCurrent._fire._initialize(mostCurrent.activityBA,mostCurrent._gv,(short) (8));
return "";
}
/**
 * Runs as the follow-up after flips, the deal and waste moves, and ends by handing over to
 * _ck_complete.
 */
public static String  _ckok() throws Exception{
int _cont = 0;
short _et1 = 0;
_cont = (int) (1);
for (int _n = 0; _n <= 6; _n++) {
for (int _i = 0; _i <= mostCurrent._lstcolumns[_n].getSize()-1; _i++) {
_et1 = (short)(BA.ObjectToNumber(mostCurrent._lstcolumns[_n].Get(_i)));
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._cards[_et1].Turned)) { 
_cont = (int) (0);
break;
 };
}
if (_cont==0) { 
break;};
}
_ck_complete();
return "";
}
/**
 * A tapped tableau column first offers its bottom card to a foundation. Otherwise it looks for the
 * largest movable group that fits on another tableau column.
 */
public static String  _click0to6() throws Exception{
main._cardparms _tp1 = null;
boolean _isclick = false;
short _idxsend = 0;
int _idx = 0;
short _nt = 0;
main._cardparms _tp2 = null;
_idxsend = (short) (mostCurrent._lstcolumns[_col_clicked].getSize()-1);
if (_idxsend>-1) { 
_isclick = _ck_7_to_10(mostCurrent._cards[(int) (BA.ObjectToNumber(mostCurrent._lstcolumns[_col_clicked].Get((int) (_idxsend))))]);
if (_isclick) { 
return "";};
// walk up the face-up run until a card fits on another tableau column
_idx = _idxsend;
while (anywheresoftware.b4a.keywords.Common.Not(_isclick)) {
_tp1 = mostCurrent._cards[(int) (BA.ObjectToNumber(mostCurrent._lstcolumns[_col_clicked].Get(_idx)))];
for (int _n = 0; _n <= 6; _n++) {
if (_n==_col_clicked) { 
continue;};
_nt = (short) (mostCurrent._lstcolumns[_n].getSize()-1);
// An empty column accepts only a king. A non-empty one needs a top card of the other suit parity
// that is one higher than tp1.
if (_nt==-1) { 
if (_tp1.Value!=13) { 
continue;};
 }else {
_tp2 = mostCurrent._cards[(int) (BA.ObjectToNumber(mostCurrent._lstcolumns[_n].Get(_nt)))];
if (_tp1.Naipe%2==_tp2.Naipe%2 || _tp1.Value-_tp2.Value!=-1) { 
continue;};
 };
_colini = _col_clicked;
_colend = (short) (_n);
// Selects every card from idx down to the bottom, so the whole run moves together.
for (int _g = _idx; _g <= _idxsend; _g++) {
_tp1 = mostCurrent._cards[(int) (BA.ObjectToNumber(mostCurrent._lstcolumns[_col_clicked].Get(_g)))];
mostCurrent._lstselected.Add((Object)(_tp1.imgN));
}
_move_cards(_colend);
_isclick = anywheresoftware.b4a.keywords.Common.True;
break;
}
// Moves up one card only while the card above is face up and continues the run: tp1 must be one
// lower and of the other parity. With a face-up 8 of suit 2 above a 7 of suit 1, a failed 7 leads
// to trying the 8 and 7 together.
if (!_isclick) { 
if (_idx<=0) { 
return "";};
_idx = _idx-1;
_tp2 = mostCurrent._cards[(int) (BA.ObjectToNumber(mostCurrent._lstcolumns[_col_clicked].Get(_idx)))];
if (!((_tp1.Naipe%2!=_tp2.Naipe%2) && _tp1.Value-_tp2.Value==-1 && _tp2.Turned)) { 
return "";};
 };
}
 };
return "";
}
/**
 * Waste top card: a foundation is tried first, then the tableau.
 */
public static String  _click11() throws Exception{
main._cardparms _tp1 = null;
short _idxsend = 0;
_idxsend = (short) (mostCurrent._lstcolumns[_col_clicked].getSize()-1);
if (_idxsend>-1) { 
_tp1 = mostCurrent._cards[(int) (BA.ObjectToNumber(mostCurrent._lstcolumns[_col_clicked].Get((int) (_idxsend))))];
if (_ck_7_to_10(_tp1)) { 
return "";};
_ck_0_to_6(_tp1);
 };
return "";
}
/**
 * Turns the stock's top card face up onto the waste, animates it there, records the move, and
 * names CkOk as the follow-up.
 */
public static String  _click12() throws Exception{
clturn _vb = null;
short _lastcolumnindex = 0;
short _ind = 0;
int _xd = 0;
_lastcolumnindex = (short) (mostCurrent._lstcolumns[_col_clicked].getSize()-1);
if (_lastcolumnindex<0) { 
return "";};
_turnidx = (short)(BA.ObjectToNumber(mostCurrent._lstcolumns[_col_clicked].Get((int) (_lastcolumnindex))));
mostCurrent._imgcards[_turnidx].BringToFront();
mostCurrent._cards[_turnidx].Turned = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._lstcolumns[_col_clicked].RemoveAt((int) (_lastcolumnindex));
mostCurrent._lstcolumns[(int) (11)].Add((Object)(_turnidx));
mostCurrent._cards[_turnidx].Col = (short) (11);
_ind = (short) (mostCurrent._lstcolumns[(int) (11)].getSize());
// The waste sits one slot width left of the stock; each card is offset by the waste size times
// 0.15 px.
_xd = (int) (mostCurrent._imgnone.getLeft()-(mostCurrent._cprm.WdtDest+_dipx((float) (5))));
_dspeed(_turnidx,(double) (_xd+(_ind*0.15)),(double) (mostCurrent._imgnone.getTop()-(_ind*0.15)));
_save_undo(_col_clicked,(short) (11),(short) (1));
_timeclick = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
_vb = new clturn();
_vb._initialize(mostCurrent.activityBA,solitaire.getObject());
_vb._img_to_turn(mostCurrent._imgcards[_turnidx],mostCurrent._cards[_turnidx].Seq,anywheresoftware.b4a.keywords.Common.False,"CkOk");
return "";
}
/**
 * A foundation's top card can go back to the tableau only, never to another foundation.
 */
public static String  _click7to10() throws Exception{
short _idxsend = 0;
_idxsend = (short) (mostCurrent._lstcolumns[_col_clicked].getSize()-1);
if (_idxsend>-1) { 
_ck_0_to_6(mostCurrent._cards[(int) (BA.ObjectToNumber(mostCurrent._lstcolumns[_col_clicked].Get((int) (_idxsend))))]);
 };
return "";
}
public static float  _dipx(float _px) throws Exception{
// Converts a design value to pixels with main's device scale and x factor; _dipy uses the y
// factor.
return (float) (_px*mostCurrent._main._devicescale*mostCurrent._main._scalex);
}
public static float  _dipy(float _py) throws Exception{
return (float) (_py*mostCurrent._main._devicescale*mostCurrent._main._scaley);
}
/**
 * Returns a new W by H bitmap holding one sprite cell of _bmp, scaled with bitmap filtering. Card
 * faces use their Seq, and face-down cards use 55.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _drawimage(short _seq) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bm = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _src = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _dest = null;
short _prov = 0;
short _lft = 0;
short _top = 0;
_cvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_bm = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_src = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_dest = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_bm.InitializeMutable(mostCurrent._cprm.WdtDest,mostCurrent._cprm.HgtDest);
_cvs.Initialize2((android.graphics.Bitmap)(_bm.getObject()));
mostCurrent._utils._setantialias(mostCurrent.activityBA,_cvs,mostCurrent._utils._filter_bitmap_flag);
// the sprite sheet holds 13 cards per row
_prov = (short) (_seq%13);
if (_prov==0) { 
_prov = (short) (13);};
// Seq 27 gives prov 1, left 0 and top 2*96 = 192. Seq 13 gives prov 13, left 852 and top 0.
_lft = (short) ((_prov-1)*mostCurrent._cprm.WdtSrc);
_top = (short) ((_seq-_prov)/(double)13*mostCurrent._cprm.HgtSrc);
_src.Initialize((int) (_lft),(int) (_top),(int) (_lft+mostCurrent._cprm.WdtSrc),(int) (_top+mostCurrent._cprm.HgtSrc));
_dest.Initialize((int) (0),(int) (0),mostCurrent._cprm.WdtDest,mostCurrent._cprm.HgtDest);
_cvs.DrawBitmap((android.graphics.Bitmap)(mostCurrent._bmp.getObject()),_src.getObject(),_dest.getObject());
return _bm;
}
public static String  _dspeed(short _n,double _xd,double _yd) throws Exception{
double _t1 = 0;
double _t2 = 0;
double _distance = 0;
// animation time grows with the distance travelled
_t1 = anywheresoftware.b4a.keywords.Common.Abs(_xd-mostCurrent._imgcards[_n].getLeft());
_t2 = anywheresoftware.b4a.keywords.Common.Abs(_yd-mostCurrent._imgcards[_n].getTop());
_distance = anywheresoftware.b4a.keywords.Common.Sqrt(anywheresoftware.b4a.keywords.Common.Power(_t1,(int) (2))+anywheresoftware.b4a.keywords.Common.Power(_t2,(int) (2)));
mostCurrent._imgcards[_n].SetLayoutAnimated((int) (_distance),(int) (_xd),(int) (_yd),mostCurrent._cprm.WdtDest,mostCurrent._cprm.HgtDest);
return "";
}
/**
 * Runs before activity_create for each new instance. It allocates 4 foundation slots, 7 tableau
 * slots, 52 card views and records, and 13 column lists, and resets the shared counters.
 */
public static String  _globals() throws Exception{
mostCurrent._imgnone = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imga = new anywheresoftware.b4a.objects.ImageViewWrapper[(int) (4)];
{
int d0 = mostCurrent._imga.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._imga[i0] = new anywheresoftware.b4a.objects.ImageViewWrapper();
}
}
;
mostCurrent._imgk = new anywheresoftware.b4a.objects.ImageViewWrapper[(int) (7)];
{
int d0 = mostCurrent._imgk.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._imgk[i0] = new anywheresoftware.b4a.objects.ImageViewWrapper();
}
}
;
mostCurrent._imgcards = new anywheresoftware.b4a.objects.ImageViewWrapper[(int) (52)];
{
int d0 = mostCurrent._imgcards.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._imgcards[i0] = new anywheresoftware.b4a.objects.ImageViewWrapper();
}
}
;
mostCurrent._cards = new ir.zendatia.solitaire.main._cardparms[(int) (52)];
{
int d0 = mostCurrent._cards.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._cards[i0] = new ir.zendatia.solitaire.main._cardparms();
}
}
;
mostCurrent._lstcolumns = new anywheresoftware.b4a.objects.collections.List[(int) (13)];
{
int d0 = mostCurrent._lstcolumns.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._lstcolumns[i0] = new anywheresoftware.b4a.objects.collections.List();
}
}
;
mostCurrent._lstselected = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._cprm = new ir.zendatia.solitaire.trick01._cparms();
mostCurrent._bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_cardstop = 0;
_cardstop1 = 0;
_cardsstp = 0f;
_count = (short) 0;
_col_clicked = (short) 0;
_colini = (short) 0;
_colend = (short) 0;
_img_num = (short) 0;
_blocktop = 0;
_turnidx = (short) 0;
_isinitialized = false;
mostCurrent._lbmsg = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btexit = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btundo = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnew = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lstundo = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._ivback = new anywheresoftware.b4a.objects.ImageViewWrapper();
_timeclick = 0L;
mostCurrent._fire = new ir.zendatia.solitaire.fireworks();
mostCurrent._gv = new anywheresoftware.b4a.objects.GameViewWrapper();
_fireisactive = false;
_clk = new short[(int) (13)];
mostCurrent._txtsamware = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._txtversion = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._ads = new ir.zendatia.solitaire.adshelper();
mostCurrent._bannerad = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
mostCurrent._iad = new anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper();
_appopenadunit = "YOUR_APP_OPEN_AD_UNIT_ID";
return "";
}
public static String  _iad_adclosed() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("76291457","Closed",0);
return "";
}
public static String  _iad_adopened() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("76488065","Opened",0);
return "";
}
public static String  _iad_failedtoreceivead(String _errorcode) throws Exception{
// Each failure reloads the interstitial if it is initialised.
anywheresoftware.b4a.keywords.Common.LogImpl("76422529","FailedToReceive IAd: "+_errorcode,0);
if (mostCurrent._iad.IsInitialized()) { 
mostCurrent._iad.LoadAd(mostCurrent.activityBA);};
return "";
}
public static String  _iad_receivead() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("76356993","IAd received. Now wait for the right moment to show the ad.",anywheresoftware.b4a.keywords.Common.Colors.Red);
// The interstitial is shown as soon as it is ready, but only when main's country flag is 1 or the
// game has been opened more than twice.
if (mostCurrent._iad.getReady() && (mostCurrent._main._countryiran==1 || mostCurrent._main._totalopengame>2)) { 
mostCurrent._iad.Show(mostCurrent.activityBA);
 };
return "";
}
public static String  _imgcards_click() throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _b = null;
// ignore clicks closer than 500 ms to the previous one
if (anywheresoftware.b4a.keywords.Common.DateTime.getNow()-_timeclick<500) { 
return "";};
_timeclick = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
if (anywheresoftware.b4a.keywords.Common.Not(_isinitialized)) { 
return "";};
_b = new anywheresoftware.b4a.objects.ImageViewWrapper();
// The tapped view's tag gives the image index, and that card's Col picks the handler.
_b = (anywheresoftware.b4a.objects.ImageViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_b, (android.widget.ImageView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_img_num = (short)(BA.ObjectToNumber(_b.getTag()));
_col_clicked = mostCurrent._cards[_img_num].Col;
mostCurrent._lstselected.Clear();
_clk[_col_clicked] = (short) (_clk[_col_clicked]+1);
if (_col_clicked==12) { 
_click12();
 }else 
if (_col_clicked==11) { 
_click11();
 }else 
if (_col_clicked>6) { 
_click7to10();
 }else {
_click0to6();
 };
return "";
}
/**
 * Recycles the waste into the stock. It uses a 1000 ms debounce and needs a non-empty waste.
 */
public static String  _imgnone_click() throws Exception{
int _fin = 0;
int _inic = 0;
short _iinc = 0;
int _yd = 0;
int _xd = 0;
if (anywheresoftware.b4a.keywords.Common.DateTime.getNow()-_timeclick<1000) { 
return "";};
_timeclick = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
if (anywheresoftware.b4a.keywords.Common.Not(_isinitialized)) { 
return "";};
if (mostCurrent._lstcolumns[(int) (11)].getSize()==0) { 
return "";};
_colini = (short) (0);
_colend = (short) (mostCurrent._lstcolumns[(int) (11)].getSize()-1);
_yd = mostCurrent._imgnone.getTop();
_xd = mostCurrent._imgnone.getLeft();
_fin = _colend;
_inic = _colini;
_iinc = (short) (-1);
if (_fin<_inic) { 
return "";};
// move the whole waste back onto the stock, face down
for (_count = _colend ; _count >= _inic; _count = (short) (_count - 1)) {
_iinc = (short) (_iinc+1);
_turnidx = (short)(BA.ObjectToNumber(mostCurrent._lstcolumns[(int) (11)].Get((int) (_count))));
mostCurrent._imgcards[_turnidx].setBitmap(_drawimage((short) (55)).getObject());
mostCurrent._imgcards[_turnidx].BringToFront();
mostCurrent._imgcards[_turnidx].setLeft((int) (_xd+(_iinc*0.15)));
mostCurrent._imgcards[_turnidx].setTop((int) (_yd-(_iinc*0.15)));
mostCurrent._cards[_turnidx].Turned = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._lstcolumns[(int) (11)].RemoveAt((int) (_count));
mostCurrent._lstcolumns[(int) (12)].Add((Object)(_turnidx));
mostCurrent._cards[_turnidx].Col = (short) (12);
}
// One card is drawn at once through Click12, which records its own undo entry after the refill's
// entry.
_col_clicked = (short) (12);
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,solitaire.getObject(),"Click12");
_iinc = (short) (_iinc+1);
// Qt ends up as the waste size; the refill undo does not read it.
_save_undo((short) (11),(short) (12),_iinc);
return "";
}
public static String  _initcards() throws Exception{
// deals one card per call from the stock onto the tableau
_img_num = (short) (_img_num+1);
// Passes over columns 0..6, then 1..6, and so on up to 6 alone, lowering _blocktop one step per
// pass. Column k therefore gets k+1 cards, 28 in all, and 24 stay in the stock. When _colini
// passes 6, flipping starts through InitTurn.
if (_img_num>_colend) { 
_colini = (short) (_colini+1);
if (_colini>_colend) { 
_col_clicked = (short) (0);
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,solitaire.getObject(),"InitTurn");
return "";
 };
_img_num = _colini;
_blocktop = (int) (_blocktop+(mostCurrent._cprm.HgtDest*_cardsstp));
 };
// _count is both the image index and the stock position. This holds because the stock list
// contains 0..51 in index order.
mostCurrent._imgcards[_count].BringToFront();
_dspeed(_count,(double) (mostCurrent._imgk[_img_num].getLeft()),(double) (_blocktop));
mostCurrent._lstcolumns[_img_num].Add((Object)(_count));
mostCurrent._cards[_count].Col = _img_num;
mostCurrent._lstcolumns[(int) (12)].RemoveAt((int) (_count));
_count = (short) (_count-1);
// The next card is dealt immediately by recursion; each card's motion is carried by its own layout
// animation.
_initcards();
return "";
}
public static String  _initrandom() throws Exception{
short _m = 0;
short _t = 0;
// Columns 0..11 are emptied; column 12 already holds the freshly rebuilt stock.
for (int _i = 0; _i <= 11; _i++) {
_clk[_i] = (short) (0);
mostCurrent._lstcolumns[_i].Clear();
}
mostCurrent._lstundo.Clear();
// shuffle the deck and derive suit and value from the sequence number
for (int _i = 0; _i <= 51; _i++) {
// Rnd(i, 52) gives i..51, and swapping Seq values shuffles the deck. Card i is never touched again
// after its step, so suit and value come from its final Seq.
_m = (short) (anywheresoftware.b4a.keywords.Common.Rnd(_i,(int) (52)));
_t = mostCurrent._cards[_i].Seq;
mostCurrent._cards[_i].Seq = mostCurrent._cards[_m].Seq;
mostCurrent._cards[_m].Seq = _t;
// Seq 1..13 gives suit 1, 14..26 suit 2, and so on. Value is Seq mod 13, with 0 read as 13: Seq 40
// becomes suit 4, value 1, and Seq 26 becomes suit 2, value 13.
if (mostCurrent._cards[_i].Seq>39) { 
mostCurrent._cards[_i].Naipe = (short) (4);
 }else if (mostCurrent._cards[_i].Seq>26) { 
mostCurrent._cards[_i].Naipe = (short) (3);
 }else if (mostCurrent._cards[_i].Seq>13) { 
mostCurrent._cards[_i].Naipe = (short) (2);
 }else {
mostCurrent._cards[_i].Naipe = (short) (1);
 };
mostCurrent._cards[_i].Value = (short) (mostCurrent._cards[_i].Seq%13);
if (mostCurrent._cards[_i].Value==0) { 
mostCurrent._cards[_i].Value = (short) (13);};
mostCurrent._cards[_i].Turned = anywheresoftware.b4a.keywords.Common.False;
}
// Deal state: start at card 51 and fill columns 0 to 6.
_count = (short) (51);
_col_clicked = (short) (0);
_colini = (short) (0);
_colend = (short) (6);
_img_num = (short) (0-1);
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,solitaire.getObject(),"InitCards");
return "";
}
public static String  _initturn() throws Exception{
short _cant = 0;
clturn _cl = null;
// turns the last card of each tableau column face up
if (_col_clicked==7) { 
_ckok();
_isinitialized = anywheresoftware.b4a.keywords.Common.True;
return "";
 };
_cant = (short) (mostCurrent._lstcolumns[_col_clicked].getSize());
_turnidx = (short)(BA.ObjectToNumber(mostCurrent._lstcolumns[_col_clicked].Get((int) (_cant-1))));
_col_clicked = (short) (_col_clicked+1);
mostCurrent._cards[_turnidx].Turned = anywheresoftware.b4a.keywords.Common.True;
_cl = new clturn();
_cl._initialize(mostCurrent.activityBA,solitaire.getObject());
// InitTurn is named as the follow-up, so the next column is handled after this flip.
_cl._img_to_turn(mostCurrent._imgcards[_turnidx],mostCurrent._cards[_turnidx].Seq,anywheresoftware.b4a.keywords.Common.False,"InitTurn");
return "";
}
public static String  _loadadmobads() throws Exception{
anywheresoftware.b4a.objects.collections.Map _map1 = null;
// The helper returns a map with the banner size under "native" plus its width and height. The
// banner is placed at 100%y minus that height.
_map1 = mostCurrent._ads._getadaptiveadsize();
mostCurrent._bannerad.Initialize2(mostCurrent.activityBA,"BannerAd","YOUR_BANNER_AD_UNIT_ID",(com.google.android.gms.ads.AdSize)(_map1.Get((Object)("native"))));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._bannerad.getObject()),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-(double)(BA.ObjectToNumber(_map1.Get((Object)("height"))))),(int)(BA.ObjectToNumber(_map1.Get((Object)("width")))),(int)(BA.ObjectToNumber(_map1.Get((Object)("height")))));
mostCurrent._bannerad.LoadAd();
mostCurrent._iad.Initialize(mostCurrent.activityBA,"iad","YOUR_INTERSTITIAL_AD_UNIT_ID");
mostCurrent._iad.LoadAd(mostCurrent.activityBA);
// Rewarded-ad events use the prefix RewardAd, which the _rewardad_* subs handle.
mostCurrent._ads._fetchrewardedvideoad("YOUR_REWARDED_AD_UNIT_ID",solitaire.getObject(),"RewardAd");
return "";
}
/**
 * Moves every card in _lstselected from _col_clicked to column _cl and records one undo entry for
 * the group. Callers must set _col_clicked to the source first.
 */
public static String  _move_cards(short _cl) throws Exception{
int _dest = 0;
short _sp = 0;
short _pos = 0;
_sp = (short) (mostCurrent._lstselected.getSize()-1);
for (int _idx = 0; _idx <= _sp; _idx++) {
// The size is read before the add, so the first card lands on the column's current end. Three
// cards already present with H 192 put it at _cardstop1 + 172 (172.8 truncated).
_dest = mostCurrent._lstcolumns[_cl].getSize();
_img_num = (short)(BA.ObjectToNumber(mostCurrent._lstselected.Get(_idx)));
mostCurrent._cards[_img_num].Col = _cl;
mostCurrent._imgcards[_img_num].BringToFront();
if (_cl<7) { 
_blocktop = (int) (_cardstop1+(_dest*(mostCurrent._cprm.HgtDest*_cardsstp)));
_dspeed(_img_num,(double) (mostCurrent._imgk[_cl].getLeft()),(double) (_blocktop));
 }else 
if (_cl<11) { 
_dspeed(_img_num,(double) (mostCurrent._imga[(int) (_cl-7)].getLeft()),(double) (_cardstop));
 };
// Cards are removed from the source by value, not by position.
_pos = (short) (mostCurrent._lstcolumns[_col_clicked].IndexOf((Object)(_img_num)));
mostCurrent._lstcolumns[_col_clicked].RemoveAt((int) (_pos));
mostCurrent._lstcolumns[_cl].Add((Object)(_img_num));
}
_save_undo(_col_clicked,_cl,(short) (_sp+1));
// From a tableau, TurnCol flips the newly exposed card and then runs CkOk. From the waste, CkOk
// runs directly. Moves from a foundation start no follow-up.
if (_col_clicked<7) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,solitaire.getObject(),"TurnCol","CkOk");};
if (_col_clicked==11) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,solitaire.getObject(),"CkOk");};
_timeclick = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
return "";
}
public static String  _openad_receivead() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("710747905","OpenAd_ReceiveAd",anywheresoftware.b4a.keywords.Common.Colors.Green);
return "";
}
public static String  _rewardad_failedtoreceivead(String _errorcode) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("710944513","RewardAd_FailedToReceiveAd ErrorCode="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_errorcode)),anywheresoftware.b4a.keywords.Common.Colors.Green);
return "";
}
public static String  _rewardad_receivead() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("710878977","RewardAd_ReceiveAd",anywheresoftware.b4a.keywords.Common.Colors.Green);
return "";
}
public static String  _rewardad_rewarded(Object _reward) throws Exception{
JavaObject _r = null;
int _amount = 0;
String _typ = "";
anywheresoftware.b4a.keywords.Common.LogImpl("711010049","RewardAd_Rewarded",anywheresoftware.b4a.keywords.Common.Colors.Green);
_r = new JavaObject();
// The reward object is read by reflection through getAmount and getType, and the values are only
// logged.
_r = (JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_r, _reward);
_amount = (int)(BA.ObjectToNumber(_r.RunMethod("getAmount",(Object[])(anywheresoftware.b4a.keywords.Common.Null))));
_typ = BA.ObjectToString(_r.RunMethod("getType",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
anywheresoftware.b4a.keywords.Common.LogImpl("711010053","Rewarded: "+BA.NumberToString(_amount)+" -> "+_typ,0);
return "";
}
public static String  _rewardedinterstitialad_failedtoreceivead(String _errorcode) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("711141121","RewardedInterstitialAd_FailedToReceiveAd ErrorCode="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_errorcode)),anywheresoftware.b4a.keywords.Common.Colors.Green);
return "";
}
public static String  _rewardedinterstitialad_receivead() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("711075585","RewardInterstitialAd_ReceiveAd",anywheresoftware.b4a.keywords.Common.Colors.Green);
return "";
}
public static String  _rewardedinterstitialad_rewarded(Object _reward) throws Exception{
JavaObject _r = null;
int _amount = 0;
String _typ = "";
anywheresoftware.b4a.keywords.Common.LogImpl("711206657","RewardedInterstitialAd_Rewarded",anywheresoftware.b4a.keywords.Common.Colors.Green);
_r = new JavaObject();
_r = (JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_r, _reward);
_amount = (int)(BA.ObjectToNumber(_r.RunMethod("getAmount",(Object[])(anywheresoftware.b4a.keywords.Common.Null))));
_typ = BA.ObjectToString(_r.RunMethod("getType",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
anywheresoftware.b4a.keywords.Common.LogImpl("711206661","Rewarded: "+BA.NumberToString(_amount)+" -> "+_typ,0);
return "";
}
/**
 * Appends one record; _btundo_click always takes the newest.
 */
public static String  _save_undo(short _fcol,short _headcol,short _qt) throws Exception{
ir.zendatia.solitaire.main._undo _u = null;
_u = new ir.zendatia.solitaire.main._undo();
_u.F_Col = _fcol;
_u.T_Col = _headcol;
_u.Qt = _qt;
mostCurrent._lstundo.Add((Object)(_u));
return "";
}
/**
 * Runs delayed after a move, with sb naming the next sub. An empty column or a top card already
 * face up just runs sb, unless sb is "*".
 */
public static String  _turncol(String _sb) throws Exception{
clturn _cl = null;
short _caux = 0;
_caux = (short) (mostCurrent._lstcolumns[_col_clicked].getSize());
if (_caux==0) { 
if (!_sb.equals("*")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,solitaire.getObject(),_sb);};
return "";
 };
_turnidx = (short)(BA.ObjectToNumber(mostCurrent._lstcolumns[_col_clicked].Get((int) (_caux-1))));
if (mostCurrent._cards[_turnidx].Turned) { 
if (!_sb.equals("*")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,solitaire.getObject(),_sb);};
return "";
 };
mostCurrent._cards[_turnidx].Turned = anywheresoftware.b4a.keywords.Common.True;
// The flip is recorded after the move that exposed the card, so undo reverses the flip first.
_save_undo(_col_clicked,(short) (-99),(short) (1));
_cl = new clturn();
_cl._initialize(mostCurrent.activityBA,solitaire.getObject());
_cl._img_to_turn(mostCurrent._imgcards[_turnidx],mostCurrent._cards[_turnidx].Seq,anywheresoftware.b4a.keywords.Common.False,_sb);
return "";
}

/**
 * Draws the whole bitmap at the canvas origin at its own size, with alpha a from 0 (transparent)
 * to 255 (opaque).
 */
public void alphatize(Canvas canvas,Bitmap bitmap,int a)
{
	Paint paint=new Paint();
	paint.setAlpha(a);
	canvas.drawBitmap(bitmap,null,new Rect(0,0,bitmap.getWidth(),bitmap.getHeight()),paint);
}

/**
 * Pause and resume need no game-side work; all state stays in the fields above.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}

public static String  _activity_resume() throws Exception{
return "";
}

public static void _complete(boolean success) throws Exception{
}

public static void _mobileads_ready() throws Exception{
}

public static String  _openad_failedtoreceivead(String errorCode) throws Exception{
return "";
}

public static String  _process_globals() throws Exception{
return "";
}
}
