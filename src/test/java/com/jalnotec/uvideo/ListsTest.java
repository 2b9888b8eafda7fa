/*
 * Robolectric tests that open the list screens as a user would, through the manifest's launcher,
 * so MainActivity has loaded the cam list before any list reads it. They check the extras each
 * button sets and the exact cams each category shows. They also check the blank list for an
 * unknown category, the Intent a tap builds with the interstitial that follows it, and the banner
 * and back paths.
 */
package com.jalnotec.uvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnotec.uvideo.Activity.Cam_Play;
import com.jalnotec.uvideo.Activity.Featured;
import com.jalnotec.uvideo.Activity.Latest;
import com.jalnotec.uvideo.Activity.MainActivity;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    private static MainActivity launch() {
        // Resolved through the package manager, so this fails unless the manifest's launcher is
        // MainActivity.
        Intent start = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.jalnotec.uvideo");
        assertEquals(MainActivity.class.getName(), start.getComponent().getClassName());
        // setup() runs onCreate, which fills the static Data_Fetch.camlist that the list screens
        // read later.
        return Robolectric.buildActivity(MainActivity.class, start).setup().get();
    }

    /** Opens a list from the launcher's button, as a user does. */
    static <T extends Activity> T open(Class<T> screen, int button) {
        MainActivity main = launch();
        main.findViewById(button).performClick();
        // The shadow records started Intents instead of starting them; the next screen is built
        // from the recorded Intent, so its extras are exactly the ones the button set.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T list = Robolectric.buildActivity(screen, intent).setup().get();
        // Drains posted work, such as the banner load, before the list is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Reads only the rows RecyclerView has laid out, enough for the two- and three-cam lists
        // checked here.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.cam_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void launcherOpensEachListWithItsCategory() {
        // Robolectric builds the manifest's application class, so this checks that the manifest
        // names MyApplication.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        MainActivity main = launch();
        main.findViewById(R.id.latest).performClick();
        // getNextStartedActivity takes the oldest recorded Intent, so each click is checked
        // against its own Intent.
        assertEquals("Latest", shadowOf(main).getNextStartedActivity().getStringExtra("cate_1"));
        main.findViewById(R.id.featured).performClick();
        assertEquals("Featured", shadowOf(main).getNextStartedActivity().getStringExtra("cate_4"));
    }

    @Test
    public void latestListsJustItsCams() {
        Latest latest = open(Latest.class, R.id.latest);
        // Compared as an exact ordered list, so a cam from another category or a missing cam
        // fails.
        assertEquals(Arrays.asList("YouTube Developers Live", "Me at the zoo"), names(latest.findViewById(R.id.beach_cam_recycler)));
    }

    @Test
    public void featuredListsJustItsCams() {
        Featured featured = open(Featured.class, R.id.featured);
        assertEquals(Arrays.asList("Never Gonna Give You Up", "Gangnam Style", "Despacito"), names(featured.findViewById(R.id.airport_cam_recycler)));
    }

    @Test
    public void categoryWithNoCamsLeavesListBlank() {
        // launch() is called only to fill the shared cam list; the list screen is then built
        // directly with a category that no cam has.
        launch();
        Latest latest = Robolectric.buildActivity(Latest.class, new Intent().putExtra("cate_1", "Music videos")).setup().get();
        // With no match, the screen sets no adapter at all rather than an empty one, and logs
        // under DATA.
        assertNull(((RecyclerView) latest.findViewById(R.id.beach_cam_recycler)).getAdapter());
        assertEquals("...SomeThing Wrong", ShadowLog.getLogsForTag("DATA").get(0).msg);
    }

    @Test
    public void tapOpensCamPlayThenInterstitial() throws InterruptedException {
        List<String> finished = new ArrayList<>();
        Featured featured = open(Featured.class, R.id.featured);
        // Registers a listener with the Unity stub so the test sees the interstitial's finish; the
        // stub posts start and finish to every registered listener.
        UnityAds.initialize(featured, "test", new IUnityAdsListener() {
            public void onUnityAdsReady(String placementId) {}
            public void onUnityAdsStart(String placementId) {}
            public void onUnityAdsFinish(String placementId, UnityAds.FinishState state) {
                finished.add(placementId + " " + state);
            }
            public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {}
        }, true);
        ((RecyclerView) featured.findViewById(R.id.airport_cam_recycler)).getChildAt(1).performClick();
        Intent play = shadowOf(featured).getNextStartedActivity();
        assertEquals(Cam_Play.class.getName(), play.getComponent().getClassName());
        assertEquals("9bZkp7q5f0w", play.getStringExtra("url"));
        assertEquals("Gangnam Style", play.getStringExtra("name"));
        // Waits in real time, because idle() runs only tasks already posted to the main looper;
        // the finish callback is expected only after this wait.
        Thread.sleep(2500);
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one COMPLETED finish for placement video: one show, played through by the stub.
        assertEquals(Arrays.asList("video COMPLETED"), finished);
    }

    @Test
    public void listsShowBannerAndCloseOnBack() {
        Latest latest = open(Latest.class, R.id.latest);
        assertEquals(1, ((ViewGroup) latest.findViewById(R.id.unity_banner_container)).getChildCount());
        latest.findViewById(R.id.backpress).performClick();
        assertTrue(latest.isFinishing());
        Featured featured = open(Featured.class, R.id.featured);
        assertEquals(1, ((ViewGroup) featured.findViewById(R.id.unity_banner_container)).getChildCount());
        featured.findViewById(R.id.backpress_airort).performClick();
        assertTrue(featured.isFinishing());
        // A fresh Featured screen, because the earlier one is already finishing.
        featured = open(Featured.class, R.id.featured);
        featured.onBackPressed();
        assertTrue(featured.isFinishing());
    }
}
