/*
 * Stand-in for B4A's runtime (anywheresoftware.b4a, not served by any registry), written for this
 * project from its callers: modal dialogs, which run the main looper's messages until answered.
 */
package anywheresoftware.b4a;

import android.app.Dialog;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.SystemClock;

import java.lang.reflect.Method;

public class Msgbox {
    public static boolean isDismissing;
    private static Dialog current;
    private static Method next;

    /** Shows the dialog and handles the looper's messages until it is closed. */
    public static void showModal(Dialog dialog) {
        Dialog outer = current;
        current = dialog;
        dialog.show();
        try {
            while (dialog.isShowing()) {
                if (Looper.myQueue().isIdle())
                    SystemClock.sleep(10);
                if (!dispatchNext())
                    break;
            }
        } finally {
            current = outer;
        }
    }

    /** Handles the messages that are due now (DoEvents). */
    public static void runDueMessages() {
        while (!Looper.myQueue().isIdle() && dispatchNext()) {
        }
    }

    private static boolean dispatchNext() {
        try {
            if (next == null) {
                next = MessageQueue.class.getDeclaredMethod("next");
                next.setAccessible(true);
            }
            Message msg = (Message) next.invoke(Looper.myQueue());
            if (msg == null)
                return false;
            msg.getTarget().dispatchMessage(msg);
            return true;
        } catch (Exception e) {
            throw BA.unchecked(e instanceof java.lang.reflect.InvocationTargetException ? e.getCause() : e);
        }
    }

    /** Closes the dialog on show, as when its activity pauses. */
    public static void dismiss(boolean onPause) {
        if (current != null) {
            isDismissing = true;
            current.dismiss();
        }
    }
}
