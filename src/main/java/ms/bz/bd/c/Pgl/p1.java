/*
 * Samples the accelerometer on demand and keeps a bounded history of readings. i registers this
 * listener, waits for onSensorChanged to flag a new reading, and rounds the three axis values into
 * a JSONArray before unregistering. d appends such a sample to the history and trims it. z joins
 * up to the last 50 samples into one string. No sampling happens unless pble.i returns non-null.
 */
package ms.bz.bd.c.Pgl;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public final class p1 implements SensorEventListener {
   private static volatile p1 instance;
   /**
    * Holds JSONArray samples of three values each; it is only touched inside methods synchronized
    * on this object.
    */
   private ArrayList samples = new ArrayList();
   private SensorManager sensorManager = null;
   private float[] values = new float[3];
   /**
    * Number of outstanding register calls: the listener is attached on the change from 0 to 1 and
    * detached on the change from 1 to 0.
    */
   private int listenerCount;
   /**
    * Set to 1 by the sensor callback and reset to 0 after each sample, so every call to i waits
    * for a fresh reading.
    */
   private int newReading = 0;

   static {
      new DecimalFormat((String) com.volcengine.mobsecBiz.matrix.pgla.a(16777217, 0, 0L, "", new byte[]{}));
      instance = null;
   }

   private p1(Context context) {
      Context applicationContext = context.getApplicationContext();
      // Only the application context is used, so the shared instance never keeps an activity
      // alive.
      if (applicationContext != null) {
         this.sensorManager = (SensorManager) applicationContext.getSystemService((String) com.volcengine.mobsecBiz.matrix.pgla.a(16777217, 0, 0L, "", new byte[]{}));
      }

   }

   public static p1 i(Context context) {
      if (instance == null) {
         synchronized (p1.class) {
            if (instance == null) {
               instance = new p1(context);
            }
         }
      }

      return instance;
   }

   // Registers the listener on first use and counts further users
   private synchronized void register() {
      try {
         if (this.sensorManager != null) {
            if (this.listenerCount == 0) {
               Sensor defaultSensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
               // If registration fails, the count is not raised, so the next call tries to
               // register again.
               if (!this.sensorManager.registerListener(this, defaultSensor, SensorManager.SENSOR_DELAY_NORMAL)) {
                  return;
               }
            }
            ++this.listenerCount;
         }
      } catch (Exception e) {
      }
   }

   private synchronized void unregister() {
      try {
         // Decrementing only while positive keeps an unmatched unregister from driving the count
         // below zero.
         if (this.sensorManager != null && this.listenerCount > 0 && --this.listenerCount == 0) {
            this.sensorManager.unregisterListener(this);
         }
      } catch (Exception e) {
         com.volcengine.mobsecBiz.matrix.pgla.a(16777217, 0, 0L, "", new byte[]{});
      }

   }

   public final synchronized void d() {
      JSONArray sample = this.i();
      if (sample != null) {
         this.samples.add(sample);

         try {
            int size = this.samples.size();
            // For example, when the 101st sample arrives, the entries at indices 51 to 100 are
            // kept, leaving the latest 50.
            if (size > 100) {
               ArrayList recent = new ArrayList(this.samples.subList(size - 50, size));
               this.samples.clear();
               this.samples = recent;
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
      this.values = event.values;
      // Stores the event's array as is and does not notify, so the wait loop in i notices the flag
      // only when a one-second wait ends.
      this.newReading = 1;
   }

   public final synchronized String z() {
      StringBuilder builder = new StringBuilder();
      int size = this.samples.size();
      // An empty history yields null rather than an empty string.
      if (size <= 0) {
         return null;
      }
      try {
         int from = size - 50;
         // The start index is clamped at zero, so a history shorter than 50 is joined in full.
         List recent = this.samples.subList(from <= 0 ? 0 : from, size);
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
            // Removes one trailing character from the end of the joined text.
            builder.delete(builder.length() - 1, builder.length());
         }
      } catch (Throwable e) {
      }
      return builder.toString();
   }

   public final JSONArray i() {
      int state = -1;
      try {
         // If pble.i throws, state stays -1 and no sample is taken.
         state = pble.i() != null ? 1 : 0;
      } catch (Throwable e) {
      }
      if (state != 1) {
         return null;
      }

      this.register();

      try {
         try {
            // Waits up to ten seconds for a sensor reading
            synchronized (this) {
               int tries = 0;
               // With no reading, the loop waits ten times for one second each, and the method
               // then uses the previous values, or zeros before any reading.
               while (this.newReading == 0 && tries < 10) {
                  ++tries;
                  this.wait(1000L);
               }
            }
         } catch (Exception e) {
            com.volcengine.mobsecBiz.matrix.pgla.a(16777217, 0, 0L, "", new byte[]{});
         }
      } catch (Throwable e) {
         // On the rethrow path, the listener is still unregistered and the flag reset, so the
         // listener count stays balanced.
         JSONArray discarded = new JSONArray();
         discarded.put((new BigDecimal(this.values[0])).setScale(2, RoundingMode.HALF_UP));
         discarded.put((new BigDecimal(this.values[1])).setScale(2, RoundingMode.HALF_UP));
         discarded.put((new BigDecimal(this.values[2])).setScale(2, RoundingMode.HALF_UP));
         this.unregister();
         this.newReading = 0;
         throw e;
      }

      JSONArray sample = new JSONArray();
      // Each float is rounded half up to two decimals, for example 9.806 becomes 9.81.
      sample.put((new BigDecimal(this.values[0])).setScale(2, RoundingMode.HALF_UP));
      sample.put((new BigDecimal(this.values[1])).setScale(2, RoundingMode.HALF_UP));
      sample.put((new BigDecimal(this.values[2])).setScale(2, RoundingMode.HALF_UP));
      this.unregister();
      this.newReading = 0;
      return sample;
   }
}
