/*
 * Calls wn on the o1 instance for pblw's d value and always returns null.
 */
package ms.bz.bd.c.Pgl;

final class m_2 extends pblz.pgla {
   @Override
   public final Object i(long l, String s, Object o) throws Throwable {
      o1.i(pblw.i().d()).wn();
      return null;
   }
}
