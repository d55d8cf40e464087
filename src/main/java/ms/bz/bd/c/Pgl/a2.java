/*
 * Wraps one reflective call. The constructor loads a class by name, creates an instance through
 * its no-argument constructor and looks up a method that takes a Context. i later invokes that
 * method with the stored context and returns its String result. If any setup step fails, the
 * fields stay null and i returns null instead of throwing.
 */
package ms.bz.bd.c.Pgl;

import android.content.Context;

import java.lang.reflect.Method;

public final class a2 {
   private final Context context;
   private Object target;
   private Method method;
   private Class targetClass;

   public a2(Context context) {
      this.context = context;

      try {
         this.targetClass = Class.forName((String) com.volcengine.mobsecBiz.matrix.pgla.a(16777217, 0, 0L, "", new byte[]{}));
         this.target = this.targetClass.newInstance();
      } catch (Exception e) {
      }

      try {
         // If class loading failed, targetClass is null, so getMethod throws; the exception is
         // caught and method stays null.
         this.method = this.targetClass.getMethod((String) com.volcengine.mobsecBiz.matrix.pgla.a(16777217, 0, 0L, "", new byte[]{}), Context.class);
      } catch (Exception e) {
      }

   }

   public final String i() {
      if (target != null && method != null) {
         try {
            // Exceptions from the invoked method are swallowed, and the call falls through to
            // return null.
            return (String) method.invoke(target, context);
         } catch (Exception e) {
         }
      }

      return null;
   }
}
