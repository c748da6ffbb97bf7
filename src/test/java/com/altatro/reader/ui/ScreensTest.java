/*
 * Robolectric tests that drive the app's screens as a user would: each test builds an activity
 * with start, clicks list rows or buttons, then checks the intent it started, the latest dialog or
 * toast, or state kept in static stores such as NetworkUtils, LocalStorage, the JniApi settings
 * and ContentServer's lists. The @Before method makes AsyncTask work run inline, and idle drains
 * the main looper, so a test whose click reaches the server calls idle before asserting. Those
 * tests point NetworkUtils.baseUrl at ContentServer first; start reuses a server that already runs
 * and only returns its URL.
 */
package com.altatro.reader.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.altatro.app.AppResourceIds;
import com.altatro.app.EudicApplication;
import com.altatro.app.ResourceIds;
import com.altatro.app.util.NetworkUtils;
import com.altatro.dict.DBIndex;
import com.altatro.dict.DictConfig;
import com.altatro.dict.DictEngine;
import com.altatro.dict.LocalStorage;
import com.altatro.dict.util.JniApi;
import com.altatro.server.ContentServer;

import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Before
    public void runTasksInPlace() {
        // Background work of every AsyncTask runs at once on the calling thread; what it posts
        // back to the main looper still waits for idle().
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * setup() takes the activity through create, start, postCreate, resume and visible, so its
     * views and list adapter exist before the test clicks.
     */
    private static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /**
     * Pops the oldest intent the activity started that has not been read yet, or null; each call
     * consumes one, so a loop reads exactly one intent per click.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Runs every task already due on the paused main looper; delayed posts whose time has not come
     * stay queued.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void settingsOpenEachScreen() {
        SettingListActivity settings = start(SettingListActivity.class);
        ListView list = settings.getListView();
        Class[] screens = {CacheManagerListActivity.class, SwitchLocalStorageActivity.class, SuggestionActivity.class,
                LoginActivity.class, PurchaseActivity.class, StudyListActivity.class};
        // Row i must open screens[i], so the array order is the settings list order; a null view
        // is passed, so the click handler must not need the clicked view.
        for (int i = 0; i < screens.length; i++) {
            list.performItemClick(null, i, i);
            assertEquals(screens[i].getName(), next(settings).getComponent().getClassName());
        }
    }

    @Test
    public void storageSwitchMovesTheStore() throws Exception {
        SwitchLocalStorageActivity screen = start(SwitchLocalStorageActivity.class);
        List<String> places = screen.storageList;
        // Row 1 is the target below, so the list needs at least two places.
        assertTrue(places.size() > 1);
        // An article page under the current root shows whether the store moved: afterwards it must
        // be gone from the old path yet still found by isStoredArticle.
        File page = new File(NetworkUtils.getArticleDir("a1001"), "index.html");
        page.getParentFile().mkdirs();
        page.createNewFile();
        screen.getListView().performItemClick(null, 1, 1);
        // Confirms the move in the dialog the row click opened; idle then lets the move's posted
        // work finish.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE)
                .performClick();
        idle();
        assertFalse(page.exists());
        // After init runs again, the root, the stored article and LocalStorage's location must all
        // agree on places.get(1), and no move may still be running.
        NetworkUtils.init(screen);
        assertTrue(NetworkUtils.getRootDir().startsWith(places.get(1)));
        assertTrue(NetworkUtils.isStoredArticle("a1001"));
        assertEquals(places.get(1), LocalStorage.getCurrentLocation(screen));
        assertFalse(LocalStorage.isMoving());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void studyListShowsTheWordsAdded() {
        DBIndex word = new DBIndex();
        // city is row 4 of DictEngine's word table, so lookupIndex sets a row of 0 or more and
        // addToWordList accepts it; a word the table lacks would be refused and never listed.
        DictEngine.lookupIndex("city", word);
        DictConfig.addToWordList(word);
        StudyListActivity screen = start(StudyListActivity.class);
        // The word list keeps the order words were added, so item 0 is city only if no other word
        // was added before it.
        assertEquals("city", screen.getListAdapter().getItem(0));
    }

    @Test
    public void signInIsRefused() throws Exception {
        // Port 0 lets the OS pick a free port; the returned URL carries the one chosen.
        NetworkUtils.baseUrl = ContentServer.start(0);
        LoginActivity login = start(LoginActivity.class);
        ((EditText) login.findViewById(AppResourceIds.loginUserName)).setText("tester");
        ((EditText) login.findViewById(AppResourceIds.loginPassword)).setText("secret");
        login.findViewById(AppResourceIds.loginButton).performClick();
        idle();
        // ContentServer keeps the posted form body as is, so the fields must arrive in this order
        // and encoding; it answers auth/authorize with 401, which must end in the refused toast
        // with neither tool auth nor VIP.
        assertTrue(ContentServer.signIns.contains("username=tester&password=secret"));
        assertEquals(login.getString(ResourceIds.loginRefused), ShadowToast.getTextOfLatestToast());
        assertFalse(EudicApplication.hasToolAuth());
        assertFalse(EudicApplication.isVip());
    }

    @Test
    public void passwordResetShowsTheStandInsAnswer() throws Exception {
        NetworkUtils.baseUrl = ContentServer.start(0);
        LoginActivity login = start(LoginActivity.class);
        login.findViewById(AppResourceIds.loginForgotPassword).performClick();
        // The reset screen is built from the intent the forgot-password click started, so it
        // receives the same extras the app passes.
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class,
                next(login)).setup().get();
        ((EditText) reset.findViewById(AppResourceIds.resetPasswordEmail)).setText("me@example.com");
        reset.findViewById(AppResourceIds.resetPasswordSubmit).performClick();
        idle();
        // ContentServer answers auth/resetpassword with 403; the screen must toast the failure and
        // stay open.
        assertEquals(reset.getString(ResourceIds.resetPasswordFailed),
                ShadowToast.getTextOfLatestToast());
        assertFalse(reset.isFinishing());
    }

    @Test
    public void purchaseNeedsSignInAndStaysUnpaid() {
        PurchaseActivity purchase = start(PurchaseActivity.class);
        purchase.findViewById(AppResourceIds.purchaseBuy).performClick();
        // With no user name stored, the buy button leads to sign-in instead.
        assertEquals(LoginActivity.class.getName(), next(purchase).getComponent().getClassName());

        // Once a user name is in the JniApi settings store, the second click must start the web
        // purchase for a result rather than sign-in.
        JniApi.setAppSetting(JniApi.ptr_Customize(), "tool_auth_UserName", "tester");
        purchase.findViewById(AppResourceIds.purchaseBuy).performClick();
        Intent buy = shadowOf(purchase).getNextStartedActivityForResult().intent;
        assertEquals(PurchaseWebActivity.class.getName(), buy.getComponent().getClassName());

        PurchaseWebActivity web = Robolectric.buildActivity(PurchaseWebActivity.class, buy).setup()
                .get();
        // A null WebView is passed, so the client's handling of this license URL must not touch
        // the view; it must raise a dialog and set no success result.
        new PurchaseWebViewClient(web).shouldOverrideUrlLoading(null, "eudic://license/");
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // RESULT_CANCELED is also an activity's default result, so this checks only that no other
        // result was set.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(web).getResultCode());
        assertFalse(EudicApplication.isVip());
    }

    @Test
    public void emptySuggestionIsRefused() {
        // The count is read first, so the check holds whatever the list already held; with both
        // fields empty the screen must answer with the suggestionEmpty dialog and post nothing.
        int sent = ContentServer.suggestions.size();
        SuggestionActivity screen = start(SuggestionActivity.class);
        screen.findViewById(AppResourceIds.suggestionSend).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(screen.getString(ResourceIds.suggestionEmpty),
                shadowOf(dialog).getMessage().toString());
        assertEquals(sent, ContentServer.suggestions.size());
    }

    @Test
    public void suggestionIsSent() throws Exception {
        NetworkUtils.baseUrl = ContentServer.start(0);
        SuggestionActivity screen = start(SuggestionActivity.class);
        ((EditText) screen.findViewById(AppResourceIds.suggestionContact)).setText("me@example.com");
        ((EditText) screen.findViewById(AppResourceIds.suggestionText)).setText("More news");
        screen.findViewById(AppResourceIds.suggestionSend).performClick();
        idle();
        assertEquals(screen.getString(ResourceIds.suggestionSent),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        List<String> sent = ContentServer.suggestions;
        // The body is form encoded, so the text "More news" arrives under the name q with its
        // space as '+'.
        assertTrue(sent.get(sent.size() - 1).contains("q=More+news"));
    }
}
