/*
 * Only a private constructor and one static self-typed field.
 */
package com.welrarix.xindaiquan.utils;

/**
 * Image selection configuration
 */

public class ImgSelectorConfig {

    private static ImgSelectorConfig imgSelectorConfig;

    private ImgSelectorConfig() {
    }
}
