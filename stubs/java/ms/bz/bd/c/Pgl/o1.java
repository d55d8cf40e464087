// Stand-in for a closed security SDK class (Pangle MSSDK, not served here) reading device
// values: nothing is read here, so every value is absent.
package ms.bz.bd.c.Pgl;

import android.content.Context;

public final class o1 {
    private static final o1 INSTANCE = new o1();

    public static o1 i(Context context) {
        return INSTANCE;
    }

    public void wn() {
    }

    public Object y() {
        return null;
    }

    public Object d() {
        return null;
    }

    public Object z() {
        return null;
    }
}
