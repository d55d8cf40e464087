/*
 * Returns d from the o1 instance obtained for pblw's d value.
 */
package ms.bz.bd.c.Pgl;

final class o_2 extends pblz.pgla {
   @Override
   public final Object i(long l, String s, Object o) throws Throwable {
      return o1.i(pblw.i().d()).d();
   }
}
