/*
 * Declares an empty final class that has no fields or methods.
 */
package com.valletor.watermarkcamera.common.utils;

public final class UtilsPlaceholderD {
}
