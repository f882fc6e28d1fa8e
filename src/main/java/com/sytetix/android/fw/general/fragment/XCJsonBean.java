package com.sytetix.android.fw.general.fragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A JSON object read from a server reply. Values are kept as String, Number, Boolean, XCJsonBean
 * (objects) or ArrayList (arrays: objects become XCJsonBean, other elements stay raw values).
 */
public class XCJsonBean implements Serializable {

    /**
     * Fixed version for Java serialization, and all stored value types are serializable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * One value per key. Putting an existing key replaces its value.
     */
    private HashMap<String, Object> base_values = new HashMap<String, Object>();

    public XCJsonBean() {
    }

    /** Builds a bean from a JSON object text, e.g. a whole server reply; throws on text that is not a JSON object. */
    public static XCJsonBean parse(String json) throws JSONException {
        return fromJSONObject(new JSONObject(json));
    }

    private static XCJsonBean fromJSONObject(JSONObject object) throws JSONException {
        XCJsonBean bean = new XCJsonBean();
        Iterator<?> keys = object.keys();
        while (keys.hasNext()) {
            // org.json keys are always Strings.
            String key = (String) keys.next();
            bean.base_values.put(key, fromJSONValue(object.get(key)));
        }
        return bean;
    }

    private static Object fromJSONValue(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            return fromJSONObject((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            ArrayList<Object> list = new ArrayList<Object>();
            for (int i = 0; i < array.length(); i++) {
                list.add(fromJSONValue(array.get(i)));
            }
            return list;
        }
        // JSON null is stored as null, so getters treat it like an absent key.
        return value == JSONObject.NULL ? null : value;
    }

    /**
     * The value as text (numbers too); null when the key is absent or null.
     */
    public String getString(String key) {
        Object value = base_values.get(key);
        return value == null ? null : value.toString();
    }

    /**
     * The value as an int (a numeric text is parsed); 0 when the key is absent or null.
     */
    public int getInt(String key) {
        Object value = base_values.get(key);
        if (value == null) {
            return 0;
        }
        // Numbers are truncated, e.g. 3.9 gives 3. Non-numeric text, or a Boolean such as true,
        // throws NumberFormatException.
        return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(value.toString().trim());
    }

    /**
     * The array under key (an ArrayList); null when the key is absent or not an array.
     */
    @SuppressWarnings("unchecked")
    public List<XCJsonBean> getList(String key) {
        Object value = base_values.get(key);
        // Unchecked. Arrays of plain values hold raw elements, so reading one as an XCJsonBean
        // throws ClassCastException.
        return value instanceof List ? (List<XCJsonBean>) value : null;
    }

    public void setString(String key, String value) {
        // A null value is stored and written as JSON null by toString.
        base_values.put(key, value);
    }

    /**
     * The bean as JSON text.
     */
    @Override
    public String toString() {
        return toJSON(this).toString();
    }

    private static Object toJSON(Object value) {
        if (value instanceof XCJsonBean) {
            JSONObject object = new JSONObject();
            for (Map.Entry<String, Object> entry : ((XCJsonBean) value).base_values.entrySet()) {
                try {
                    // Null becomes JSONObject.NULL because org.json's put with null removes the
                    // key instead of keeping it.
                    object.put(entry.getKey(), entry.getValue() == null ? JSONObject.NULL : toJSON(entry.getValue()));
                } catch (JSONException e) {
                    // put throws for NaN or infinite numbers. Such an entry is left out of the
                    // output.
                    e.printStackTrace();
                }
            }
            return object;
        }
        if (value instanceof List) {
            JSONArray array = new JSONArray();
            for (Object item : (List<?>) value) {
                array.put(item == null ? JSONObject.NULL : toJSON(item));
            }
            return array;
        }
        return value;
    }
}
