package ms.bz.bd.c.Pgl;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public final class p1 implements SensorEventListener {
   private static volatile p1 i;
   private ArrayList k = new ArrayList();
   private SensorManager d = null;
   private float[] y = new float[3];
   private int z;
   private int wn = 0;

   static {
      new DecimalFormat((String) com.volcengine.mobsecBiz.matrix.pgla.a(16777217, 0, 0L, "", new byte[]{}));
      i = null;
   }

   private p1(Context context) {
      Context applicationContext = context.getApplicationContext();
      if (applicationContext != null) {
         this.d = (SensorManager) applicationContext.getSystemService((String) com.volcengine.mobsecBiz.matrix.pgla.a(16777217, 0, 0L, "", new byte[]{}));
      }

   }

   public static p1 i(Context context) {
      if (i == null) {
         synchronized (p1.class) {
            if (i == null) {
               i = new p1(context);
            }
         }
      }

      return i;
   }

   // Registers the listener on first use and counts further users
   private synchronized void wn() {
      try {
         SensorManager manager = this.d;
         if (manager != null) {
            if (this.z == 0) {
               Sensor defaultSensor = manager.getDefaultSensor(1);
               if (!this.d.registerListener(this, defaultSensor, 3)) {
                  return;
               }
            }
            ++this.z;
         }
      } catch (Exception e) {
      }
   }

   private synchronized void y() {
      try {
         SensorManager manager = this.d;
         if (manager != null && this.z > 0 && --this.z == 0) {
            manager.unregisterListener(this);
         }
      } catch (Exception e) {
         com.volcengine.mobsecBiz.matrix.pgla.a(16777217, 0, 0L, "", new byte[]{});
      }

   }

   public final synchronized void d() {
      JSONArray sample = this.i();
      if (sample != null) {
         this.k.add(sample);

         try {
            int size = this.k.size();
            if (size > 100) {
               ArrayList recent = new ArrayList(this.k.subList(size - 50, size));
               this.k.clear();
               this.k = recent;
            }
         } catch (Throwable e) {
         }
      }

   }

   @Override
   public final void onAccuracyChanged(Sensor sensor, int accuracy) {
   }

   @Override
   public final void onSensorChanged(SensorEvent event) {
      this.y = event.values;
      this.wn = 1;
   }

   public final synchronized String z() {
      StringBuilder builder = new StringBuilder();
      int size = this.k.size();
      if (size <= 0) {
         return null;
      }
      try {
         ArrayList samples = this.k;
         int from = size - 50;
         List recent = samples.subList(from <= 0 ? 0 : from, size);
         if (recent.size() > 0) {
            for (JSONArray sample : (List<JSONArray>) recent) {
               if (sample != null) {
                  builder.append(sample.get(0).toString());
                  builder.append((String) com.volcengine.mobsecBiz.matrix.pgla.a(16777217, 0, 0L, "", new byte[]{}));
                  builder.append(sample.get(1).toString());
                  builder.append((String) com.volcengine.mobsecBiz.matrix.pgla.a(16777217, 0, 0L, "", new byte[]{}));
                  builder.append(sample.get(2).toString());
                  builder.append((String) com.volcengine.mobsecBiz.matrix.pgla.a(16777217, 0, 0L, "", new byte[]{}));
               }
            }
         }

         if (builder.length() > 0) {
            builder.delete(builder.length() - 1, builder.length());
         }
      } catch (Throwable e) {
      }
      return builder.toString();
   }

   public final JSONArray i() {
      int state = -1;
      try {
         state = pble.i() != null ? 1 : 0;
      } catch (Throwable e) {
      }
      if (state != 1) {
         return null;
      }

      this.wn();

      try {
         try {
            // Waits up to ten seconds for a sensor reading
            synchronized (this) {
               int tries = 0;
               while (this.wn == 0 && tries < 10) {
                  ++tries;
                  this.wait(1000L);
               }
            }
         } catch (Exception e) {
            com.volcengine.mobsecBiz.matrix.pgla.a(16777217, 0, 0L, "", new byte[]{});
         }
      } catch (Throwable e) {
         JSONArray discarded = new JSONArray();
         discarded.put((new BigDecimal(this.y[0])).setScale(2, 4));
         discarded.put((new BigDecimal(this.y[1])).setScale(2, 4));
         discarded.put((new BigDecimal(this.y[2])).setScale(2, 4));
         this.y();
         this.wn = 0;
         throw e;
      }

      JSONArray sample = new JSONArray();
      sample.put((new BigDecimal(this.y[0])).setScale(2, 4));
      sample.put((new BigDecimal(this.y[1])).setScale(2, 4));
      BigDecimal decimal = new BigDecimal(this.y[2]);
      sample.put(decimal.setScale(2, 4));
      this.y();
      this.wn = 0;
      return sample;
   }
}
