/*
 * Drives the app under Robolectric in two configurations, phone and tablet, and saves PNGs under
 * target/screens. start prepares mounted storage, a local content server and a fixed media length,
 * then launches the splash and builds whatever activity it starts next. Robolectric never launches
 * started activities, so each step reads the next started intent and builds that activity itself.
 * The walk then branches on the main screen's type, with TabManagerActivity taking the phone
 * route. settle interleaves real sleeps with main-looper time so that background requests and
 * delayed posts finish before shoot draws the decor view.
 */
package com.altatro.start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ListView;

import com.altatro.app.R;
import com.altatro.app.util.NetworkUtils;
import com.altatro.gucdxj.ui.pad.PadSearchFragmentActivity;
import com.altatro.reader.ui.SplashActivity;
import com.altatro.reader.ui.TabManagerActivity;
import com.altatro.server.ContentServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.internal.view.menu.MenuBuilder;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.ListFragment;

import com.altatro.app.service.EudicTingSubscribeService;
import com.altatro.reader.ui.ArticlesActivity;
import com.altatro.reader.ui.ReaderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The start command: runs the app under Robolectric from its launcher activity as Android would,
 * follows each screen it opens, and saves a screenshot of each under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /**
     * A file-name prefix set by each test before start, so phone and tablet screenshots do not
     * overwrite each other.
     */
    static String screen;

    @Test
    public void phone() throws Exception {
        screen = "phone";
        start();
    }

    @Test
    @Config(qualifiers = "sw600dp-w960dp-h600dp")
    public void tablet() throws Exception {
        screen = "tablet";
        start();
    }

    void start() throws Exception {
        // a device's shared storage is mounted; Robolectric's starts out removed
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Port 0 lets the system pick a free port. The returned base URL is stored in
        // NetworkUtils.baseUrl, so the app's requests reach this local server.
        NetworkUtils.baseUrl = ContentServer.start(0);
        // Robolectric's media player plays nothing: each audio source is taken as 2.5 s long
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(2500, 0));
        // setup drives the activity through create, start, postCreate, resume and visible, as a
        // real launch would.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shoot(splash, "01-splash");
        // Two seconds of looper time exceeds SplashActivity.SPLASH_DELAY of 1000 ms, so the
        // delayed start runnable has already fired.
        settle(2);
        // getNextStartedActivity consumes the intent. If the splash had started nothing, next
        // would be null and the next line would throw.
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        // The started class is resolved from the intent's component name. asSubclass throws
        // ClassCastException if that class is not an Activity.
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        settle(3);
        shoot(main, "02-main");
        System.out.println("Started " + next.getComponent().getClassName());
        if (main instanceof TabManagerActivity) {
            categories(main);
            featureHistory(main);
            listeningHistoryAndDownloads(main);
            menuScreens((TabManagerActivity) main);
        } else {
            padTabs(main);
        }
    }

    /** The tablet's split view with the first category's channels, its channel search, then its menu's screens. */
    void padTabs(Activity main) throws Exception {
        ((ViewPager) main.findViewById(R.id.tab_pager)).setCurrentItem(1);
        // Row 0 is clicked after the pager moves to page 1, so the split view fills with that
        // category's channels.
        ListView categories = (ListView) main.findViewById(R.id.category_list);
        categories.performItemClick(categories, 0, 0);
        settle(3);
        shoot(main, "03-split-view");
        // The search screen is built directly, not from a started intent.
        Activity search = Robolectric.buildActivity(PadSearchFragmentActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.search_box)).setText("e");
        settle(2);
        shoot(search, "04-search");
        menuScreens((SherlockFragmentActivity) main);
    }

    /** A free channel's article list, then the reader on its first article. */
    void articles(Activity channels) throws Exception {
        ListView list = ((ListFragment) ((FragmentActivity) channels).getSupportFragmentManager()
                .findFragmentById(android.R.id.content)).getListView();
        // Tries each channel row in turn. Rows that start nothing, or start something other than
        // ArticlesActivity, are skipped, and their intents are discarded by
        // getNextStartedActivity.
        for (int i = 0; i < list.getCount(); i++) {
            list.performItemClick(list, i, i);
            Intent next = Shadows.shadowOf(channels).getNextStartedActivity();
            if (next == null || !next.getComponent().getClassName().endsWith("ArticlesActivity"))
                continue;
            Activity articles = Robolectric.buildActivity(ArticlesActivity.class, next).setup().get();
            settle(3);
            shoot(articles, "06-articles");
            ListView rows = ((ListFragment) ((FragmentActivity) articles).getSupportFragmentManager()
                    .findFragmentById(android.R.id.content)).getListView();
            // the second article's menu: download; Android runs the sync service that this starts
            rows.getChildAt(rows.getHeaderViewsCount() + 1).findViewById(R.id.article_row_menu).performClick();
            // Chooses the second entry, index 1, in the row menu's dialog.
            Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
            Intent sync = Shadows.shadowOf(articles).getNextStartedService();
            // Robolectric does not run started services, so the service is built from the captured
            // intent and given flags 0 and start id 1.
            Robolectric.buildService(EudicTingSubscribeService.class, sync).create().startCommand(0, 1);
            settle(3);
            shoot(articles, "06-articles-downloaded");
            // The first article sits just after any list headers, so its position is the header
            // count.
            rows.performItemClick(rows.getChildAt(rows.getHeaderViewsCount()), rows.getHeaderViewsCount(), 0);
            Intent read = Shadows.shadowOf(articles).getNextStartedActivity();
            Activity reader = Robolectric.buildActivity(ReaderActivity.class, read).setup().get();
            // Five seconds, longer than the other waits, before the reader is first captured.
            settle(5);
            shoot(reader, "07-reader-help");
            View help = reader.findViewById(R.id.helper_view);
            // Taps until the help view hides, at most ten times, so a help view that never hides
            // cannot stall the run.
            for (int tap = 0; tap < 10 && help != null && help.getVisibility() == View.VISIBLE; tap++)
                help.performClick();
            settle(2);
            reader.findViewById(R.id.play_button).performClick();
            settle(2);
            shoot(reader, "07-reader");
            // Only the first channel that opens an article list is followed. If none does, the
            // loop ends with no article screenshots.
            return;
        }
    }

    /** Each screen of the main screen's action-bar menu (an item that opens none, as Refresh, is left). */
    void menuScreens(SherlockFragmentActivity main) throws Exception {
        // An ActionBarSherlock MenuBuilder is filled by the activity's own onCreateOptionsMenu, so
        // the items match what the action bar would show.
        MenuBuilder menu = new MenuBuilder(main);
        main.onCreateOptionsMenu(menu);
        for (int i = 0; i < menu.size(); i++) {
            main.onOptionsItemSelected(menu.getItem(i));
            // null means the item started no activity.
            Intent next = Shadows.shadowOf(main).getNextStartedActivity();
            if (next == null)
                continue;
            Activity opened = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            settle(2);
            // The name carries the item index and the opened class, e.g.
            // "phone-menu-0-SettingListActivity.png".
            shoot(opened, "menu-" + i + "-" + opened.getClass().getSimpleName());
        }
    }

    /** The category tab, the channels of its first category, and a channel search. */
    void categories(Activity main) throws Exception {
        ViewPager pager = (ViewPager) main.findViewById(R.id.tab_pager);
        // Finds the category tab by title, not by a fixed index. If several titles matched, the
        // last one would win.
        for (int i = 0; i < pager.getAdapter().getCount(); i++)
            if (main.getString(R.string.tab_category).equals(pager.getAdapter().getPageTitle(i)))
                pager.setCurrentItem(i);
        settle(2);
        shoot(main, "03-categories");
        // Reads the static field on TabManagerActivity, so the category fragment must have set it
        // by this point.
        ListView list = TabManagerActivity.categoryListFragment.getListView();
        // Position 2 is chosen because rows 0 and 1 are the two histories visited by
        // featureHistory and listeningHistoryAndDownloads.
        list.performItemClick(list, 2, 2);
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        Activity channels = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        settle(2);
        shoot(channels, "04-channels");
        articles(channels);
        ((EditText) main.findViewById(R.id.search_box)).setText("e");
        settle(2);
        shoot(main, "05-channel-search");
    }

    /** The category tab's first row: the feature history, as the server's first page comes in. */
    void featureHistory(Activity main) throws Exception {
        ListView list = TabManagerActivity.categoryListFragment.getListView();
        // Row 0 is expected to start an activity, since a null intent would throw on the next
        // call.
        list.performItemClick(list, 0, 0);
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        Activity history = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        settle(2);
        shoot(history, "08-feature-history");
    }

    /** The app's requests run on threads of their own: gives them real time while the main looper runs. */
    static void settle(int seconds) throws Exception {
        // Ten rounds per second: settle(3) makes 30 rounds, about 3 s of wall time plus 3 s of
        // looper time. The sleep lets background threads progress, and idleFor advances the paused
        // main-looper clock and runs tasks that fall due, such as delayed posts.
        for (int i = 0; i < seconds * 10; i++) {
            Thread.sleep(100);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The category tab's second row (the listening history), then the downloaded-channels tab. */
    void listeningHistoryAndDownloads(Activity main) throws Exception {
        ListView list = TabManagerActivity.categoryListFragment.getListView();
        // Row 1 is expected to open the listening history.
        list.performItemClick(list, 1, 1);
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        Activity history = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        settle(2);
        shoot(history, "09-listening-history");
        ViewPager pager = (ViewPager) main.findViewById(R.id.tab_pager);
        // The last pager page is the downloaded-channels tab.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        settle(2);
        shoot(main, "10-downloaded");
    }

    /**
     * Draws the window's decor view into an ARGB_8888 bitmap and writes it as
     * "<screen>-<name>.png", for example "phone-01-splash.png".
     */
    static void shoot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Each side is at least 1 because createBitmap rejects a zero width or height, which an
        // unlaid-out view can report.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Relative path, so it resolves against the process's working directory.
        File dir = new File("target/screens");
        dir.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(dir, screen + "-" + name + ".png"));
        try {
            // PNG is lossless, so the quality value has no effect on the result.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
    }
}
