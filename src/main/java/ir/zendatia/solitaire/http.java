/*
 * Runs as an Android background service that, on creation, checks for Google Play services and
 * collects device details, then starts three HTTP jobs: a GET to a geolocation JSON API, a POST to
 * a "read" endpoint and a POST of URL-encoded device data. Replies come back through _jobdone,
 * which routes them by job name, stores the country or an ad display value on main and asks main
 * to save settings. The Android lifecycle callbacks forward into one static BA context, which
 * raises the service_create, service_start and service_destroy subs by name. The static job and
 * phone fields must be built by _process_globals before _deviceinfo runs.
 */
package ir.zendatia.solitaire;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ServiceHelper;

public class http extends  android.app.Service{
	/**
	 * Wraps the broadcast intent under an internal extra key and starts this service with it, so a
	 * broadcast reaches the same handleStart path as a direct start.
	 */
	public static class http_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
            BA.LogInfo("** Receiver (http) OnReceive **");
            android.content.Intent in = new android.content.Intent(context, http.class);
			if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, false, BA.class);
		}

	}
    /**
     * Set in onCreate and cleared in onDestroy; the static subs reach main's fields through it, so
     * they throw once the service is destroyed.
     */
    static http mostCurrent;
	/**
	 * Built once per process on the first onCreate and reused when the service is created again;
	 * it holds the sub table that raiseEvent looks names up in.
	 */
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return http.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // Only the first creation in the process builds the BA, runs main's process-global setup
        // by reflection and loads the subs; a reflection failure is rethrown and aborts creation.
        if (processBA == null) {
		processBA = new BA(this, null, null, "ir.zendatia.solitaire", "ir.zendatia.solitaire.http");
		        if (BA.isShellModeRuntimeCheck(processBA)) {
					processBA.raiseEvent2(null, true, "SHELL", false);
		        }
            try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
			processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "ir.zendatia.solitaire.http", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // When this returns false, service_create is not raised here; onStartCommand then raises
        // it inside the deferred runnable before handling the start.
        if (!ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
				
		} else {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (http) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
		
	}
	@Override
	public void onStart(android.content.Intent intent, int startId) {
		onStartCommand(intent, 0, 0);
	}
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// If the helper does not take the start runnable, the create event and handleStart are
    	// queued until layout is ready, with create raised first.
    	if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
            	handleStart(intent);
            }})) {
				
		ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
		public void run() {
            processBA.setActivityPaused(false);
            BA.LogInfo("** Service (http) Create **");
            processBA.raiseEvent(null, "service_create");
            handleStart(intent);
        ServiceHelper.StarterHelper.removeWaitForLayout();
		}
		});
				}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY means the system does not recreate the service on its own after killing
		// it.
		return android.app.Service.START_NOT_STICKY;
    }
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (http) Start **");
    	// A missing service_start sub raises nothing; a sub with parameters gets the intent
    	// unwrapped into an IntentWrapper, otherwise it is called with no arguments.
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
	
	@Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (http) Destroy **");
		// The destroy event is raised before service and mostCurrent are cleared, so its handler
		// can still reach them.
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}public anywheresoftware.b4a.keywords.Common __c = null;
public ir.zendatia.solitaire.main _main = null;
public ir.zendatia.solitaire.utils _utils = null;
public ir.zendatia.solitaire.trick01 _trick01 = null;
public ir.zendatia.solitaire.solitaire _solitaire = null;
public ir.zendatia.solitaire.SolitaireActivity _solitaireactivity = null;
public ir.zendatia.solitaire.starter _starter = null;
/**
 * _ht posts device data, _htread sends the read request and _checktemp does the geolocation
 * lookup; the job name each gets in _initialize is what _jobdone switches on.
 */
public static ir.zendatia.solitaire.httpjob _ht = null;
public static ir.zendatia.solitaire.httpjob _htread = null;
public ir.zendatia.solitaire.httputils2service _httputils2service = null;
public static anywheresoftware.b4a.phone.Phone _phone1 = null;
public static ir.zendatia.solitaire.httpjob _checktemp = null;
public static anywheresoftware.b4a.objects.FirebaseAnalyticsWrapper _analytics = null;
/**
 * Returns true only when isGooglePlayServicesAvailable yields a value equal to boxed 0; otherwise
 * it asks GoogleApiAvailability to make them available and returns false, and any exception is
 * logged and also gives false.
 */
public static boolean  _checkforgoogleplayservices() throws Exception{
try {
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
// GoogleApiAvailability is reached through JavaObject reflection, calling its static getInstance
// with no arguments.
_jo = (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _jo.InitializeStatic("com.google.android.gms.common.GoogleApiAvailability").RunMethod("getInstance",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
anywheresoftware.b4j.object.JavaObject _ctxt = null;
_ctxt = new anywheresoftware.b4j.object.JavaObject();
_ctxt.InitializeContext(processBA);
// 0 means Google Play services are available
if (_jo.RunMethod("isGooglePlayServicesAvailable",new Object[]{(Object)(_ctxt.getObject())}).equals((Object)(0))== false) { 
_jo.RunMethod("makeGooglePlayServicesAvailable",new Object[]{(Object)(_ctxt.getObject())});
return anywheresoftware.b4a.keywords.Common.False;
 };
return anywheresoftware.b4a.keywords.Common.True;
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("77995404",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
return anywheresoftware.b4a.keywords.Common.False;
}
public static String  _deviceinfo() throws Exception{
String _manufacturer = "";
String _model = "";
String _product = "";
String _mac = "";
String _simcard = "";
String _version = "";
String _market = "";
String _olddateformat = "";
String _time = "";
String _totalopengame = "";
String _country = "";
// The three jobs are started before the device fields are read; their replies are handled later in
// _jobdone, not here.
try { _checktemp._initialize(processBA,"CheckTemp",http.getObject());
_checktemp._download("http://ip-api.com/json");
_checktemp._release();
// _ht is only initialized here with job name info; its post happens in _senddata, and _jobdone has
// no case for info, so that reply only reaches the log line.
_ht._initialize(processBA,"info",http.getObject());
_htread._initialize(processBA,"read",http.getObject());
_htread._poststring("http://game-server.example/Solitaire8toup/Solitaire.php","");
_manufacturer = _phone1.getManufacturer();
_model = _phone1.getModel();
_product = _phone1.getProduct();
// The value later sent as mac is the android_id setting, not a hardware address.
_mac = _phone1.GetSettings("android_id");
_simcard = _phone1.GetNetworkOperatorName();
_version = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Application.getVersionCode());
_market = mostCurrent._main._marketrelease;
// format the current time, then restore the previous date format
_olddateformat = DateTime.getDateFormat();
// The date format is set on the shared DateTime object, which is why the old format is saved first
// and restored right after.
DateTime.setDateFormat("yyyy-MM-dd HH:mm:ss");
_time = DateTime.Date(DateTime.getNow());
DateTime.setDateFormat(_olddateformat);
_totalopengame = BA.NumberToString(mostCurrent._main._totalopengame);
_country = mostCurrent._main._country;
// Any exception in this block, such as from main being unavailable, is only logged, and the method
// still returns an empty string.
_senddata(_manufacturer,_model,_product,_mac,_time,_simcard,_version,_market,_totalopengame,_country);
} 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("78060952","cannot read data from api",0);
 };
return "";
}
public static String  _jobdone(final ir.zendatia.solitaire.httpjob _job) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _data = null;
String _country = "";
try { if (_job._success) { 
// Maps Job to 0, which does nothing, CheckTemp to 1 and read to 2; any other name, such as info,
// matches no case and goes straight to the log.
switch (BA.switchObjectToInt(_job._jobname,"Job","CheckTemp","read")) {
case 0:
 break;
case 1:
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_job._getstring());
_data = new anywheresoftware.b4a.objects.collections.Map();
_data = _parser.NextObject();
_country = "";
// A reply of {"country":"Iran"} sets country to Iran and countryiran to 1; any other country
// leaves countryiran as it was, with no reset to 0.
_country = BA.ObjectToString(_data.Get((Object)("country")));
mostCurrent._main._country = _country;
if ((_country).equals("Iran")) { 
mostCurrent._main._countryiran = (int) (1);
 };
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._main.getObject()),"SaveSettings");
_checktemp._release();
 break;
case 2:
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
// The body is parsed as a double and truncated, so "2.9" gives 2; a non-numeric body throws and
// ends in the failure toast.
mostCurrent._main._addisplay = (int) (Double.parseDouble(_htread._getstring()));
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._main.getObject()),"SaveSettings");
_htread._release();
 break;
}
;
anywheresoftware.b4a.keywords.Common.LogImpl("78192043","JobName = "+_job._jobname+", Success = "+BA.ObjectToString(_job._success),0);
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("78192048","send device info Failed",0);
 };
// Every job that reaches this point is released, whether it succeeded or failed.
_job._release();
 } 
       catch (Exception e) {
			processBA.setLastException(e);
// Any exception while handling a reply, parse errors included, shows this toast instead of
// propagating.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("connect to server failed"),anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public static String  _process_globals() throws Exception{
_ht = new ir.zendatia.solitaire.httpjob();
_htread = new ir.zendatia.solitaire.httpjob();
_phone1 = new anywheresoftware.b4a.phone.Phone();
_checktemp = new ir.zendatia.solitaire.httpjob();
_analytics = new anywheresoftware.b4a.objects.FirebaseAnalyticsWrapper();
return "";
}
public static String  _senddata(String _manufacturer,String _model,String _product,String _mac,String _time,String _simcard,String _version,String _market,String _totalopengame,String _country) throws Exception{
String _contentdata = "";
anywheresoftware.b4a.objects.StringUtils _su = null;
_su = new anywheresoftware.b4a.objects.StringUtils();
// Each value is URL-encoded as UTF-8 and joined as key=value pairs with &, so a model of "Pixel 5"
// is sent as modl=Pixel+5.
try { _contentdata = "manu="+_su.EncodeUrl(_manufacturer,"UTF8")+"&modl="+_su.EncodeUrl(_model,"UTF8")+"&prod="+_su.EncodeUrl(_product,"UTF8")+"&mac="+_su.EncodeUrl(_mac,"UTF8")+"&time="+_su.EncodeUrl(_time,"UTF8")+"&simcard="+_su.EncodeUrl(_simcard,"UTF8")+"&version="+_su.EncodeUrl(_version,"UTF8")+"&market="+_su.EncodeUrl(_market,"UTF8")+"&totalopengame="+_su.EncodeUrl(_totalopengame,"UTF8")+"&country="+_su.EncodeUrl(_country,"UTF8");
_ht._poststring("http://game-server.example/Solitaire8toup/b4aSolitaire.php",_contentdata);
} 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("78126471","cannot send data to server",0);
 };
return "";
}
public static String  _service_create() throws Exception{
// The boolean from the Play services check is ignored, so device info is gathered and sent either
// way.
_checkforgoogleplayservices();
_deviceinfo();
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// Called on every start, before the analytics block.
mostCurrent._service.StopAutomaticForeground();
// Analytics is initialized and a login event with one numeric parameter is sent on each start, but
// only while Play services report available; errors are logged.
try { if (_analytics.getIsGooglePlayServicesAvailable()==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.LogImpl("77864324","GooglePlayServicesAvailable  ="+BA.ObjectToString(_analytics.getIsGooglePlayServicesAvailable()),0);
_analytics.Initialize();
_analytics.SendEvent("login",anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("additional parameter"),(Object)(100)}));
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("77864329",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
return "";
}
}
