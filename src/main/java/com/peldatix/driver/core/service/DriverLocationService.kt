/*
 * A started, unbound service: with the fine-location grant it asks for GPS fixes and logs each one
 * under its tag, and onDestroy unregisters, so nothing is logged after a stop. The companion
 * helpers only send intents; the system then calls onStartCommand or onDestroy.
 */
package com.peldatix.driver.core.service

import android.Manifest
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.IBinder
import android.os.Looper
import android.util.Log
import androidx.core.content.ContextCompat

/**
 * Follows the driver's location from the GPS provider while started, writing each fix to the log,
 * and stops following when stopped.
 */
class DriverLocationService : Service(), LocationListener {

    /**
     * Lazy because a Service has no base context while its properties are set up, so the system
     * service is fetched on first use instead.
     */
    private val locationManager by lazy { getSystemService(Context.LOCATION_SERVICE) as LocationManager }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Fixes come at most every 5,000 ms and only after a move of 10 m or more, on the main
            // looper, with this service as listener.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5_000L, 10f, this, Looper.getMainLooper())
        } else {
            // Without the location grant the service stays idle; the mission list asks for it.
            Log.w(TAG, "Location permission not granted")
        }
        // Sticky, so the system may restart the service with a null intent, which onStartCommand
        // accepts.
        return START_STICKY
    }

    override fun onLocationChanged(location: Location) {
        Log.i(TAG, "Driver at ${location.latitude}, ${location.longitude}")
    }

    override fun onDestroy() {
        locationManager.removeUpdates(this)
        super.onDestroy()
    }

    companion object {
        private const val TAG = "DriverLocationService"

        fun startService(context: Context) {
            context.startService(Intent(context, DriverLocationService::class.java))
        }

        fun stopService(context: Context) {
            context.stopService(Intent(context, DriverLocationService::class.java))
        }
    }
}
