// Stand-in for a closed security SDK class (Pangle MSSDK, not served here) whose value gates the
// sensor sampling in p1: the SDK is never started here, so there is none.
package ms.bz.bd.c.Pgl;

public final class pble {

    public static Object i() {
        return null;
    }
}
