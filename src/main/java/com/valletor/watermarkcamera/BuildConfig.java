package com.valletor.watermarkcamera;

public final class BuildConfig {}
