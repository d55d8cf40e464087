/*
 * A public final class that declares no fields, methods or constructors.
 */
package com.valletor.watermarkcamera.fragment.business;

public final class EmptyHelperDelta {}
