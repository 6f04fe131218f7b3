/*
 * Abstract contract for an outgoing request: subclasses supply the URL, method, headers, body,
 * content type, charset, context and extra parameters, and the start, enabled and error hooks. The
 * only shared logic is compress, which subclasses can use to GZIP-encode a text body.
 */
package com.brilano.sdk.core.common.request;

import android.content.Context;

import com.brilano.sdk.core.api.AdError;

import java.io.ByteArrayOutputStream;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

public abstract class BaseRequest {

    protected abstract String getUrl();

    protected abstract int getRequestMethod();

    protected abstract Map<String, String> getHeaders();

    protected abstract byte[] getBody();

    protected abstract void onStart();

    protected abstract boolean isEnabled();

    protected abstract void onError(AdError error);

    protected abstract String getContentType();

    protected abstract Map<String, Object> getExtraParams();

    protected abstract Object encode(Object obj);

    protected abstract Context getContext();

    protected abstract String getCharset();

    /**
     * Encodes with the platform default charset rather than getCharset(); if writing fails, the
     * stack trace is printed and whatever bytes were produced are returned, possibly none.
     */
    protected final byte[] compress(String text) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            GZIPOutputStream gzip = new GZIPOutputStream(out);
            gzip.write(text.getBytes());
            // close() writes the GZIP trailer, so it must run before toByteArray or the stream is
            // incomplete.
            gzip.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return out.toByteArray();
    }
}
