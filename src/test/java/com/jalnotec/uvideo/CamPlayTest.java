/*
 * Robolectric tests of Cam_Play through its views, driven by the stub ad SDKs and by the YouTube
 * player's JavaScript bridge. play() runs the screen's full lifecycle and drains the main looper,
 * so callbacks posted by the ad stubs have already landed. readyPage then plays the iframe page's
 * part so that the player loads the video. The tests cover playback, the error toast, player
 * release, fullscreen flags, the native ad and the ways out.
 */
package com.jalnotec.uvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAd;
import com.jalnotec.uvideo.Activity.Cam_Play;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CamPlayTest {

    /** Cam_Play started with the extras a list puts. */
    private static ActivityController<Cam_Play> play() {
        // url carries the YouTube video id and name carries the title, the two extras Cam_Play
        // reads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Cam_Play.class)
                .putExtra("url", "jNQXAC9IVRw").putExtra("name", "Me at the zoo");
        ActivityController<Cam_Play> controller = Robolectric.buildActivity(Cam_Play.class, intent).setup();
        // setup() returns before work posted from onCreate runs; idling delivers the stub ads'
        // loaded or error callbacks, which the ad tests check right after.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /**
     * Depth-first search for the first WebView below view, because YouTubePlayerView nests its
     * WebView inside its own layout; returns null when there is none.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) return (WebView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Plays the YouTube iframe page's part: the network is up, the page's API and player are ready. */
    private static WebView readyPage(Cam_Play play) {
        play.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling lets the broadcast's receiver run before the WebView and its bridge are looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = webView(play.findViewById(R.id.youtube_player_view));
        // The bridge is the object the player registered on its WebView under that name; calling
        // it here does what the page's script would do.
        YouTubePlayerBridge bridge = (YouTubePlayerBridge) shadowOf(web).getJavascriptInterface("YouTubePlayerBridge");
        // Sent in the page's order, API ready before player ready. Cam_Play's load shows up only
        // after the ready event.
        bridge.sendYouTubeIFrameAPIReady();
        bridge.sendReady();
        shadowOf(Looper.getMainLooper()).idle();
        return web;
    }

    private static String text(Cam_Play play, int id) {
        return ((TextView) play.findViewById(id)).getText().toString();
    }

    @Test
    public void showsNameAndPlaysVideoFromStartOnceReady() {
        Cam_Play play = play().get();
        assertEquals("Me at the zoo", text(play, R.id.title));
        WebView web = readyPage(play);
        // The id comes from the Intent and the start second is 0.0, so the video plays from the
        // beginning.
        assertEquals("javascript:loadVideo('jNQXAC9IVRw', 0.0)", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void playerErrorShowsToastAndPlayerIsReleasedWithScreen() {
        ActivityController<Cam_Play> controller = play();
        WebView web = readyPage(controller.get());
        ((YouTubePlayerBridge) shadowOf(web).getJavascriptInterface("YouTubePlayerBridge")).sendError("2");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Unexpexted error occure", ShadowToast.getTextOfLatestToast());
        // Running the lifecycle through destroy must release the player, and its WebView with it.
        controller.pause().stop().destroy();
        assertTrue(shadowOf(web).wasDestroyCalled());
    }

    @Test
    public void fullscreenTurnsScreenAndHidesSystemUi() {
        Cam_Play play = play().get();
        YouTubePlayerView player = play.findViewById(R.id.youtube_player_view);
        // No idle follows, so Cam_Play's fullscreen handling must take effect within the
        // enterFullScreen call.
        player.enterFullScreen();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, play.getRequestedOrientation());
        // The flags are compared for equality, so exactly these three must be set, and no others.
        assertEquals(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE,
                play.getWindow().getDecorView().getSystemUiVisibility());
        player.exitFullScreen();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, play.getRequestedOrientation());
        assertEquals(View.SYSTEM_UI_FLAG_VISIBLE, play.getWindow().getDecorView().getSystemUiVisibility());
    }

    @Test
    public void loadedNativeAdIsInflatedIntoLayout() {
        // Queued before the screen starts, because the stub's loadAd takes the queued ad at call
        // time and clears it.
        NativeAd.serveNext("Acme Cams", "Live views every day", "Sponsored", "Install");
        Cam_Play play = play().get();
        // One child, the inflated ad layout; the ids read below live inside it.
        assertEquals(1, ((ViewGroup) play.findViewById(R.id.native_ad_container)).getChildCount());
        assertEquals("Acme Cams", text(play, R.id.native_ad_title_lctr));
        assertEquals("Live views every day", text(play, R.id.native_ad_body_lctr));
        assertEquals("Sponsored", text(play, R.id.native_ad_sponsored_labeled_lctr));
        assertEquals("Install", text(play, R.id.native_ad_call_to_action_lctr));
        assertEquals(View.VISIBLE, play.findViewById(R.id.native_ad_call_to_action_lctr).getVisibility());
        // The AdChoices view is expected as the first child of its container.
        assertTrue(((ViewGroup) play.findViewById(R.id.ad_choices_container_lctr)).getChildAt(0) instanceof AdOptionsView);
    }

    @Test
    public void adWithoutCallToActionHidesButtonAndNoFillInflatesNothing() {
        // A null call-to-action makes the stub's hasCallToAction return false.
        NativeAd.serveNext("Acme Cams", "Live views every day", "Sponsored", null);
        Cam_Play play = play().get();
        assertEquals(View.INVISIBLE, play.findViewById(R.id.native_ad_call_to_action_lctr).getVisibility());
        // A second screen with nothing queued: the stub answers "No fill", so nothing is inflated,
        // and Cam_Play logs the error under tag NATIVE.
        play = play().get();
        assertEquals(0, ((ViewGroup) play.findViewById(R.id.native_ad_container)).getChildCount());
        // Reads the last NATIVE entry, the one from the second screen.
        assertEquals("Native ad ERRORNo fill", ShadowLog.getLogsForTag("NATIVE").get(ShadowLog.getLogsForTag("NATIVE").size() - 1).msg);
    }

    @Test
    public void showsBannerAndClosesOnBack() {
        Cam_Play play = play().get();
        // The stub posts the banner on load, so once play() has idled the container holds it.
        assertEquals(1, ((ViewGroup) play.findViewById(R.id.unity_banner_container)).getChildCount());
        // Both ways out are checked, each on a fresh screen: the back arrow and the system back.
        play.findViewById(R.id.back_from_camplay).performClick();
        assertTrue(play.isFinishing());
        play = play().get();
        play.onBackPressed();
        assertTrue(play.isFinishing());
    }
}
