// Stand-in for the closed security SDK's (Pangle MSSDK, not served here) handler base class that
// ms/bz/bd/c/Pgl/*_2 extend.
package pblz;

public abstract class pgla {

    public abstract Object i(long l, String s, Object o) throws Throwable;
}
