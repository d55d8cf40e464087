/*
 * Makes text look like a link without an underline, using the paint's link colour; the empty
 * onClick means taps act only through a subclass that overrides it.
 */
package com.valletor.watermarkcamera.common.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Clickable span drawn in the link colour without underline; tapping does nothing.
 */
public class NoLineClickSpan extends ClickableSpan {

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(ds.linkColor);
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View view) {

    }

}
