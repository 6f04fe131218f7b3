/*
 * Robolectric tests for JsonRequest built from a RequestConfig that holds only headers and body.
 * They check three cases. A JSON headers string becomes a string map, and a gzip Content-Encoding
 * makes getBody return GZIP data of the body with "ofl":1 appended. After disableOfl, the stored
 * body is returned unencoded. Non-JSON headers or a null body give an empty map and a zero-length
 * body.
 */
package com.brilano.sdk.core.common.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brilano.sdk.core.common.model.RequestConfig;

import java.io.ByteArrayInputStream;
import java.util.zip.GZIPInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonRequestTest {

    private static JsonRequest request(String headers, String body) {
        RequestConfig config = new RequestConfig();
        config.headers = headers;
        config.body = body;
        return new JsonRequest(config);
    }

    @Test
    public void gzipsBodyWithOflFlagAndParsesHeaders() throws Exception {
        JsonRequest request = request("{\"Content-Encoding\":\"gzip\",\"X-Slot\":7}", "{\"id\":1}");
        // The numeric header value 7 is returned as the string "7".
        assertEquals("7", request.getHeaders().get("X-Slot"));
        byte[] body = new GZIPInputStream(new ByteArrayInputStream(request.getBody())).readAllBytes();
        assertEquals("{\"id\":1,\"ofl\":1}", new String(body));
    }

    @Test
    public void disableOflSendsStoredBodyPlain() {
        JsonRequest request = request(null, "{\"id\":1}");
        request.disableOfl();
        assertEquals("{\"id\":1}", new String(request.getBody()));
    }

    @Test
    public void unparsableHeadersAndNullBodyGiveEmptyResults() {
        JsonRequest request = request("gzip", null);
        assertTrue(request.getHeaders().isEmpty());
        assertEquals(0, request.getBody().length);
    }
}
