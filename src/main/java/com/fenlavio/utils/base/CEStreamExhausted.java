/*
 * IOException subtype with no message, state or behavior of its own.
 */
package com.fenlavio.utils.base;

import java.io.IOException;

public class CEStreamExhausted extends IOException {
}
