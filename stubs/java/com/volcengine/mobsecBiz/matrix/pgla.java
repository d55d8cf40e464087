// Stand-in for the closed security SDK's hidden-string call (volcengine mobsec, not served
// here): it decodes nothing and gives back no text, an empty value.
package com.volcengine.mobsecBiz.matrix;

public final class pgla {

    public static Object a(int op, int arg, long value, String str, byte[] data) {
        return "";
    }
}
