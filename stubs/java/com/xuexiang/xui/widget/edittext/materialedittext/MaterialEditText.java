// Stand-in for XUI's MaterialEditText (JitPack-only library, not served here): an EditText
// validated against the app:met_regexp of its layout, showing app:met_errorMessage on failure.
package com.xuexiang.xui.widget.edittext.materialedittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Reads met_regexp and met_errorMessage from the layout attributes. validate() matches the whole
 * text against that pattern and sets or clears the error, and a field with no pattern always
 * passes.
 */
public class MaterialEditText extends AppCompatEditText {

    private String mRegexp;
    private String mErrorMessage;

    public MaterialEditText(Context context) {
        this(context, null);
    }

    public MaterialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRegexp = readString(context, attrs, "met_regexp");
        mErrorMessage = readString(context, attrs, "met_errorMessage");
    }

    private static String readString(Context context, AttributeSet attrs, String attrName) {
        int attr = context.getResources().getIdentifier(attrName, "attr", context.getPackageName());
        if (attr == 0 || attrs == null) {
            return null;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr});
        String value = a.getString(0);
        a.recycle();
        return value;
    }

    public String getEditValue() {
        return getText() == null ? "" : getText().toString();
    }

    /**
     * 按正则校验输入内容，不通过时显示错误提示
     */
    public boolean validate() {
        boolean isValid = mRegexp == null || getEditValue().matches(mRegexp);
        setError(isValid ? null : mErrorMessage);
        return isValid;
    }
}
