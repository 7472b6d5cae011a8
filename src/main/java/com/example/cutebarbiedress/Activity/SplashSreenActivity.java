/*
 * Splash screen that asks for a batch of permissions, then checks for an active Wi-Fi or mobile
 * network. If one is found, it opens HomeActivity after 3000 ms and finishes; otherwise it only
 * shows a toast and stays on screen. The delayed launch goes through the handler field so that
 * onDestroy can cancel it. InternetConnection.checkConnection is a static helper that works with
 * any Context.
 */
package com.example.cutebarbiedress.Activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.example.cutebarbiedress.R;

public class SplashSreenActivity extends AppCompatActivity {

    /**
     * Delay in milliseconds before HomeActivity is started.
     */
    private static int SPLASH_TIME_OUT = 3000;
    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult does not compare
     * against it.
     */
    public int ALL_PERMISSIONS = 101;
    ProgressBar bar;
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_sreen);
        bar = findViewById(R.id.ProgressBar01);
        bar.setProgress(0);

        //fullscreen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //Permission Request Code
        try {
            // requestPermissions returns at once, so the network check and the timer below run
            // while any permission dialog is showing.
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.SET_WALLPAPER,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.INTERNET,
                    Manifest.permission.INTERNET,
                    Manifest.permission.SET_WALLPAPER_HINTS,
                    Manifest.permission.ACCESS_WIFI_STATE,
                    Manifest.permission.CHANGE_WIFI_STATE,
                    Manifest.permission.WRITE_SETTINGS,
                    Manifest.permission.ACCESS_NETWORK_STATE,

            }, ALL_PERMISSIONS);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // With no connection, nothing is scheduled, so the splash stays until the user leaves.
        if (InternetConnection.checkConnection(this)) {
            Toast.makeText(getApplicationContext(), "Internet Avaiable", Toast.LENGTH_LONG).show();
            Log.e("avalable", "internet");
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(SplashSreenActivity.this, HomeActivity.class);
                    startActivity(intent);
                    finish();
                    bar.incrementProgressBy(5);
                }
            }, SPLASH_TIME_OUT);
        } else {
            Toast.makeText(getApplicationContext(), "Internet Not Avaiable", Toast.LENGTH_LONG).show();
            Log.e("not avalable", "internet");
        }
    }

    @Override
    protected void onDestroy() {
        // A splash that is recreated posts its own launch, so this one's must not run.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The permissions array is empty when the request was interrupted
        if (permissions.length > 0 && ActivityCompat.checkSelfPermission(this, permissions[0]) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(SplashSreenActivity.this,"Permission denied",Toast.LENGTH_SHORT).show();
        }
    }

    public static class InternetConnection{

        /**
         * Returns true only when an active network exists and its type is Wi-Fi or mobile; no
         * active network, or any other type, gives false. It also toasts the network's type name
         * whenever one is active.
         */
        public static boolean checkConnection(Context context) {
            final ConnectivityManager connMgr=(ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            final NetworkInfo activeNetwork=connMgr.getActiveNetworkInfo();
            if(activeNetwork!=null){
                Toast.makeText(context,activeNetwork.getTypeName(),Toast.LENGTH_SHORT).show();
                if(activeNetwork.getType() ==ConnectivityManager.TYPE_WIFI){
                    return true;
                }else if(activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE){
                    return true;
                }
            }
            return false;
        }
    }
}
