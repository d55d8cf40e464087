/*
 * Gets the device position from the network and GPS providers and turns it into a one-line
 * address. requestLocation checks permission and starts a one-shot lookup, and
 * startLocationUpdates starts continuous ones. Both go through start, which first tries the newest
 * cached fix and then registers for updates. Each position is reverse-geocoded on a new background
 * thread, and the address or an error text is posted to the listener on the main thread. The
 * continuous flag, set before start, decides whether the first fix stops updates and whether the
 * 15-second timeout is armed.
 */
package com.valletor.watermarkcamera.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 通过 LocationManager 获取设备位置，再用 Geocoder 转成地址，结果在主线程回调。
 * requestLocation 只取一次位置；startLocationUpdates 持续更新，直到 stopLocationUpdates。
 */
public class LocationAddressUtil {

    /** 定位权限请求码（TemplateUseFragment.onRequestPermissionsResult 使用） */
    public static final int REQUEST_CODE_LOCATION = 1001;

    private final Context context;
    private final Activity activity;
    private final OnAddressListener listener;
    private final LocationManager locationManager;
    /**
     * Listener callbacks are posted through this handler, so they run on the main thread whatever
     * thread produced them.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Written only by the two public entry points; it is read by start and by the location
     * listener to choose one-shot or continuous behaviour.
     */
    private boolean continuous;

    // 单次定位超过 15 秒没有位置时回调失败
    private final Runnable timeout = this::onTimeout;

    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // In one-shot mode the first new fix also cancels the timeout and unregisters, so
            // later fixes are not delivered.
            if (!continuous) {
                stopLocationUpdates();
            }
            resolveAddress(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public LocationAddressUtil(Context context, Activity activity, OnAddressListener listener) {
        // Only the application context is kept for system services and permission checks; activity
        // is stored separately for the permission request.
        this.context = context.getApplicationContext();
        this.activity = activity;
        this.listener = listener;
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * 获取一次当前地址；没有定位权限时先申请权限并回调失败
     */
    public void requestLocation() {
        // Either fine or coarse permission is enough; the request is made only when both are
        // missing.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (activity != null) {
                // The permission result goes to the activity, and this helper does not wait for
                // it. The caller must call again once permission is granted.
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_CODE_LOCATION);
            }
            // Reported as a failure right away, even while the permission dialog is showing.
            listener.onFail("未获得定位权限");
            return;
        }
        continuous = false;
        start();
    }

    /**
     * 持续定位（权限授予后调用），每次位置变化都回调新地址
     */
    public void startLocationUpdates() {
        // There is no permission check on this path: without permission, start catches the
        // SecurityException from the provider calls and reports a failure.
        continuous = true;
        start();
    }

    public void stopLocationUpdates() {
        mainHandler.removeCallbacks(timeout);
        locationManager.removeUpdates(locationListener);
    }

    @SuppressLint("MissingPermission")
    private void start() {
        // Clears any earlier registration and pending timeout, so repeated calls never stack
        // listeners or timeouts.
        stopLocationUpdates();
        List<String> providers = new ArrayList<>();
        // Network is tried before GPS, and only enabled providers are used. If neither is enabled,
        // the caller gets a failure at once.
        for (String provider : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
            if (locationManager.isProviderEnabled(provider)) {
                providers.add(provider);
            }
        }
        if (providers.isEmpty()) {
            listener.onFail("定位服务未开启");
            return;
        }
        try {
            // 先用最近一次的位置，单次定位时不再等待新位置
            Location last = null;
            for (String provider : providers) {
                Location location = locationManager.getLastKnownLocation(provider);
                // Keeps the most recent cached fix across providers, judged by fix time. Example:
                // a network fix with time 2000 replaces a GPS fix with time 1500.
                if (location != null && (last == null || location.getTime() > last.getTime())) {
                    last = location;
                }
            }
            if (last != null) {
                resolveAddress(last);
                // In one-shot mode a cached fix ends the request: no updates are registered and no
                // timeout is set, however old that fix is.
                if (!continuous) {
                    return;
                }
            }
            for (String provider : providers) {
                // Each provider delivers updates on the main looper, with a minimum interval of
                // 10000 ms and a minimum distance of 10 m. Both providers share one listener, so
                // in one-shot mode whichever provider delivers first wins.
                locationManager.requestLocationUpdates(provider, 10000, 10, locationListener, Looper.getMainLooper());
            }
            if (!continuous) {
                // If no fix arrives within 15000 ms, onTimeout unregisters and reports a failure;
                // continuous mode has no timeout.
                mainHandler.postDelayed(timeout, 15000);
            }
        } catch (SecurityException e) {
            listener.onFail("未获得定位权限");
        }
    }

    private void onTimeout() {
        stopLocationUpdates();
        listener.onFail("定位超时");
    }

    /**
     * Geocoder 查询会阻塞，放到子线程执行
     */
    private void resolveAddress(Location location) {
        // A new thread is started per fix, so in continuous mode several lookups can overlap and
        // their results may reach the listener out of order.
        new Thread(() -> {
            String text = null;
            try {
                // Asks for at most one result and uses only its first address line.
                List<Address> addresses = new Geocoder(context, Locale.getDefault())
                        .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    text = addresses.get(0).getAddressLine(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Copied into an effectively final local so that the lambda below can capture it.
            String address = text;
            mainHandler.post(() -> {
                // A null or empty address, including one left null by a geocoder exception, is
                // reported as a failure.
                if (address != null && !address.isEmpty()) {
                    listener.onSuccess(address);
                } else {
                    listener.onFail("无法获取地址信息");
                }
            });
        }).start();
    }

    public interface OnAddressListener {
        void onSuccess(String address);

        void onFail(String error);
    }
}
