/*
 * Plain mutable holder for a request's URL, method code, raw headers text and body.
 */
package com.brilano.sdk.core.common.model;

public class RequestConfig {
    public String url;
    public int method;
    public String headers;
    public String body;
}
