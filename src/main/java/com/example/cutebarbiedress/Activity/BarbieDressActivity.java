/*
 * Shows a two-column grid of images whose URLs and ids come from a JSON array fetched over HTTP
 * with Volley, with a banner ad added above it. onCreate sets up the views and the ad, starts the
 * request through JSON_HTTP_CALL and registers a tap listener. The response goes to
 * ParseJSonResponse, which fills the two static parallel lists and the model list, then swaps in a
 * grid layout and the adapter. A tap uses the cell's adapter position to pick a URL and id, and
 * starts TestingActivity with those, both full lists and the position.
 */
package com.example.cutebarbiedress.Activity;

import android.content.Intent;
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
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.example.cutebarbiedress.Adapter.RecyclerViewAdapter;
import com.example.cutebarbiedress.Model.DataAdapterModel;
import com.example.cutebarbiedress.Model.User;
import com.example.cutebarbiedress.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BarbieDressActivity extends AppCompatActivity {

    RecyclerView.LayoutManager layoutManagerOfrecyclerView;
    RecyclerView.Adapter recyclerViewadapter;

    /**
     * Kept in fields so the queue can be stopped in onDestroy.
     */
    JsonArrayRequest RequestOfJSonArray ;
    RequestQueue requestQueue ;

    List<DataAdapterModel> ListOfdataAdapter;

    RecyclerView recyclerView ;

    /**
     * Public static, so these lists outlive a single instance; onCreate replaces them with new
     * empty lists each time.
     */
    public static ArrayList<String> ImageTitleNameArrayListForClick;
    public static ArrayList<String> IdArrayData;


    View view ;
    /**
     * Adapter position of the last tapped cell, written by the touch listener.
     */
    int RecyclerViewItemPosition ;
    String  image,id;

    ProgressBar progressBar;
    String HTTP_JSON_URL = "https://images.example/databaseimg.php";
    /**
     * Keys read from each JSON element: the image URL and its id.
     */
    String Image_URL_JSON = "img_url";
    String Image_Id = "id";

    User user;
    LinearLayout lin4;

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_barbie_dress);

        // Our ProgressBar resource object.
        lin4=findViewById(R.id.lin4);
        progressBar = findViewById(R.id.progressBar1);
        //Banner Ads
        AdView adView=new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        lin4.addView(adView);
        AdRequest adRequest=new AdRequest.Builder().build();
        adView.loadAd(adRequest);


        //fullscreen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        user= new User(BarbieDressActivity.this);

        ImageTitleNameArrayListForClick = new ArrayList<>();
        IdArrayData = new ArrayList<>();

        // Creating new ArrayList.
        ListOfdataAdapter = new ArrayList<>();
        recyclerView = findViewById(R.id.recyclerview1);
        recyclerView.setHasFixedSize(true);
        // Temporary linear layout; ParseJSonResponse replaces it with a two-column grid once data
        // arrives.
        layoutManagerOfrecyclerView = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManagerOfrecyclerView);
        // Stays visible until either the success or the error callback hides it.
        progressBar.setVisibility(View.VISIBLE);

        JSON_HTTP_CALL();

        recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener(){

            // onSingleTapUp returning true makes onTouchEvent report true only when a tap is
            // released, so drags and scrolls do not open an item.
            GestureDetector gestureDetector = new GestureDetector(BarbieDressActivity.this,new GestureDetector.SimpleOnGestureListener(){

                @Override
                public boolean onSingleTapUp(MotionEvent motionEvent) {
                    return true;
                }

            });
            @Override
            public boolean onInterceptTouchEvent(RecyclerView Recyclerview, MotionEvent motionEvent) {

                view = Recyclerview.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
                // view is null when the touch is not over a child, and before the response arrives
                // there are no children at all.
                if(view!= null && gestureDetector.onTouchEvent(motionEvent)){

                    // The adapter position is used directly as an index into both static lists,
                    // which ParseJSonResponse fills in JSON order.
                    RecyclerViewItemPosition = Recyclerview.getChildAdapterPosition(view);
                    image = String.valueOf(ImageTitleNameArrayListForClick.get(RecyclerViewItemPosition));
                    id=String.valueOf(IdArrayData.get(RecyclerViewItemPosition));
                    Log.e("idarray",""+IdArrayData);
                    Log.e("ImageTitleNameArrayLi",""+ImageTitleNameArrayListForClick);

                    Log.e("TAG", "The interstitial wasn't loaded yet.");


                    Intent intent = new Intent(BarbieDressActivity.this, TestingActivity.class);
                    Bundle ext=new Bundle();
                    ext.putString("key",image);
                    ext.putString("id",id);
                    intent.putExtras(ext);
                    // Besides the chosen URL and id under "key" and "id", the receiver gets both
                    // complete lists and the tapped index.
                    intent.putStringArrayListExtra("imagearray",ImageTitleNameArrayListForClick);
                    intent.putStringArrayListExtra("idarray",IdArrayData);
                    intent.putExtra("position",RecyclerViewItemPosition);

                    startActivity(intent);

                }
                // Returning false leaves every event to RecyclerView, so scrolling keeps working
                // and this listener's onTouchEvent is never called.
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView recyclerView,MotionEvent motionEvent) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }

        });
    }

    /**
     * Builds a GET request for a JSON array; Volley delivers both callbacks on the main thread,
     * where each hides the progress bar, and success hands the array to ParseJSonResponse.
     */
    public void JSON_HTTP_CALL(){

        RequestOfJSonArray = new JsonArrayRequest(HTTP_JSON_URL,
        new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray array) {
                Log.e("respone",""+array);
                progressBar.setVisibility(View.GONE);
                ParseJSonResponse(array);
            }
        },
        new Response.ErrorListener() {
            @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("error",""+error.getMessage());
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(getApplicationContext(), "Dresses Not Loaded", Toast.LENGTH_LONG).show();
                    }
        });

        // Each call builds a new request queue; onDestroy stops the latest.
        requestQueue = Volley.newRequestQueue(BarbieDressActivity.this);

        requestQueue.add(RequestOfJSonArray);

     }
    /**
     * Adds one model per array element and appends its URL and id to the static lists; if a field
     * is missing, the stack trace is printed and the model is still added. For example, 5 elements
     * give 5 cells in 3 grid rows (2, 2, 1); an empty array sets an empty adapter.
     */
    public void ParseJSonResponse(JSONArray array){

        for(int i=0; i<array.length(); i++) {

            DataAdapterModel model = new DataAdapterModel();
            JSONObject jsonobject = null;

            try {
                jsonobject = array.getJSONObject(i);
                ImageTitleNameArrayListForClick.add(jsonobject.getString(Image_URL_JSON));
                IdArrayData.add(jsonobject.getString(Image_Id));
                Log.e("imgarray",""+jsonobject.getString(Image_URL_JSON));

                model.setImageUrl(jsonobject.getString(Image_URL_JSON));

            } catch (JSONException e) {
                e.printStackTrace();
            }

            ListOfdataAdapter.add(model);
            Log.e("ListOfdataAdapterrecy",""+ListOfdataAdapter);
        }

        // Replaces the linear manager set in onCreate; a new adapter is created over the filled
        // model list.
        recyclerView.setLayoutManager(new GridLayoutManager(this,2));
        recyclerViewadapter = new RecyclerViewAdapter(ListOfdataAdapter, this);

        recyclerView.setAdapter(recyclerViewadapter);

    }

    @Override
    protected void onDestroy() {
        // Stopping the queue halts its dispatcher threads before the activity's views go away.
        requestQueue.stop();
        super.onDestroy();
    }
}
