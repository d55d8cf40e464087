/*
 * Lazily creates one shared instance that starts a lookup through pblk and keeps the value its
 * callback reports. i returns the static override d when it is set, and otherwise the last
 * reported value. That value is null until the callback fires.
 */
package ms.bz.bd.c.Pgl;

import android.content.Context;
import android.os.Build;

public final class d1 {
   private static volatile d1 instance;
   public static volatile boolean i = true;
   public static String d;
   private String value = null;
   private pblk lookup;

   private d1(Context context) {
      try {
         this.lookup = new pblk(new pblk.pblb() {
            @Override
            public final void i(String value) {
               d1.this.value = value;
            }
         });
         // The lookup starts only while the static flag is true and the device runs Android 12L
         // (API 32) or lower; otherwise the value stays null.
         if (i && Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
            this.lookup.i(context);
         }
      } catch (Throwable e) {
         com.volcengine.mobsecBiz.matrix.pgla.a(16777217, 0, 0L, "", new byte[]{});
      }

   }

   public final String i() {
      return d != null ? d : this.value;
   }

   public static d1 i(Context context) {
      // Double-checked locking on a volatile field. Only the first caller's context is used;
      // contexts passed in later are ignored.
      if (instance == null) {
         synchronized (d1.class) {
            if (instance == null) {
               instance = new d1(context);
            }
         }
      }

      return instance;
   }
}
