// Stand-in for a closed security SDK class (Pangle MSSDK, not served here) holding collected
// data: nothing is collected here, so it has none.
package ms.bz.bd.c.Pgl;

import org.json.JSONObject;

public final class q1 {
    private static final q1 INSTANCE = new q1();

    public static q1 i() {
        return INSTANCE;
    }

    public boolean wn() {
        return false;
    }

    public JSONObject z() {
        return null;
    }
}
