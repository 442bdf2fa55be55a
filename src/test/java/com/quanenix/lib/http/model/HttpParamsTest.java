/*
 * Checks what HttpParams writes as a request body and how HttpConnectionConfig builds the Cookie
 * header. Form and JSON entries switch the body to whichever type was added last. XML comes from a
 * serializer set before it is written, and file parts come after a raw param.
 */
package com.quanenix.lib.http.model;

import android.util.Xml;

import com.quanenix.lib.http.config.HttpConnectionConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlSerializer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HttpParamsTest {

    /**
     * Writes into memory and decodes the bytes as UTF-8, so a test can compare the body as a
     * string.
     */
    private static String written(HttpParams params) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        params.writeParams(new DataOutputStream(bytes), "UTF-8");
        return bytes.toString("UTF-8");
    }

    @Test
    public void theLastTypeDecidesTheBody() throws Exception {
        HttpParams params = new HttpParams().addJsonParam("a", 1).addFormParam("name", "李 四").addFormParam("nick", (String) null);
        // The JSON entry added first is left out of the body; "李 四" is percent-encoded as UTF-8
        // with its space as "+", and the null "nick" is omitted.
        assertEquals("name=%E6%9D%8E+%E5%9B%9B", written(params));
        assertFalse(params.isFormKeyNull("name"));
        assertTrue(params.isFormKeyNull("nick"));
        // Adding JSON again makes the body JSON, and it still contains "a" from before the form
        // entries.
        params.addJsonParam("b", true);
        assertEquals("{\"a\":1,\"b\":true}", written(params));
    }

    @Test
    public void xmlSerializedAfterSettingIsTheBody() throws Exception {
        XmlSerializer xml = Xml.newSerializer();
        // The serializer is set before anything is written to it, yet the body holds what was
        // written afterwards, so params reads the serializer when writing rather than copying it
        // at this point.
        HttpParams params = new HttpParams().setXmlParams(xml);
        xml.startTag(null, "a");
        xml.text("1");
        xml.endTag(null, "a");
        assertEquals("<a>1</a>", written(params));
    }

    @Test
    public void aCookieNamedSessionIdIsSent() {
        HttpConnectionConfig config = new HttpConnectionConfig().setCookie(Arrays.asList("SESSIONID=42; Path=/"));
        // The whole cookie line, path included, becomes the Cookie header.
        assertEquals("SESSIONID=42; Path=/", config.getHeader().get("Cookie"));
    }

    @Test
    public void filePartsFollowTheBody() throws Exception {
        // The space in the temp file's name shows up as "a+b" in the filename of the part.
        File file = File.createTempFile("a b", ".txt");
        Files.write(file.toPath(), "hello".getBytes("UTF-8"));
        // The same file is added twice under "f", and both parts are written.
        String body = written(new HttpParams().setParam("head").addFileParam("f", file).addFileParam("f", file));
        assertTrue(body.startsWith("head----BOUNDARY--\r\nContent-Disposition: form-data;name=\"f\";filename=\"a+b"));
        // With limit -1, split keeps trailing pieces, so pieces minus one counts the occurrences:
        // two file parts give 2.
        assertEquals(2, body.split("hello\r\n", -1).length - 1);
        assertTrue(body.endsWith("\r\n----BOUNDARY----\r\n"));
    }
}
