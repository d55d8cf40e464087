// Stand-in for a closed security SDK class (Pangle MSSDK, not served here) that looks up a device
// value and hands it to its callback: no such value is available here, so it never calls back.
package ms.bz.bd.c.Pgl;

import android.content.Context;

public final class pblk {

    public interface pblb {
        void i(String value);
    }

    public pblk(pblb callback) {
    }

    public void i(Context context) {
    }
}
