/*
 * Lists saved favourites from a local database as a two-column grid, with a banner ad above.
 * onCreate wires the views and calls populateListView, which registers the tap listener and reads
 * cursor column 0 as id and column 1 as URL. If there are rows, showFavourites builds the models
 * and the adapter; if there are none, txt_msg is shown. onResume reads the database again and
 * rebuilds, so changes made elsewhere appear on return, while onPause clears the model list. A tap
 * sends the row's URL and id, both lists and the position to TestingActivity.
 */
package com.example.cutebarbiedress.Activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.cutebarbiedress.Adapter.FavRecyclerViewAdapter;
import com.example.cutebarbiedress.LocalDataBase.DatabaseHelperFav;
import com.example.cutebarbiedress.Model.FavDataAdapterModel;
import com.example.cutebarbiedress.Model.User;
import com.example.cutebarbiedress.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class FavListActivity extends AppCompatActivity {

    RecyclerView.LayoutManager layoutManagerOfrecyclerView;
    RecyclerView.Adapter recyclerViewadapter;

    List<FavDataAdapterModel> ListOfdataAdapter;

    RecyclerView recyclerView;

    /**
     * Filled by showFavourites alongside the models; the tap handler reads url and id instead.
     */
    ArrayList<String> IdArrayData;

    ArrayList<String> ImageTitleNameArrayListForClick;

    View view;
    /**
     * Public static, so the last tapped position stays readable from other classes.
     */
    public static int RecyclerViewItemPosition;
    DatabaseHelperFav mDatabaseHelper;
    /**
     * Parallel lists read from the cursor, where index i in both comes from the same row; onResume
     * replaces them with fresh lists.
     */
    ArrayList<String> url;
    ArrayList<String> id;

    TextView txt_msg;
    User user;
    LinearLayout lin4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fav_list);

        //fullscreen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        lin4 = findViewById(R.id.lin4);
        //Banner Ads
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        lin4.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        mDatabaseHelper=new DatabaseHelperFav(this);
        user = new User(FavListActivity.this);
        txt_msg = findViewById(R.id.txt_msg);
        recyclerView = findViewById(R.id.recyclerview1);
        populateListView();
    }

    private void populateListView() {

        // Temporary linear layout; showFavourites installs a two-column grid when rows exist.
        layoutManagerOfrecyclerView = new LinearLayoutManager(this);
        IdArrayData = new ArrayList<>();
        ImageTitleNameArrayListForClick = new ArrayList<>();

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManagerOfrecyclerView);
        recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {

            GestureDetector gestureDetector = new GestureDetector(FavListActivity.this, new GestureDetector.SimpleOnGestureListener() {

                @Override
                public boolean onSingleTapUp(MotionEvent motionEvent) {

                    return true;
                }

            });

            @Override
            public boolean onInterceptTouchEvent(RecyclerView Recyclerview, MotionEvent motionEvent) {

                view = Recyclerview.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
                // view is null when the touch misses every child; the detector returns true only
                // on the release of a single tap.
                if (view != null && gestureDetector.onTouchEvent(motionEvent)) {

                    RecyclerViewItemPosition = Recyclerview.getChildAdapterPosition(view);
                    Log.e("recylerposition", "" + RecyclerViewItemPosition);
                    // The adapter position indexes url and id directly, because showFavourites
                    // builds one model per index in the same order.
                    String image = String.valueOf(url.get(RecyclerViewItemPosition));
                    String imageId = String.valueOf(id.get(RecyclerViewItemPosition));

                    Intent intent = new Intent(FavListActivity.this, TestingActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("key", image);
                    bundle.putString("id", imageId);
                    intent.putExtras(bundle);

                    intent.putStringArrayListExtra("imagearray", url);
                    intent.putStringArrayListExtra("idarray",id);
                    intent.putExtra("position",RecyclerViewItemPosition);

                    Log.e("idarray", "" + id);
                    Log.e("imagearrayurl", "" + url);
                    Log.e("imagearrayurlcurrent", "" + image);
                    Log.e("idarrayurlcurrent", "" + imageId);

                    intent.putExtras(bundle);

                    startActivity(intent);

                }
                // Returning false lets RecyclerView keep handling the gesture, so scrolling still
                // works.
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }

        });

        // Each row gives an id in column 0 and a URL in column 1; the cursor is closed once it has
        // been read.
        Cursor data = mDatabaseHelper.getData();
        ListOfdataAdapter = new ArrayList<>();
        id = new ArrayList<>();
        url = new ArrayList<>();

        while (data.moveToNext()) {
            id.add(data.getString(0));
            url.add(data.getString(1));
            Log.e("getsqlurl", "" + data.getString(1));
        }
        data.close();

        // With no rows, only the message is shown and no adapter is set here.
        if (id.size() == 0) {
            Log.e("idsize",""+id.size());
            txt_msg.setVisibility(View.VISIBLE);
        } else {
            txt_msg.setVisibility(View.INVISIBLE);
            showFavourites();
        }
    }

    /**
     * Builds one model per stored row, copies ids and URLs into the click lists, then sets a new
     * grid manager and adapter. Example: 3 favourites give 3 models shown as rows of 2 and 1.
     */
    public void showFavourites() {

        for (int i = 0; i < id.size(); i++) {

            FavDataAdapterModel model = new FavDataAdapterModel();
            model.setImageUrl(url.get(i));
            IdArrayData.add(id.get(i));
            ImageTitleNameArrayListForClick.add(url.get(i));
            model.setImageUrl(url.get(i));
            ListOfdataAdapter.add(model);
        }

        recyclerView.setLayoutManager(new GridLayoutManager(this,2));
        recyclerViewadapter = new FavRecyclerViewAdapter(ListOfdataAdapter, this);

        recyclerView.setAdapter(recyclerViewadapter);
    }

    @Override
    public void onPause() {
        // The model list is emptied here; onResume creates a new one before rebuilding.
        ListOfdataAdapter.clear();
        super.onPause();
    }

    @Override
    public void onResume() {
        // onResume also runs right after onCreate, so on first start the database is read twice
        // and the adapter is set twice.
        Cursor data = mDatabaseHelper.getData();
        ListOfdataAdapter = new ArrayList<>();
        id = new ArrayList<>();
        url = new ArrayList<>();

        while (data.moveToNext()) {
            id.add(data.getString(0));
            url.add(data.getString(1));
            Log.e("getsqlurl", "" + data.getString(1));
        }
        data.close();


        // With no rows, this sets an adapter over an empty list and shows txt_msg.
        txt_msg.setVisibility(id.size() == 0 ? View.VISIBLE : View.INVISIBLE);
        showFavourites();

        super.onResume();
    }
}
