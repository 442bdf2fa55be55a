/*
 * Checked IOException subtype that only passes its message upward.
 */
package com.fenlavio.utils.base;

import java.io.IOException;

public class CEFormatException extends IOException {
    public CEFormatException(String message) {
        super(message);
    }
}
