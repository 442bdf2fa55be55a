/*
 * Empty class: it declares no fields, methods or constructors beyond the default one.
 */
package com.fenlavio.app.zearp.bean;

public class Error {
}
