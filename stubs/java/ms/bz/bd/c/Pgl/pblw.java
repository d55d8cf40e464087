// Stand-in for a closed security SDK class (Pangle MSSDK, not served here) holding the SDK's
// context: the SDK is never started here, so it holds none.
package ms.bz.bd.c.Pgl;

import android.content.Context;

public final class pblw {
    private static final pblw INSTANCE = new pblw();

    public static pblw i() {
        return INSTANCE;
    }

    public Context d() {
        return null;
    }
}
