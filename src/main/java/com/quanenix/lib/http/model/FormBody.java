/*
 * Multipart body whose addPart adds a file through addFileParam and returns FormBody for chaining.
 */
package com.quanenix.lib.http.model;

import java.io.File;

public class FormBody extends HttpParams {
    public FormBody addPart(String name,File file){
        super.addFileParam(name,file);
        return this;
    }
}
