/*
 * Implementers supply a String through the one getter this interface declares.
 */
package com.welrarix.xindaiquan.funinterfaces;

public interface Suspension {
    String getSuspensionText();
}
