/*
 * Shows the cameras whose category equals the "cate_1" extra in a vertical list and opens Cam_Play
 * on a tap, with Unity ads around it. onCreate first initializes Unity Ads and loads the banner,
 * then filters the shared Data_Fetch.camlist into a fresh list. It builds a Cam_Adapter only if
 * that list is non-empty. Each tap starts Cam_Play with the camera's url and name, then waits two
 * seconds on a background thread before asking for an interstitial. onDestroy destroys the banner
 * and clears the static listener that refers to this screen.
 */
package com.jalnotec.uvideo.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdsManager;
import com.jalnotec.uvideo.Adapter.Cam_Adapter;
import com.jalnotec.uvideo.R;
import com.jalnotec.uvideo.Utils.AppUtil;
import com.jalnotec.uvideo.Utils.Cam_Model;
import com.jalnotec.uvideo.Utils.Click_Handel;
import com.jalnotec.uvideo.Utils.Data_Fetch;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.IUnityBannerListener;
import com.unity3d.services.banners.UnityBanners;

import java.util.ArrayList;

public class Latest extends AppCompatActivity {
    /**
     * Assigned only when at least one camera matches, so it stays null for an empty category.
     */
    public Cam_Adapter adapter;
    public RecyclerView cam_recycler;
    RelativeLayout back_to_main;

    //Unity
    private LinearLayout unity_banner_container;

    //fb native
    NativeAdsManager nativeAdsManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_beach );
        cam_recycler=findViewById( R.id.beach_cam_recycler );
        back_to_main=findViewById( R.id.backpress );

        unity_banner_container = findViewById( R.id.unity_banner_container );
        // The first initialize call comes before the banner setup. The call after it registers
        // UnityInterstitialListener for interstitial events; both pass the same game id and test
        // flag.
        UnityAds.initialize(this, "YOUR_UNITY_GAME_ID",AppUtil.testMode   );
        initUnityBannerAds();
        displayUnityBannerAds();
        UnityAds.initialize(this, "YOUR_UNITY_GAME_ID",new UnityInterstitialListener(),AppUtil.testMode );


        back_to_main.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();

            }
        } );
        // The filter calls equals on this extra; entries with a null category are skipped before
        // that comparison.
        String category = getIntent().getStringExtra( "cate_1" );
        ArrayList<Cam_Model> camArrayList=new ArrayList<>(  );
        for (Cam_Model cam_model : Data_Fetch.camlist){
            if (cam_model.getCategory()!=null){
                if (category.equals( cam_model.getCategory() ) ){
                    // Matches are copied into new Cam_Model objects, so the adapter never holds
                    // the instances from the shared camlist.
                    camArrayList.add(new Cam_Model( cam_model.getUrl(),cam_model.getName(),cam_model.getCategory() ));
                }

            }

        }
        // If nothing matched, no adapter is attached and the screen shows an empty list, with only
        // a debug log.
        if (camArrayList.size()>0){
            adapter=new Cam_Adapter( this, camArrayList, new Click_Handel() {
                @Override
                public void handleclick(String url, String name) {
                    Intent intent=new Intent( Latest.this,Cam_Play.class );
                    intent.putExtra( "url", url );
                    intent.putExtra( "name", name );
                    startActivity( intent );
                    // The interstitial request runs two seconds after Cam_Play is started, on a
                    // plain thread rather than the main thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(2000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }

                            displayUnityInterstitialAd();
                        }
                    }).start();
                }

            } );
            // The list size is fixed once here, and the LinearLayoutManager lays the items out
            // vertically.
            cam_recycler.setHasFixedSize( true );
            cam_recycler.setLayoutManager( new LinearLayoutManager( getApplicationContext() ) );
            cam_recycler.setAdapter( adapter );



        }else {
            Log.d( "DATA","...SomeThing Wrong" );


        }


    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The banner and the static listener, which holds this screen, are released with it.
        UnityBanners.destroy();
        UnityBanners.setBannerListener(null);
    }



    private void initUnityBannerAds() {
        // UnityBanners keeps one static listener, so this replaces the one set by any other
        // screen; the loaded banner view replaces the container's children.
        UnityBanners.setBannerListener(new IUnityBannerListener() {
            @Override
            public void onUnityBannerLoaded(String placementId, View view) {
                unity_banner_container.removeAllViews();
                unity_banner_container.addView(view);
            }

            @Override
            public void onUnityBannerUnloaded(String placementId) {

            }

            @Override
            public void onUnityBannerShow(String placementId) {
                Log.d("TAG", "Showing Banner");

            }

            @Override
            public void onUnityBannerClick(String placementId) {

            }

            @Override
            public void onUnityBannerHide(String placementId) {

            }

            @Override
            public void onUnityBannerError(String message) {
                Log.d("TAG", message);

            }
        });
    }
    private void displayUnityBannerAds() {
        // The previous banner is destroyed before loading, so a banner left from another screen
        // isn't reused here.
        UnityBanners.destroy();
        UnityBanners.loadBanner(this, getString(R.string.unity_banner_id));
    }


    public void displayUnityInterstitialAd() {
        // Because isReady is checked straight after load, the interstitial appears only if the
        // placement is already ready, for example from an earlier request.
        UnityAds.load(getString(R.string.unity_interstitial_id));
        if (UnityAds.isReady(getString(R.string.unity_interstitial_id))) {
            UnityAds.show(this, getString(R.string.unity_interstitial_id));
        }
    }

    /**
     * Only onUnityAdsError does anything, logging the error kind; the other callbacks are empty.
     */
    private class UnityInterstitialListener implements IUnityAdsListener {

        @Override
        public void onUnityAdsReady(String placementId) {

        }

        @Override
        public void onUnityAdsStart(String placementId) {

        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
            Log.d("TAG", unityAdsError.toString());
        }


    }



}
