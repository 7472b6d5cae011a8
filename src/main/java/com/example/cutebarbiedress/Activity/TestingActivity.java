/*
 * Shows a full-screen, swipeable gallery of the images passed in the starting Intent, with a heart
 * button that adds the visible image to a local favourites table or removes it. Scroll callbacks
 * keep currentImage, currentId and the URL stored in User in step with the page on screen. The
 * save, share and wallpaper buttons set the shared type field and start an AsyncCallerSave, which
 * reads that URL back from User, downloads the bitmap on a background thread and then saves,
 * shares or applies it. An interstitial ad is requested at start-up and shown after a save or
 * wallpaper task finishes, if it has loaded by then.
 */
package com.example.cutebarbiedress.Activity;

import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.example.cutebarbiedress.Adapter.CustomSwipeAdaper;
import com.example.cutebarbiedress.Adapter.RecyclerViewAdapter;
import com.example.cutebarbiedress.LocalDataBase.DatabaseHelperFav;
import com.example.cutebarbiedress.Model.User;
import com.example.cutebarbiedress.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.like.LikeButton;
import com.like.OnLikeListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class TestingActivity extends AppCompatActivity {
    ViewPager viewPager;

    CustomSwipeAdaper adaper;
    Button share,saveimg,bt,set_wallpaper;

    /**
     * Bitmap from the most recent download, shared between the background tasks and saveImage;
     * each task overwrites it before using it.
     */
    Bitmap thumbnail;
    ProgressBar pb;
    /**
     * Written by the scroll listener and again by each task from User, so it holds the URL of the
     * last image handled.
     */
    String url;
    /**
     * Action chosen by the most recent button tap: "save", "share" or "set".
     */
    String type;
    User user;
    /**
     * position is parsed from the "id" extra; recyposition is the page shown first.
     */
    int position,recyposition;
    String currentImage,currentId;
    /**
     * Parallel lists from the Intent: entry i of id belongs to image i, and onPageScrolled indexes
     * both with the same position.
     */
    ArrayList<String> img,id;

    String getimg,getid;
    LikeButton hart;

    DatabaseHelperFav mDatabaseHelper;

    /**
     * Loaded once in onCreate and shown at most once per finished save or wallpaper task.
     */
    private InterstitialAd mInterstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_testing);

        // Hides the status bar so the image pager fills the screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        viewPager = findViewById(R.id.pager);
        share = findViewById(R.id.share);
        saveimg=findViewById(R.id.download);
        pb=findViewById(R.id.ProgressBar01);
        set_wallpaper=findViewById(R.id.set_wallpaper);
        hart= findViewById(R.id.hart);
        mDatabaseHelper = new DatabaseHelperFav(this);

        // permitAll lifts every StrictMode thread check for the main thread, so disk and network
        // calls made there are not flagged.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        MobileAds.initialize(this,"ca-app-pub-0000000000000000~0000000000");

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        // Requested here so it may be ready by the time a task ends; onPostExecute shows it only
        // if isLoaded() is true.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        img = getIntent().getStringArrayListExtra("imagearray");
        id = getIntent().getStringArrayListExtra("idarray");
        // A missing "position" extra yields 0, so the pager then opens on the first image.
        recyposition = getIntent().getIntExtra("position", 0);

        Log.e("getidarray","" +id);
        Log.e("getimagearray","" +img);
        Log.e("recyposition","" +recyposition);

        // Besides the two lists, the Intent carries single "key" and "id" strings for the tapped
        // image.
        Bundle extra = getIntent().getExtras();
        getimg= extra.getString("key");
        getid= extra.getString("id");
        Log.e("getrecylerposition","" +FavListActivity.RecyclerViewItemPosition);

        getid.replaceAll(" ","%20");
        // parseInt throws NumberFormatException for a null or non-numeric "id" extra, which ends
        // onCreate before the pager gets its adapter.
        position=Integer.parseInt(getid);
        // User carries the current image URL from the scroll listener to AsyncCallerSave.
        user = new User(TestingActivity.this);
        // The adapter builds one page per entry of img, so page indexes match indexes into img and
        // id.
        adaper = new CustomSwipeAdaper(this,img);
        viewPager.setAdapter(adaper);

        // Opens the pager on the item tapped in the previous screen.
        viewPager.setCurrentItem(recyposition);

        // This fires on every scroll frame, not once per page. currentImage, currentId, url and the
        // like-listener therefore follow the page most recently reported, and the favourites table
        // is re-read many times per swipe.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // keeps the current image, its URL and its favourite state in step with the page on screen
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                Log.e("onPageScrolled","" +position);
                // position is the leftmost page on screen: while swiping from page 3 to page 4 it
                // reports 3 until page 4 fills the view, so the data follow the page that is
                // mostly left behind.
                currentImage=img.get(position);

                currentId=id.get(position);
                Log.e("id1_like","" +currentImage);
                Log.e("id1_like","" +currentId);

                    // AsyncCallerSave reads this URL back through user.getAdapterimg(), so
                    // downloads use the image of the last scrolled page.
                    url=RecyclerViewAdapter.imageUrl(currentImage);
                    user.setAdapterimg(url);

                // Column 1 of the favourites table holds the stored image string, which is
                // compared with currentImage below.
                Cursor data =mDatabaseHelper.getData();
                ArrayList<String> listData = new ArrayList<>();
                while(data.moveToNext()){
                    //get the value from the database in column 1
                    //then add it to the ArrayList
                    listData.add(data.getString(1));
                    Log.e("listDataimages","" +listData);
                    Log.e("data.getString","" +data.getString(1));
                }
                data.close();

                Log.e("getimgdata","" +currentImage);
                // contains uses equals, so the heart is lit only for an exact string match with
                // the img entry.
                if (listData.contains(currentImage)) {
                    hart .setLiked(true);
                } else {
                    hart .setLiked(false);
                }


                hart .setAnimationScaleFactor(2);
                // The listener is replaced on each scroll callback. It reads the fields currentImage and
                // currentId at click time, so it always acts on the latest scrolled page.
                hart .setOnLikeListener(new OnLikeListener() {
                    @Override
                    public void liked(LikeButton likeButton) {

                        // currentId must be a decimal integer string, or parseInt throws
                        // NumberFormatException. A false result from addData shows the
                        // "Unfavorite" toast.
                        if (mDatabaseHelper.addData(Integer.parseInt(currentId),currentImage)) {
                            Log.e("id1_likeinsert","" +currentId);
                            Toast.makeText(TestingActivity.this, "Favorite Images", Toast.LENGTH_SHORT).show();

                        } else {
                            Toast.makeText(TestingActivity.this, "Unfavorite", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void unLiked(LikeButton likeButton) {
                        Log.e("id1_unlike","" +currentId);

                        // Removes the favourite by its numeric id; the same parseInt rule as in
                        // liked applies.
                        mDatabaseHelper.deleteName(Integer.parseInt(currentId));
                        Toast.makeText( getApplicationContext(),"Unfavorite Images", Toast.LENGTH_SHORT).show();

                    }
                });

            }


            @Override
            public void onPageSelected(int position) {
                Log.e("onPageSelected","" +position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Log.e("onPageScrollStatehanged","onPageScrollStateChanged");
            }
        });


        saveimg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Each task keeps the type that it is made with, so a later tap can't change it.
                type="save";
                // An AsyncTask instance can run only once, so each tap builds a new one.
                new AsyncCallerSave().execute();
            }
        });

        share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                type="share";
                new AsyncCallerSave().execute();


            }
        });

        set_wallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                type="set";
                new AsyncCallerSave().execute();


            }
        });

        // Logs whatever URL User holds at this point; it is set by the scroll listener.
        Log.e("getimgstring","" +user.getAdapterimg());
    }

    /**
     * Writes thumbnail to a new file in the CuteBarbieDress folder on external storage and gets
     * the media scanner to index it. It returns false only when creating or writing the file
     * throws; the outer catch logs and falls through to return true.
     */
    private Boolean saveImage() {
        try
        {
            String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
            File oDir = new File(extStorageDirectory + "/" + "CuteBarbieDress");
            // mkdirs creates any missing parent folders; if the folder still can't be made, the
            // FileOutputStream below throws and the method returns false.
            oDir.mkdirs();
            // A millisecond timestamp keeps names distinct between saves; two saves in the same
            // millisecond would share a name, and the exists check then replaces the earlier file.
            File oFile = new File(oDir, System.currentTimeMillis() + ".jpg");
            String sPath = oFile.getPath();
            Log.e("123", sPath);

            if (oFile.exists()){
                oFile.delete();
            }

            try {
                if (!oFile.exists()) {
                    oFile.createNewFile();
                }
                FileOutputStream fos = new FileOutputStream(oFile);
                try {
                    // With PNG the quality argument is ignored, since PNG is lossless. A null
                    // thumbnail throws here and makes the method return false.
                    thumbnail.compress(Bitmap.CompressFormat.PNG,10,fos );
                } finally {
                    // The finally block closes the stream even when compress throws.
                    fos.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }

            // Asks the media scanner to index the new file so gallery apps list it.
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            File f = new File(sPath);
            Uri contentUri = Uri.fromFile(f);
            mediaScanIntent.setData(contentUri);
            this.sendBroadcast(mediaScanIntent);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Log.e("saveexce","" +e.getMessage());
        }
        // A failed write has returned false above.
        return true;
    }

    /**
     * Runs one action on the current image: onPreExecute shows a progress dialog on the UI thread,
     * doInBackground downloads and acts on the bitmap, and onPostExecute dismisses the dialog and
     * reports the outcome.
     */
    private class AsyncCallerSave extends AsyncTask<Void, Void, Void> {
        /**
         * Each task gets its own dialog, so dismissing one does not affect another running task.
         */
        ProgressDialog pdLoading = new ProgressDialog(TestingActivity.this);
        String type = TestingActivity.this.type;
        /**
         * Set when the picture could not be downloaded, saved, shared or set.
         */
        boolean failed;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            //this method will be running on UI thread
            pdLoading.setMessage("\tPlz Wait...");
            pdLoading.show();

        }

        @Override
        protected Void doInBackground(Void... params) {
            // Each branch downloads the image afresh. If the download fails, thumbnail is null and
            // the task fails. decodeStream also yields null for data it cannot decode.
            if (type.equals("save")) {
                Log.e("getimg", user.getAdapterimg());
                // The URL stored in User by the last onPageScrolled call.
                url = user.getAdapterimg();

                try {
                    URL imageUrl = new URL(url);
                    URLConnection con = imageUrl.openConnection();
                    InputStream is = con.getInputStream();
                    thumbnail = BitmapFactory.decodeStream(is);
                    is.close();
                    Log.e("thumnnail", "" + thumbnail);

                } catch (IOException e) {
                    thumbnail = null;
                    failed = true;
                    System.out.println(e);
                    Log.e("erorobitmap", "" + e.getMessage());
                }

                try {
                    // The |= keeps an earlier download failure: a good download (false) followed
                    // by a failed write (!false) gives true, while a failed download stays true
                    // whatever saveImage returns.
                    failed |= !saveImage();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (type.equals("share")) {
                Log.e("getimg", user.getAdapterimg());

                url = user.getAdapterimg();
                try {
                    Log.e("imageposition","" +url);
                    try {
                        URL imageUrl = new URL(url);
                        URLConnection con = imageUrl.openConnection();
                        InputStream is = con.getInputStream();
                        thumbnail = BitmapFactory.decodeStream(is);
                        is.close();
                    } catch (IOException e) {
                        thumbnail = null;
                        failed = true;
                        System.out.println(e);
                        Log.e("erorobitmap", "" + e.getMessage());
                    }
                    Intent shareIntent1 = new Intent(Intent.ACTION_SEND);
                    shareIntent1.putExtra(Intent.EXTRA_TEXT, "Hey view/download this image");
                    // insertImage adds the bitmap to the MediaStore and returns its content URI
                    // string. Any exception here, from insertImage, Uri.parse or startActivity,
                    // goes to the catch below and marks the task failed.
                    shareIntent1.putExtra(Intent.EXTRA_STREAM, Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), thumbnail, "", null)));
                    shareIntent1.setType("image/*");
                    // The chooser lets the user pick which app receives the image and the text.
                    startActivity(Intent.createChooser(shareIntent1, "Share image via..."));
                } catch (Exception e) {
                    failed = true;
                    e.printStackTrace();
                    Log.e("shareeroor","" +e.getMessage());
                }
            }
            if (type.equals("set")) {
                Log.e("getimg", user.getAdapterimg());

                url = user.getAdapterimg();
                try {
                    URL imageUrl = new URL(url);
                    URLConnection con = imageUrl.openConnection();
                    InputStream is = con.getInputStream();
                    thumbnail = BitmapFactory.decodeStream(is);
                    is.close();
                    Log.e("thumnnail", "" + thumbnail);

                } catch (IOException e) {
                    thumbnail = null;
                    failed = true;
                    System.out.println(e);
                    Log.e("erorobitmap", "" + e.getMessage());
                }
                try {
                    // Toasts must be created on the UI thread, so this one is posted there from
                    // the background thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(), "Click", Toast.LENGTH_LONG).show();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    Log.e("imagepositionurl", "" + url);
                    Log.e("imageposition", "" + currentImage);
                    WallpaperManager wm = WallpaperManager.getInstance(TestingActivity.this);
                    try {
                        // Replaces the system wallpaper with the downloaded bitmap; an IOException
                        // here marks the task failed.
                        wm.setBitmap(thumbnail);
                    } catch (IOException e) {
                        failed = true;
                        e.printStackTrace();
                    }

                } catch (Exception e) {
                    // Catches non-IO exceptions from getInstance or setBitmap, so the task still
                    // reaches onPostExecute and reports failure.
                    failed = true;
                    e.printStackTrace();
                   Log.e("Exceptionbitmap", "" + e.toString());
                }



            }
            return  null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Each branch dismisses its dialog; this runs on the UI thread once doInBackground
            // returns.
            if (type.equals("save")) {
                pdLoading.dismiss();
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
                Toast.makeText(getApplicationContext(), failed ? "Image Not Saved" : "Image Saved To Gallary", Toast.LENGTH_SHORT).show();
            }
            if (type.equals("share")) {
                pdLoading.dismiss();
                // A successful share shows no toast, because the chooser itself is the visible
                // result.
                if (failed) {
                    Toast.makeText(getApplicationContext(), "Image Not Shared", Toast.LENGTH_SHORT).show();
                }
            }
            if (type.equals("set")) {
                pdLoading.dismiss();
                Toast.makeText(getApplicationContext(), failed ? "Wallpaper Not Set" : "Set Successfully", Toast.LENGTH_LONG).show();
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }
        }
    }
    @Override
    protected void onStart() {
        // Repeats the favourite check so the heart reflects changes made while this activity was
        // stopped. Before the first scroll, currentImage is null.
        Cursor data =mDatabaseHelper.getData();
        ArrayList<String> listData = new ArrayList<>();
        while(data.moveToNext()){
            //get the value from the database in column 1
            //then add it to the ArrayList
            listData.add(data.getString(1));
            Log.e("listDataimages","" +listData);
            Log.e("data.getString","" +data.getString(1));
        }
        data.close();

        Log.e("getimgdata","" +currentImage);
        if (listData.contains(currentImage)) {
            hart .setLiked(true);
        } else {
            hart .setLiked(false);
        }
        super.onStart();
    }
}
