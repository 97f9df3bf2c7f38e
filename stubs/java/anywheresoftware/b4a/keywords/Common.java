/*
 * Stand-in for B4A's runtime (anywheresoftware.b4a, not served by any registry), written for this
 * project from its callers: the keywords that the modules call.
 */
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.widget.Toast;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Random;

/**
 * Gives the B4A keywords as static members that mostly hand straight to Android, with messages,
 * delayed calls and sub calls resolved by reflection on a module's class or an instance.
 */
public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    /**
     * Density starts at 1 in this stub unless assigned, while B4A's Density gives the device's
     * scale factor, so dip values are not scaled here.
     */
    public static float Density = 1;
    public static final Colors Colors = new Colors();
    public static final Gravity Gravity = new Gravity();
    public static final KeyCodes KeyCodes = new KeyCodes();
    public static final DialogResponse DialogResponse = new DialogResponse();
    public static final TypefaceWrapper Typeface = new TypefaceWrapper();
    public static final File File = new File();
    public static final DateTime DateTime = new DateTime();
    public static final ApplicationWrapper Application = new ApplicationWrapper();
    private static final Random random = new Random();

    public static class ApplicationWrapper {
        public static int getVersionCode() throws Exception {
            return BA.applicationContext.getPackageManager().getPackageInfo(BA.applicationContext.getPackageName(), 0).versionCode;
        }
    }

    public static void LogImpl(String logId, String message, int color) {
        Log.i("B4A", message);
    }

    public static boolean Not(boolean b) {
        return !b;
    }

    /** a <= n < b */
    public static int Rnd(int a, int b) {
        return a + random.nextInt(b - a);
    }

    public static double Abs(double d) {
        return Math.abs(d);
    }

    public static double Sqrt(double d) {
        return Math.sqrt(d);
    }

    public static double Power(double base, double exponent) {
        return Math.pow(base, exponent);
    }

    public static double Cos(double radians) {
        return Math.cos(radians);
    }

    public static double Sin(double radians) {
        return Math.sin(radians);
    }

    public static double Min(double a, double b) {
        return Math.min(a, b);
    }

    /** Percentages of the activity's width and height, in px. */
    public static int PerXToCurrent(float percent, BA ba) {
        return (int) (percent / 100 * ba.vg.getWidth());
    }

    public static int PerYToCurrent(float percent, BA ba) {
        return (int) (percent / 100 * ba.vg.getHeight());
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws java.io.IOException {
        CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
        b.Initialize(dir, fileName);
        return b;
    }

    public static void ToastMessageShow(CharSequence message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /** No progress dialog is ever shown here, so there is none to hide. */
    public static void ProgressDialogHide() {
    }

    public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
        Msgbox2(message, title, "OK", "", "", null, ba);
    }

    /** Modal: returns DialogResponse.POSITIVE, CANCEL or NEGATIVE once a button is pressed. */
    public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel, String negative, Bitmap icon, BA ba) {
        final int[] result = {DialogResponse.CANCEL};
        DialogInterface.OnClickListener listener = (d, which) -> result[0] = which;
        AlertDialog.Builder b = new AlertDialog.Builder(ba.context).setMessage(message).setTitle(title).setCancelable(false);
        if (positive.length() > 0)
            b.setPositiveButton(positive, listener);
        if (cancel.length() > 0)
            b.setNeutralButton(cancel, listener);
        if (negative.length() > 0)
            b.setNegativeButton(negative, listener);
        if (icon != null)
            b.setIcon(new BitmapDrawable(ba.context.getResources(), icon));
        Msgbox.showModal(b.create());
        return result[0];
    }

    public static void DoEvents() {
        Msgbox.runDueMessages();
    }

    public static Object Sender(BA ba) {
        return BA.senderHolder.get();
    }

    public static Exception LastException(BA ba) {
        return ba.getLastException();
    }

    public static String SmartStringFormatter(String format, Object value) {
        // The format argument is ignored in this stub, so a smart string's number format such as
        // 1.2 has no effect, unlike B4A, which formats the value by it.
        return value instanceof Number ? BA.NumberToString(((Number) value).doubleValue()) : String.valueOf(value);
    }

    public static Map createMap(Object[] keysAndValues) {
        Map m = new Map();
        m.Initialize();
        for (int i = 0; i < keysAndValues.length; i += 2)
            m.Put(keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    public static void StartActivity(BA ba, Object activity) {
        Intent i = new Intent(ba.context, (Class<?>) activity);
        if (!(ba.context instanceof Activity))
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ba.context.startActivity(i);
    }

    public static void StartService(BA ba, Object service) {
        ba.context.startService(new Intent(ba.context, (Class<?>) service));
    }

    /** Resumes rs when the event is raised with this sender. */
    public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object sender) {
        ba.waitFor(event, rs, sender);
    }

    /** Calls the sub now; the target is a module's class or a class instance. */
    public static Object CallSubNew(BA ba, Object component, String sub) throws Exception {
        return callSub(component, sub, new Object[0]);
    }

    /** Calls the sub on the main looper, after the current sub returns. */
    public static void CallSubDelayed(BA ba, Object component, String sub) {
        // This only posts the call on the main looper; it never starts a paused activity or a
        // stopped service, as B4A's CallSubDelayed does.
        post(component, sub, new Object[0]);
    }

    public static void CallSubDelayed2(BA ba, Object component, String sub, Object argument) {
        post(component, sub, new Object[] {argument});
    }

    private static void post(Object component, String sub, Object[] args) {
        BA.handler.post(() -> {
            try {
                callSub(component, sub, args);
            } catch (Exception e) {
                throw BA.unchecked(e);
            }
        });
    }

    private static Object callSub(Object component, String sub, Object[] args) throws Exception {
        if (component instanceof BA.SubDelegator) {
            Object r = ((BA.SubDelegator) component).callSub(sub, null, args);
            if (r != BA.SubDelegator.SubNotFound)
                return r;
        }
        Class<?> cls = component instanceof Class ? (Class<?>) component : component.getClass();
        for (Method m : cls.getMethods()) {
            if (m.getName().equalsIgnoreCase("_" + sub) && m.getParameterCount() == args.length) {
                try {
                    return m.invoke(Modifier.isStatic(m.getModifiers()) ? null : component, args);
                } catch (InvocationTargetException e) {
                    throw e.getCause() instanceof Exception ? (Exception) e.getCause() : BA.unchecked(e.getCause());
                }
            }
        }
        return null;
    }
}
