package ms.bz.bd.c.Pgl;

import android.content.Context;

import java.lang.reflect.Method;

public final class a2 {
   private final Context i;
   private Object z;
   private Method wn;
   private Class d;

   public a2(Context context) {
      this.i = context;

      try {
         byte[] bytes = new byte[]{};
         this.d = Class.forName((String) com.volcengine.mobsecBiz.matrix.pgla.a(16777217, 0, 0L, "", bytes));
         this.z = this.d.newInstance();
      } catch (Exception e) {
      }

      try {
         this.wn = this.d.getMethod((String) com.volcengine.mobsecBiz.matrix.pgla.a(16777217, 0, 0L, "", new byte[]{}), Context.class);
      } catch (Exception e) {
      }

   }

   public final String i() {
      Context context = this.i;
      Method method = this.wn;
      Object target = this.z;
      if (target != null && method != null) {
         try {
            return (String) method.invoke(target, context);
         } catch (Exception e) {
         }
      }

      return null;
   }
}
