/*
 * Plays one YouTube video chosen on a list screen and shows a native Audience Network ad and a
 * Unity banner under it. onCreate binds the views and reads the "url" and "name" extras. It then
 * registers the player listeners, which load the video once the player is ready, and starts the
 * native ad request. Last it initializes Unity Ads, sets the static banner listener and loads the
 * banner. The fullscreen callbacks switch system bars and orientation together. onDestroy releases
 * the player, the native ad, the banner and the static banner listener.
 */
package com.jalnotec.uvideo.Activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.jalnotec.uvideo.R;
import com.jalnotec.uvideo.Utils.AppUtil;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.IUnityBannerListener;
import com.unity3d.services.banners.UnityBanners;

import java.util.ArrayList;
import java.util.List;

public class Cam_Play extends AppCompatActivity {
    YouTubePlayerView playerView;
    TextView titletxt;
    /**
     * getting_url is handed to loadVideo as the video id, and getting_name becomes the screen
     * title; both come from the extras that the list screens put into the Intent.
     */
    String getting_url,getting_name,getting_city;
    RelativeLayout play_to_main;



    //Unity
    private LinearLayout unity_banner_container;




    //Native Ad
    private NativeAd nativeAd;
    /**
     * nativeAdLayout is the container taken from the layout; adView is the card inflated into it
     * when an ad loads, and it stays null until onAdLoaded runs.
     */
    private NativeAdLayout nativeAdLayout;
    private RelativeLayout adView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );

        setContentView( R.layout.activity_cam__play );
        playerView=findViewById( R.id.youtube_player_view );
        titletxt=findViewById( R.id.title);
        play_to_main=findViewById(R.id.back_from_camplay);
        unity_banner_container = findViewById( R.id.unity_banner_container );
        nativeAdLayout = findViewById( R.id.native_ad_container );

        // The extras are read before youtubePlayerinit, because the player's onReady callback
        // later reads getting_url from the field.
        Bundle getData = getIntent().getExtras();
        getting_url = getData.getString("url");
        getting_name = getData.getString("name");
        titletxt.setText(getting_name);
        youtubePlayerinit();
        loadNativeAd();
        // Unity Ads is initialized before the banner calls below. The banner listener is set
        // before loadBanner, so the loaded view reaches unity_banner_container and isn't delivered
        // with no listener in place.
        UnityAds.initialize(this, "YOUR_UNITY_GAME_ID",AppUtil.testMode   );
        initUnityBannerAds();
        displayUnityBannerAds();




        play_to_main.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        } );













    }
    //youtube player
    private void youtubePlayerinit(){
        // onReady fires once the embedded player can take commands; loadVideo starts the video at
        // second 0. Errors only show a short toast and leave the player as it is.
        playerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(@NonNull YouTubePlayer youTubePlayer) {
                super.onReady(youTubePlayer);
                youTubePlayer.loadVideo(getting_url,0);
            }
            @Override
            public void onError(@NonNull YouTubePlayer youTubePlayer, @NonNull PlayerConstants.PlayerError error) {
                super.onError(youTubePlayer, error);
                Toast.makeText(getApplicationContext(), "Unexpexted error occure", Toast.LENGTH_SHORT).show();

            }
        });

        // Entering fullscreen hides the status and navigation bars in immersive mode and forces
        // landscape. Exiting restores visible system UI and forces portrait, so after one round
        // trip the screen stays locked to portrait.
        playerView.addFullScreenListener(new YouTubePlayerFullScreenListener() {
            @Override
            public void onYouTubePlayerEnterFullScreen() {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE);


                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }

            @Override
            public void onYouTubePlayerExitFullScreen() {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing the player view stops playback and frees the web player it wraps; without it
        // the video could keep running after the screen closes.
        playerView.release();
        // nativeAd was created in onCreate through loadNativeAd, so it is set by the time this
        // runs.
        nativeAd.destroy();
        // The banner and the static listener, which holds this screen, are released with it.
        UnityBanners.destroy();
        UnityBanners.setBannerListener(null);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                break;
            case Configuration.ORIENTATION_PORTRAIT:

        }

    }
    //Native ad

    private void loadNativeAd(){

        // The listener is attached before loadAd, so no load or error callback can arrive before
        // it is in place.
        nativeAd = new NativeAd(this, "YOUR_FB_NATIVE_AD_PLACEMENT_ID");

        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.d("NATIVE","MEDIA DOWNLOADED");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.d("NATIVE","Native ad ERROR"+adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {

                // Native ad is loaded and ready to be displayed
                Log.d("NATIVE","Native ad LOAD");
                // The callback is dropped if it belongs to any ad object other than the one held
                // in nativeAd, so only the current request builds a card.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }

                // Create native UI using the ad metadata.
                inflateAd(nativeAd);





            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d("NATIVE","Native ad cliced");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d("NATIVE", "Native ad impression logged!");
            }
        });

        // Request an ad
        nativeAd.loadAd();
    }
    //Inflating Native Ad
    private void inflateAd(NativeAd nativeAd) {

        // Add the Ad view into the ad container.
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        adView = (RelativeLayout) inflater.inflate(R.layout.fb_native_ad_2, nativeAdLayout, false);
        // The card is inflated with attachToRoot false and added here explicitly, which keeps it
        // from being attached twice.
        nativeAdLayout.addView(adView);

        // Add the AdChoices icon
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container_lctr);
        // The AdChoices container is looked up through the activity, which finds it inside adView
        // only because adView was attached just above. removeAllViews then leaves a single options
        // view at index 0.
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media_lctr);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title_lctr);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body_lctr);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_labeled_lctr);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action_lctr);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());

        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button are registered as clickable; the body text
        // and sponsored label don't open the ad.
        clickableViews.add(nativeAdTitle);


        clickableViews.add(nativeAdCallToAction);

        // INVISIBLE, not GONE, keeps the button's space in the layout when the ad has no call to
        // action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }


    //back press
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

    }

    private void initUnityBannerAds() {
        // The listener is static inside UnityBanners, so it replaces whatever another screen set.
        // onUnityBannerLoaded swaps the container's content for the new banner view.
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
        // Any banner still held by the SDK, for example from the list screen that opened this one,
        // is destroyed before loading, so this screen gets its own view.
        UnityBanners.destroy();
        UnityBanners.loadBanner(this, getString(R.string.unity_banner_id));
    }





}
