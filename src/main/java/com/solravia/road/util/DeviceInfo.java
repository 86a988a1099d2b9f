/*
 * Device and app helpers: version text, a per-install id kept in the app preferences, trimmed
 * field text, reading a stream as text, and Base64 Java serialization for saving lists of maps as
 * strings.
 */
package com.solravia.road.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Base64;
import android.widget.EditText;

import com.solravia.road.ParkingApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class DeviceInfo {

    public static String getAppVersion(Context context, boolean withCode) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // With the code, version name 1.2 and version code 5 give 1.2.5.
            return withCode ? info.versionName + "." + info.versionCode : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty string when the package info cannot be found.
            return "";
        }
    }

    /**
     * An id made on first use and kept in the preferences, so it stays the same for this install.
     */
    public static String getMobileCode() {
        SharedPreferences prefs = ParkingApplication.getPreferences();
        String code = prefs.getString("mobileCode", null);
        if (code == null) {
            // A random UUID without its dashes, 32 hex characters.
            code = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("mobileCode", code).commit();
        }
        return code;
    }

    public static String getText(EditText edit) {
        return edit.getText().toString().trim();
    }

    /**
     * The whole stream as UTF-8 text; null when it cannot be read.
     */
    public static String readStream(InputStream in) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Reads in 4 KB chunks until read returns -1 at the end of the stream.
            for (int len = in.read(buffer); len > 0; len = in.read(buffer)) {
                out.write(buffer, 0, len);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String serialize(Object object) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(object);
        out.close();
        // Base64.DEFAULT adds line breaks; deserialize decodes with the same flag.
        return Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT);
    }

    /**
     * Null text, as when nothing was saved, gives null.
     */
    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> deserialize(String text) throws IOException, ClassNotFoundException {
        if (text == null) {
            return null;
        }
        // Reverses serialize: Base64 to bytes, then Java deserialization.
        ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.DEFAULT)));
        try {
            // The cast checks only the raw List type; the map key and value types are not checked.
            return (List<Map<String, Object>>) in.readObject();
        } finally {
            in.close();
        }
    }
}
