/*
 * Robolectric tests that start MainActivity from the package's launch intent and check five
 * things: its 42 titles and thumbnails, taps that open YoutubePlayer at once and an interstitial
 * 2000 ms later, the options menu, and the back-press exit dialog. Ads are seen only through the
 * log lines that the stub ad classes write. Thumbnail loads are seen through a Picasso memory
 * cache that records every key it is asked for. That cache and the loads list are static, so they
 * outlive each test. Every test clears the list and builds a new activity.
 */
package com.zensarix.hotbellydance;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;
import static java.util.concurrent.TimeUnit.MILLISECONDS;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;
import com.squareup.picasso.*;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    static final String APP_PAGE = "https://play.google.com/store/apps/details?id=com.zensarix.hotbellydance";
    /**
     * This is the exact line the stub InterstitialAd logs in show(), so counting it counts the
     * interstitials shown.
     */
    static final String INTERSTITIAL = "Interstitial shown: ca-app-pub-0000000000000000/0000000000";
    static List<String> loads;
    MainActivity main;

    @Before
    public void startFromLauncher() {
        // Picasso accepts a singleton only once per process, so the recording cache is installed
        // for the first test only and reused after that.
        if (loads == null) {
            loads = new ArrayList<>();
            // Picasso's singleton outlives a test; each thumbnail is a bitmap as wide as the loads so far.
            Picasso.setSingletonInstance(new Picasso.Builder(RuntimeEnvironment.getApplication()).memoryCache(new LruCache(1) {
                @Override
                public Bitmap get(String key) {
                    // trim strips whitespace around Picasso's cache key, so the entry equals the
                    // bare image URL that the thumbnail test compares.
                    loads.add(key.trim());
                    // Returning a bitmap makes every lookup a cache hit, so nothing is fetched.
                    // The width equals the lookup count, so the third lookup yields width 3.
                    return Bitmap.createBitmap(loads.size(), 1, Bitmap.Config.ARGB_8888);
                }
            }).build());
        }
        loads.clear();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.zensarix.hotbellydance");
        // Checks that the manifest's launcher entry is MainActivity before building it from that
        // intent.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // setup() runs create, start and resume, so the thumbnail loads and the banner request
        // have already happened.
        main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    View view(String name) {
        // Views are looked up by resource name, so ids such as img41 can be built from a loop
        // index.
        return main.findViewById(main.getResources().getIdentifier(name, "id", main.getPackageName()));
    }

    Intent next() {
        // Each call consumes the next started intent in order, so the tests must read intents in
        // the order the activity started them.
        return shadowOf(main).getNextStartedActivity();
    }

    Uri page() {
        return next().getData();
    }

    long logged(String message) {
        return ShadowLog.getLogs().stream().filter(log -> log.msg.equals(message)).count();
    }

    @Test
    public void showsTitlesThumbnailsAndBanner() {
        for (int i = 0; i < 42; i++) {
            assertEquals(main.title[i], ((TextView) view("text" + i)).getText().toString());
            assertEquals("https://img.youtube.com/vi/" + main.code[i] + "/0.jpg", loads.get(i));
            // A width of i + 1 shows that ImageView i received the result of lookup i; for
            // example, img0 gets width 1 and img41 gets width 42.
            assertEquals(i + 1, ((BitmapDrawable) ((ImageView) view("img" + i)).getDrawable()).getBitmap().getWidth());
        }
        assertEquals(1, logged("Banner ad requested"));
    }

    @Test
    public void tapStartsPlayerAtOnceAndInterstitialTwoSecondsLater() {
        view("img0").performClick();
        assertEquals("6zvFWeb2Rfk", next().getStringExtra("VID_ID"));
        // At 1999 ms nothing has shown yet, and one more millisecond reaches the 2000 ms mark.
        idleMainLooper(1999, MILLISECONDS);
        assertEquals(0, logged(INTERSTITIAL));
        idleMainLooper(1, MILLISECONDS);
        assertEquals(1, logged(INTERSTITIAL));
        // The stub's show() clears the loaded flag, so the second logged line requires a fresh
        // loadAd between the two taps.
        view("img41").performClick();
        assertEquals("IcOCjv6toV0", next().getStringExtra("VID_ID"));
        idleMainLooper(2000, MILLISECONDS);
        assertEquals(2, logged(INTERSTITIAL));
    }

    @Test
    public void playerLoadsEmbedPageOfTappedVideo() {
        view("img12").performClick();
        Intent intent = next();
        assertEquals(YoutubePlayer.class.getName(), intent.getComponent().getClassName());
        // Builds the player from the intent that was actually started, as the system would.
        WebView web = (WebView) shadowOf(Robolectric.buildActivity(YoutubePlayer.class, intent).setup().get()).getContentView();
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertEquals("https://www.youtube.com/embed/wezyBETLAS0", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void menuOpensDeveloperPageShareChooserAndAppPage() {
        // The PopupMenu serves only to supply an empty Menu for the activity to inflate into; any
        // view can be its anchor.
        Menu menu = new PopupMenu(main, view("adView")).getMenu();
        main.onCreateOptionsMenu(menu);
        main.onOptionsItemSelected(menu.findItem(R.id.moreapps));
        assertEquals(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"), page());
        main.onOptionsItemSelected(menu.findItem(R.id.share));
        // Share is wrapped in a chooser, and the real SEND intent travels in EXTRA_INTENT.
        Intent send = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND + "text/plain", send.getAction() + send.getType());
        assertEquals("Hot Belly Dance", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(APP_PAGE, send.getStringExtra(Intent.EXTRA_TEXT));
        main.onOptionsItemSelected(menu.findItem(R.id.rateus));
        assertEquals(Uri.parse(APP_PAGE), page());
    }

    @Test
    public void backShowsInterstitialIfLoadedAndExitDialogEitherWay() {
        // The first press uses up the loaded interstitial. The second press finds it unloaded and
        // logs that. Both presses show the dialog, which makes two dialogs.
        main.onBackPressed();
        main.onBackPressed();
        assertEquals(1, logged(INTERSTITIAL));
        assertEquals(1, logged("The interstitial wasn't loaded yet."));
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ArrayList<View> buttons = new ArrayList<>();
        // findViewsWithText appends to the list, so index 0 is More apps and index 1 is Exit,
        // provided each text matches one view.
        dialog.findViewsWithText(buttons, "More apps", View.FIND_VIEWS_WITH_TEXT);
        dialog.findViewsWithText(buttons, "Exit", View.FIND_VIEWS_WITH_TEXT);
        buttons.get(0).performClick();
        assertEquals(Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Developer"), page());
        buttons.get(1).performClick();
        assertTrue(main.isFinishing());
    }
}
