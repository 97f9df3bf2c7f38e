/* Stand-in for B4A's runtime (not served by any registry): reads a JSON object into a Map. */
package anywheresoftware.b4a.objects.collections;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public class JSONParser {
    private String text;

    public void Initialize(String text) {
        this.text = text;
    }

    public Map NextObject() throws JSONException {
        JSONObject o = new JSONObject(text);
        Map m = new Map();
        m.Initialize();
        for (Iterator<String> it = o.keys(); it.hasNext(); ) {
            String key = it.next();
            m.Put(key, o.isNull(key) ? null : o.get(key));
        }
        return m;
    }
}
