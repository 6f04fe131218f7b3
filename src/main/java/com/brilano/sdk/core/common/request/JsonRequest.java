/*
 * Replays a stored RequestConfig through the BaseRequest hooks: the URL, method, headers and body
 * all come from the config. The header string is parsed as a JSON object into a map. The body is
 * parsed as JSON and gets "ofl": 1 unless disableOfl was called first. It is passed through
 * compress when the header text mentions gzip. The remaining hooks return null or do nothing.
 */
package com.brilano.sdk.core.common.request;

import android.content.Context;

import com.brilano.sdk.core.api.AdError;
import com.brilano.sdk.core.common.model.RequestConfig;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public final class JsonRequest extends BaseRequest {
    RequestConfig config;
    /**
     * This defaults to true and is read only in getBody, so disableOfl must be called before the
     * body is built.
     */
    boolean oflEnabled = true;

    public JsonRequest(RequestConfig config) {
        this.config = config;
    }

    public final void disableOfl() {
        this.oflEnabled = false;
    }

    public final RequestConfig getConfig() {
        return config;
    }

    @Override
    protected final String getUrl() {
        return config.url;
    }

    @Override
    protected final int getRequestMethod() {
        return config.method;
    }

    @Override
    protected final Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        try {
            // A null or malformed header string throws here; the exception is swallowed and an
            // empty map is returned.
            JSONObject json = new JSONObject(config.headers);
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // optString turns non-string values into text, so a value of 5 becomes "5".
                headers.put(key, json.optString(key));
            }
        } catch (Exception ignored) {
        }
        return headers;
    }

    @Override
    protected final byte[] getBody() {
        // The body is compressed when the stored headers mention gzip
        boolean gzip = config.headers != null && config.headers.contains("gzip");
        JSONObject json = null;
        try {
            json = new JSONObject(config.body);
            if (oflEnabled) {
                json.put("ofl", 1);
            }
        } catch (Exception e) {
            // An invalid body leaves json null, so an empty byte array is sent instead.
            e.printStackTrace();
        }
        // The contains check matches "gzip" anywhere in the raw header text, whether in a key or a
        // value.
        if (gzip) {
            return json != null ? compress(json.toString()) : new byte[0];
        }
        // getBytes uses the platform default charset.
        return json != null ? json.toString().getBytes() : new byte[0];
    }

    @Override
    protected final void onStart() {
    }

    @Override
    protected final boolean isEnabled() {
        return true;
    }

    @Override
    protected final void onError(AdError error) {
    }

    @Override
    protected final String getContentType() {
        return null;
    }

    @Override
    protected final Map<String, Object> getExtraParams() {
        return null;
    }

    @Override
    protected final Object encode(Object obj) {
        return null;
    }

    @Override
    protected final Context getContext() {
        return null;
    }

    @Override
    protected final String getCharset() {
        return null;
    }
}
