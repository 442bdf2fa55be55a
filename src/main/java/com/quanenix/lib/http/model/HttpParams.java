/*
 * Collects a request body in one of four forms (JSON, URL-encoded form fields, an XML serializer's
 * output or multipart file parts) and writes it to a DataOutputStream. Each adder or setter
 * switches the request type to its own form, so the kind of parameter touched last decides which
 * data becomes the string body. writeParams converts that data to a string, writes it in the given
 * charset, then appends file parts whenever any exist. Collections of the other forms keep their
 * contents but are not written as the body.
 */
package com.quanenix.lib.http.model;

import com.quanenix.lib.utils.CollectionUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlSerializer;

public class HttpParams {
    /**
     * The multipart delimiter line is "--" plus this value, i.e. "----BOUNDARY--", and
     * REQUEST_TYPE_FILE announces the same value in its Content-Type.
     */
    private static final String BOUNDARY = "--BOUNDARY--";
    private static final String REQUEST_TYPE_FORM = "application/x-www-form-urlencoded";
    private static final String REQUEST_TYPE_XML = "application/x-javascript text/xml";
    private static final String REQUEST_TYPE_FILE = "multipart/form-data;" + "boundary=" + BOUNDARY;
    private static final String REQUEST_TYPE_JSON = "application/x-javascript";
    /**
     * Starts as JSON, so an instance with no parameters writes the empty object "{}".
     */
    private String mRequestType = REQUEST_TYPE_JSON;
    private JSONObject mJsonParams = new JSONObject();
    private Map<String, String> mFormParams = new HashMap<>();
    private Map<String, File> mFileParams = new IdentityHashMap<>();
    private XmlSerializer mXmlParams;
    private StringWriter mXmlWriter;
    /**
     * Raw body text; writeParams overwrites it for XML, JSON and non-empty form bodies and
     * otherwise writes whatever was last set here.
     */
    private String mStrParams;

    public HttpParams setParam(String part){
        mStrParams = part;
        return this;
    }

    public HttpParams addJsonParam(String key, boolean value) {
        mRequestType = REQUEST_TYPE_JSON;
        try {
            // JSONException is swallowed, so a rejected key or value, such as a non-finite double,
            // is skipped without notice and the type still becomes JSON.
            mJsonParams.put(key, value);
        } catch (JSONException e) {
        }
        return this;
    }

    public HttpParams addJsonParam(String key, double value) {
        mRequestType = REQUEST_TYPE_JSON;
        try {
            mJsonParams.put(key, value);
        } catch (JSONException e) {
        }
        return this;
    }

    public HttpParams addJsonParam(String key, int value) {
        mRequestType = REQUEST_TYPE_JSON;
        try {
            mJsonParams.put(key, value);
        } catch (JSONException e) {
        }
        return this;
    }

    public HttpParams addJsonParam(String key, long value) {
        mRequestType = REQUEST_TYPE_JSON;
        try {
            mJsonParams.put(key, value);
        } catch (JSONException e) {
        }
        return this;
    }

    public HttpParams addJsonParam(String key, Object value) {
        mRequestType = REQUEST_TYPE_JSON;
        try {
            mJsonParams.put(key, value);
        } catch (JSONException e) {
        }
        return this;
    }

    public HttpParams setJsonParams(JSONObject jsonParams) {
        mRequestType = REQUEST_TYPE_JSON;
        // A null argument resets to an empty object, so later calls on mJsonParams still have an
        // object to work on.
        if (jsonParams == null) {
            this.mJsonParams = new JSONObject();
        } else {
            this.mJsonParams = jsonParams;
        }
        return this;
    }

    public boolean isJsonKeyNull(String key) {
        return mJsonParams.isNull(key);
    }

    public void cleanJsonParams() {
        this.mJsonParams = new JSONObject();
    }

    public HttpParams addFormParam(String key, Integer value) {
        mRequestType = REQUEST_TYPE_FORM;
        if (value != null)
            mFormParams.put(key, String.valueOf(value));
        return this;
    }

    public HttpParams addFormParam(String key, String value) {
        mRequestType = REQUEST_TYPE_FORM;
        // As with a null Integer, a null value adds no field.
        if (value != null)
            mFormParams.put(key, value);
        return this;
    }

    public HttpParams addFormParams(Map<String, String> formParams) {
        mRequestType = REQUEST_TYPE_FORM;
        // Existing fields are kept and same-named ones overwritten, unlike setFormParams, which
        // clears first.
        mFormParams.putAll(formParams);
        return this;
    }

    public HttpParams setFormParams(Map<String, String> formParams) {
        mRequestType = REQUEST_TYPE_FORM;
        mFormParams.clear();
        // A null map leaves the form empty after the clear above.
        if (formParams != null) {
            mFormParams.putAll(formParams);
        }
        return this;
    }

    public void cleanFormParams() {
        mFormParams.clear();
    }

    public boolean isFormKeyNull(String key) {
        // True both for an absent key and for a key mapped to null.
        return mFormParams.get(key) == null;
    }

    public HttpParams setXmlParams(XmlSerializer params) {
        this.mRequestType = REQUEST_TYPE_XML;
        this.mXmlParams = params;
        // The output is attached here, so the document the caller then serializes lands in the writer.
        this.mXmlWriter = new StringWriter();
        try {
            params.setOutput(mXmlWriter);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return this;
    }

    public HttpParams addFileParam(String name, File file) {
        mRequestType = REQUEST_TYPE_FILE;
        // A fresh String object makes each call its own entry in the identity map, so
        // addFileParam("img", a) then addFileParam("img", b) sends two parts named img.
        mFileParams.put(new String(name), file);
        return this;
    }

    public HttpParams addFileParams(Map<String, File> fileparams) {
        mRequestType = REQUEST_TYPE_FILE;
        mFileParams.putAll(fileparams);
        return this;
    }

    public HttpParams setFileParams(Map<String, File> fileparams) {
        mRequestType = REQUEST_TYPE_FILE;
        mFileParams.clear();
        if (fileparams != null) {
            mFileParams.putAll(fileparams);
        }
        return this;
    }

    public void cleanFileParams() {
        mFileParams.clear();
    }

    public Map<String, String> getFormParams() {
        return mFormParams;
    }

    public Map<String, File> getFileParams() {
        return mFileParams;
    }

    /**
     * Returns the stream it was given, after writing the string body and then any file parts.
     */
    public DataOutputStream writeParams(DataOutputStream ds, String charset) throws Exception {
        switch (mRequestType) {
            case REQUEST_TYPE_XML:
                try {
                    // Flushing pushes buffered serializer output into mXmlWriter before its text
                    // is read.
                    mXmlParams.flush();
                    setParam(mXmlWriter.toString());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case REQUEST_TYPE_JSON:
                setParam(mJsonParams.toString());
                break;

            case REQUEST_TYPE_FORM:
                // An empty form skips the assignment, so mStrParams keeps any earlier value, for
                // example one from setParam, and that value is written.
                if(!CollectionUtil.isEmpty(mFormParams)){
                    StringBuilder sb = new StringBuilder();
                    for (Map.Entry<String, String> entry : mFormParams.entrySet()) {
                        sb.append(entry.getKey());
                        sb.append("=");
                        // Only values are URL-encoded in the given charset; keys go out as they
                        // are. {q="a b", n="1"} yields "q=a+b&n=1" or "n=1&q=a+b", depending on
                        // HashMap order.
                        sb.append(URLEncoder.encode(entry.getValue(), charset));
                        sb.append("&");
                    }
                    // Drops the trailing '&' left by the loop; the non-empty check guarantees at
                    // least one character to remove.
                    setParam(sb.subSequence(0, sb.length() - 1).toString());
                }
                break;
        }

        // The switch sets nothing for the file type, so only text from setParam is written ahead
        // of the parts.
        if(this.mStrParams!=null){
            ds.write(this.mStrParams.getBytes(charset));
        }
        // File parts are appended whenever the map is non-empty, even if the type was switched to
        // JSON or form after they were added.
        if (!CollectionUtil.isEmpty(mFileParams)) {
            ds = writeFileParams(ds, charset);
        }
        return ds;
    }

    /**
     * Each entry becomes one part: delimiter line, Content-Disposition with the raw field name and
     * URL-encoded file name, a binary Content-Type, a blank line, the file bytes, then CRLF.
     */
    private DataOutputStream writeFileParams(DataOutputStream out, String charset) throws Exception {
        Set<String> keySet = mFileParams.keySet();
        for (String name : keySet) {
            File value = mFileParams.get(name);
            StringBuilder sb = new StringBuilder();
            sb.append("--");
            sb.append(BOUNDARY);
            sb.append("\r\n");
            sb.append("Content-Disposition: form-data;name=\"" + name + "\";filename=\"" + encode(value.getName(), charset) + "\"\r\n");
            sb.append("Content-Type:application/octet-stream\r\n\r\n");

            // Part headers are encoded with the platform default charset, not the charset
            // argument.
            byte[] data = sb.toString().getBytes();
            out.write(data);

            // FileNotFoundException from a missing file propagates to the caller. The bytes are
            // copied in 1024-byte chunks, so the whole file is never held in memory, and finally
            // closes the input even when a write fails.
            DataInputStream in = new DataInputStream(new FileInputStream(value));
            try {
                int bytes = 0;
                byte[] bufferOut = new byte[1024];
                while ((bytes = in.read(bufferOut)) != -1) {
                    out.write(bufferOut, 0, bytes);
                }
            } finally {
                in.close();
            }
            out.writeBytes("\r\n");
        }
        // The closing delimiter is the boundary followed by two dashes; the last part's CRLF
        // already precedes it.
        byte[] end_data = ("--" + BOUNDARY + "--\r\n").getBytes();
        out.write(end_data);
        return out;
    }

    private String encode(String value, String charset) throws Exception {
        return URLEncoder.encode(value, charset);
    }

    /**
     * Returns this same instance, not a copy.
     */
    public HttpParams getHttpParams() {
        return this;
    }

    public String getRequestType() {
        return mRequestType;
    }

    @Override
    public String toString() {
        // Describes the parameters for the current type; for XML this is the serializer object's
        // own string, not the generated document.
        switch (mRequestType) {
            case REQUEST_TYPE_XML:
                return mXmlParams.toString();
            case REQUEST_TYPE_JSON:
                return mJsonParams.toString();
            case REQUEST_TYPE_FORM:
                return mFormParams.toString();
            case REQUEST_TYPE_FILE:
                return mFileParams.toString();

        }
        return this.mStrParams;
    }
}
