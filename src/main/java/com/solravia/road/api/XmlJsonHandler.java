/*
 * Turns an XML text response into nested JSONObjects with a pull parser, then passes the object
 * under the top-level response element to the callback with status 0. A stack holds the open
 * elements over a root object. Each start tag creates an object of its attributes, attaches it to
 * its parent and pushes it. Text is stored as ElementValue. Each end tag collapses an empty or
 * text-only element to a string and pops it. HTTP failures reach onFailure with status 1, and any
 * parse or lookup error reaches it with the HTTP status code.
 */
package com.solravia.road.api;

import android.util.Log;
import android.util.Xml;

import com.loopj.android.http.TextHttpResponseHandler;

import java.io.StringReader;
import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

/**
 * Converts an XML response into nested JSONObjects and hands the "response" child to the callback.
 * onFailure reports failure; onSuccess parses.
 */
final class XmlJsonHandler extends TextHttpResponseHandler {
    final ApiClient.ApiCallback callback;
    final String requestUrl;
    /**
     * Open elements, with root at index 0 and the innermost element last; START_DOCUMENT empties
     * it and refills it with root.
     */
    ArrayList<JSONObject> stack = new ArrayList<JSONObject>();

    /**
     * The innermost open element; after popElement it is the parent again, so later text lands
     * there.
     */
    JSONObject current;
    String currentName;
    JSONObject root;

    XmlJsonHandler(ApiClient.ApiCallback callback, String url) {
        this.callback = callback;
        this.requestUrl = url;
    }

    // adds the current element to its parent; repeated names are collected into an array
    void attachElement() {
        // The top of the stack is the parent here, because current has not been pushed yet.
        JSONObject prev = stack.get(stack.size() - 1);

        try {
            if (prev.has(currentName)) {
                Object o = prev.get(currentName);

                JSONArray a = null;
                // A second element with the same name turns the single value (an object, or the
                // string an empty or text-only element collapsed to) into an array, e.g.
                // <a/><a/> gives "a": [ "", "" ].
                if (o instanceof JSONObject || o instanceof String) {
                    a = new JSONArray();
                    a.put(o);
                    prev.put(currentName, a);
                } else if (o instanceof JSONArray) {
                    a = (JSONArray)o;
                }

                // current is appended last, so in array form the final item is the element now
                // open, which collapseElement relies on when it replaces that item.
                a.put(current);

            } else {
                prev.put(currentName, current);
            }
            // Pushed after attaching, so it becomes the parent of any tags nested inside it.
            stack.add(current);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    void popElement() {
        stack.remove(stack.size() - 1);
        // Reverts to the parent so trailing text and the parent's own end tag act on it.
        current = stack.get(stack.size() - 1);
    }

    // Replaces the closed element's entry in its parent; under a repeated name, the array's last item.
    void collapseElement(JSONObject prev, Object value) throws JSONException {
        Object o = prev.opt(currentName);
        if (o instanceof JSONArray) {
            ((JSONArray) o).put(((JSONArray) o).length() - 1, value);
        } else {
            prev.put(currentName, value);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
            String responseText, Throwable error) {
        // Every HTTP failure is reported with status 1 whatever the HTTP code was.
        callback.onFailure(responseText, 1);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
            String responseText) {

        Log.i(ApiClient.TAG, "==> " + requestUrl);
        // Only the response length is logged, not its content.
        Log.i(ApiClient.TAG, "response: \n" + (responseText != null ? responseText.length() : 0) + " chars");

        XmlPullParser xpp = Xml.newPullParser();

        try {
            xpp.setInput(new StringReader(responseText));
            int eventType = xpp.getEventType();
            current = new JSONObject();

            while (eventType != XmlPullParser.END_DOCUMENT) {
                String name = xpp.getName();
                int count = 0;

                switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    root = new JSONObject();
                    currentName = null;
                    current = null;
                    stack.clear();
                    stack.add(root);

                    break;

                case XmlPullParser.START_TAG:

                    currentName = name;
                    current = new JSONObject();

                    count = xpp.getAttributeCount();
                    if (count > 0) {
                        for (int i = 0; i < count; i++) {
                            current.put(xpp.getAttributeName(i), xpp.getAttributeValue(i));
                        }
                    }

                    attachElement();
                    break;

                case XmlPullParser.END_TAG:
                    // The parent of the element being closed, one below the top of the stack.
                    JSONObject prev = stack.get(stack.size() - 2);

                    // empty elements become "", text-only elements become their text
                    count = current.length();
                    if (count == 0) {
                        collapseElement(prev, "");
                    } else if (count == 1 && current.has("ElementValue")) {
                        // For example, <n>5</n> becomes "n": "5", while <n id="2">5</n> keeps
                        // {"id":"2","ElementValue":"5"}.
                        collapseElement(prev, current.get("ElementValue"));
                    }

                    popElement();
                    break;

                case XmlPullParser.TEXT:
                    // Whitespace-only text is dropped, and if an element has several non-blank
                    // runs, the last one overwrites the earlier ones.
                    String value = xpp.getText().trim();
                    if (value.length() > 0)
                        current.put("ElementValue", value);
                    break;

                }

                eventType = xpp.next();

            }

            // response must be a single element with attributes or children. If it collapsed to a
            // string or repeated into an array, getJSONObject throws and the callback gets
            // onFailure.
            root = root.getJSONObject("response");

            callback.onSuccess(root, 0);

        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(responseText, statusCode);
        }

    }

}
