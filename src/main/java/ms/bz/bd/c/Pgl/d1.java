package ms.bz.bd.c.Pgl;

import android.content.Context;
import android.os.Build;

public final class d1 {
   private static volatile d1 z;
   public static volatile boolean i = true;
   public static String d;
   private String y = null;
   private pblk wn;

   private d1(Context context) {
      try {
         this.wn = new pblk(new pblk.pblb() {
            @Override
            public final void i(String value) {
               d1.this.y = value;
            }
         });
         if (i && Build.VERSION.SDK_INT <= 32) {
            this.wn.i(context);
         }
      } catch (Throwable e) {
         com.volcengine.mobsecBiz.matrix.pgla.a(16777217, 0, 0L, "", new byte[]{});
      }

   }

   public final String i() {
      return d != null ? d : this.y;
   }

   public static d1 i(Context context) {
      if (z == null) {
         synchronized (d1.class) {
            if (z == null) {
               z = new d1(context);
            }
         }
      }

      return z;
   }
}
