package ir.zendatia.solitaire;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Code module: sends each httpjob on a thread of its own and completes it on the main thread, where
 * the job's target gets JobDone(job).
 */
public class httputils2service {
public static String  _process_globals() throws Exception{
return "";
}
public static String  _submitjob(final ir.zendatia.solitaire.httpjob _job) throws Exception{
final String _url = _job._url;
final String _method = _job._method;
final String _postdata = _job._postdata;
new Thread(() -> {
boolean _ok = false;
String _text;
try {
HttpURLConnection _c = (HttpURLConnection) new URL(_url).openConnection();
_c.setRequestMethod(_method);
if (_method.equals("POST")) {
_c.setDoOutput(true);
_c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
try (OutputStream _out = _c.getOutputStream()) {
_out.write(_postdata.getBytes(StandardCharsets.UTF_8));
}
}
_ok = _c.getResponseCode() / 100 == 2;
try (InputStream _in = _ok ? _c.getInputStream() : _c.getErrorStream()) {
_text = _in == null ? "" : _readall(_in);
}
} catch (Exception e) {
_text = String.valueOf(e);
}
final boolean _success = _ok;
final String _result = _text;
BA.handler.post(() -> _completejob(_job, _success, _result));
}).start();
return "";
}
private static String _readall(InputStream _in) throws Exception{
ByteArrayOutputStream _b = new ByteArrayOutputStream();
_in.transferTo(_b);
return _b.toString(StandardCharsets.UTF_8.name());
}
/**
 * On the main thread, after the sub that sent the job: the answer (or the error) goes in the job,
 * then the target gets JobDone.
 */
private static void _completejob(ir.zendatia.solitaire.httpjob _job,boolean _success,String _text) {
_job._success = _success;
_job._response = _text;
Common.CallSubDelayed2(null,_job._target,"JobDone",(Object)(_job));
}
}
