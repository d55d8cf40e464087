/*
 * Declares an empty public class with no fields or methods.
 */
package com.valletor.watermarkcamera.common.utils;

public class PermissionUtils {

}
