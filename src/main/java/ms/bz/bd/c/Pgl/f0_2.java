/*
 * Returns the JSON text from q1's shared instance when wn reports true and z yields an object. In
 * every other case, including an exception, it returns an empty string.
 */
package ms.bz.bd.c.Pgl;

import org.json.JSONObject;

final class f0_2 extends pblz.pgla {
   @Override
   public final Object i(long l, String s, Object o) throws Throwable {
      try {
         q1 q = q1.i();
         if (q.wn()) {
            JSONObject object = q.z();
            if (object != null) {
               return object.toString();
            }
         }
      } catch (Exception e) {
      }

      return "";
   }
}
