/*
 * Holds one request's inputs and, once httputils2service has answered, its result. _initialize
 * names the job and its target, then _download or _poststring fill the URL, method and body and
 * hand the job to the service at once. The service copies those fields when the job is submitted.
 * Later, on the main thread, it writes _success and _response before the target's JobDone runs, so
 * the target reads them there and may call _release to drop the text.
 */
package ir.zendatia.solitaire;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * One HTTP request. httputils2service sends it off the main thread; then, on the main thread, the
 * target's JobDone(job) sub runs with _success, and _getstring gives the answer.
 */
public class httpjob extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public String _jobname = "";
    public boolean _success = false;
    /**
     * This is the module or class whose JobDone sub is called. class_globals puts a fresh Object
     * here until _initialize replaces it.
     */
    public Object _target = null;
    public String _url = "";
    /** "GET", or "POST" with _postdata as the body. */
    public String _method = "";
    public String _postdata = "";
    public String _response = "";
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
            ba = new BA(_ba, this, htSubs, "ir.zendatia.solitaire.httpjob");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }

        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

    public String _class_globals() throws Exception {
        _jobname = "";
        _success = false;
        _target = new Object();
        _url = "";
        _method = "";
        _postdata = "";
        _response = "";
        return "";
    }

    public String _initialize(BA _ba, String _name, Object _targetmodule) throws Exception {
        innerInitialize(_ba);
        _jobname = _name;
        _target = _targetmodule;
        return "";
    }

    /**
     * The service copies the URL, method and body during _submitjob, so changing them after this
     * call does not affect the request in flight.
     */
    public String _download(String _link) throws Exception {
        _url = _link;
        _method = "GET";
        httputils2service._submitjob(this);
        return "";
    }

    /**
     * The service sends _text as UTF-8 under a form-urlencoded content type, exactly as given,
     * with no encoding added.
     */
    public String _poststring(String _link, String _text) throws Exception {
        _url = _link;
        _method = "POST";
        _postdata = _text;
        httputils2service._submitjob(this);
        return "";
    }

    /**
     * Empty until the job completes. After a failure it holds the error body or the exception's
     * text rather than a normal answer.
     */
    public String _getstring() throws Exception {
        return _response;
    }

    /** Drops the answer held by the job. */
    public String _release() throws Exception {
        _response = "";
        return "";
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
