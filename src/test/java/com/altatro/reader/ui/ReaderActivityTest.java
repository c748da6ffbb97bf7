/*
 * Exercises the reader activity against the content server started in the base class. Each test
 * opens an article through open, which waits for the load and replays the page finish, then drives
 * buttons, listeners and tasks directly while reading the activity's fields. The shadow player
 * reports a 3000 ms duration, so sentence times 0, 800 and 1600 split the audio into three
 * sentences. await polls with main-looper idling for work that finishes off the main thread, such
 * as the next article load or the audio download.
 */
package com.altatro.reader.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.Button;

import com.altatro.app.EudicApplication;
import com.altatro.app.R;
import com.altatro.app.util.NetworkUtils;
import com.altatro.gucdxj.provider.LogUris;
import com.altatro.gucdxj.ui.view.ArticleNavigator;

import java.io.File;
import java.net.URI;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** The reader over the content server stand-in: load, play, step, switch, download, notify, close. */
@RunWith(RobolectricTestRunner.class)
public class ReaderActivityTest extends ReaderTestBase {

    @Test
    public void opensArticleAndPlaysWithHighlight() throws Exception {
        open("a1001");
        // The time list comes from the sentence ranges the base passes to fetchTimeRanges, and the
        // seek bar maximum equals the 3000 ms duration.
        assertEquals("0,800,1600", reader.timeList);
        assertEquals(3000, reader.progressSeekBar.getMax());
        reader.findViewById(R.id.play_button).performClick();
        assertTrue(reader.player.isPlaying());
        // Starting play is expected to leave playState at 2 and post a notification under id 1.
        assertEquals(2, reader.playState);
        assertNotNull(shadowOf((NotificationManager) reader.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1));
        // 900 ms lies between 800 and 1600, so the current sentence becomes the one starting at
        // 800, and the page receives a highlight call for it.
        reader.updateSentenceHighlight(900);
        assertEquals("800", reader.currentSentence);
        assertTrue(lastJs().contains("highlight('800'"));
        reader.findViewById(R.id.play_button).performClick();
        assertFalse(reader.player.isPlaying());
    }

    @Test
    public void stepsSentencesAndSwitchesArticles() throws Exception {
        open("a1001");
        reader.findViewById(R.id.play_button).performClick();
        // Setting the first sentence as current makes next move to the sentence at 800 and seek
        // the player into the range 800 to 1600.
        reader.highlightSentence(reader.currentSentence = "0");
        reader.findViewById(R.id.next_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("800", reader.currentSentence);
        assertTrue(reader.player.getCurrentPosition() >= 800 && reader.player.getCurrentPosition() < 1600);
        ((EudicApplication) reader.getApplication()).articleNavigator = new ArticleNavigator() {
            public String getNextArticleId(String uuid) {
                return "a1002";
            }

            public String getPreviousArticleId(String uuid) {
                return null;
            }
        };
        reader.playNextArticle();
        await(() -> "a1002".equals(reader.articleId) && reader.articleLoaded);
        assertEquals("New Library Opens", reader.article.title);
    }

    @Test
    public void loopDictationAndSpeed() throws Exception {
        open("a1001");
        // The first click stores loop mode 1 in preferences, and the second click turns on
        // sentence looping.
        reader.findViewById(R.id.loop_button).performClick();
        assertEquals(1, prefs.getInt("key_loop_play_article_mode", 0));
        reader.findViewById(R.id.loop_button).performClick();
        assertTrue(reader.isSentenceLoop());
        reader.findViewById(R.id.play_button).performClick();
        // At 1700 the progress is in the last sentence; checkSentenceLoop must seek the player
        // back so its position ends below 1600.
        reader.progressSeekBar.setProgress(1700);
        reader.checkSentenceLoop();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(reader.player.getCurrentPosition() < 1600);
        reader.findViewById(R.id.dictation_button).performClick();
        assertTrue(reader.isDictation());
        assertEquals(reader.getString(R.string.dictation_label_selected),
                ((Button) reader.findViewById(R.id.dictation_button)).getText().toString());
        reader.findViewById(R.id.speed_button).performClick();
        // The speed button's label is read only once the player reports it can set speed.
        await(() -> reader.player != null && reader.player.canSetSpeed());
        assertEquals("1.2x", ((Button) reader.findViewById(R.id.speed_button)).getText().toString());
    }

    @Test
    public void repeatArticlePlaysAgainAfterItsEnd() throws Exception {
        // Mode 1 is the value the first loop click stores, set here before open so the article
        // repeats after completion.
        prefs.edit().putInt("key_loop_play_article_mode", 1).commit();
        open("a1001");
        reader.findViewById(R.id.play_button).performClick();
        // The last loaded page is kept so await can tell, by reference, when completion has loaded
        // the page again.
        ShadowWebView.LoadDataWithBaseURL page = shadowOf(reader.webView).getLastLoadDataWithBaseURL();
        new CompletionListener(reader).onCompletion(null);
        await(() -> shadowOf(reader.webView).getLastLoadDataWithBaseURL() != page);
        // The shadow WebView never reports a finish, so the callback is called by hand before play
        // can resume.
        shadowOf(reader.webView).getWebViewClient().onPageFinished(reader.webView, "file://");
        await(() -> !reader.isLoading);
        assertTrue(reader.player.isPlaying());
    }

    @Test
    public void dictationFromTheStartHoldsTheFirstSentence() throws Exception {
        open("a1001");
        reader.findViewById(R.id.dictation_button).performClick();
        reader.findViewById(R.id.play_button).performClick();
        // Advances the main looper's clock 400 ms so the position updates run while dictation
        // holds the first sentence.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        await(() -> reader.progressSeekBar.getProgress() >= 400);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(reader.player.isPlaying());

        // previous moves the audio back a sentence too
        reader.sentenceIndex = 2;
        // From sentenceIndex 2, previous gives 1 and moves the audio into the second range, 800 to
        // 1600.
        reader.findViewById(R.id.previous_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, reader.sentenceIndex);
        assertTrue(reader.player.getCurrentPosition() >= 800 && reader.player.getCurrentPosition() < 1600);
        // the last sentence ends the dictation after as many hearings as every other sentence gets
        reader.sentenceIndex = 2;
        // With the repeat count one below studyRepeatLevel and progress at the 3000 ms end, one
        // progress run at index 2 uses the last hearing and wraps sentenceIndex to 0.
        reader.repeatCount = reader.studyRepeatLevel - 1;
        reader.progressSeekBar.setProgress(3000);
        new AudioProgressTask(new PositionUpdater(reader), 2).run();
        assertEquals(0, reader.sentenceIndex);
    }

    @Test
    public void pageStylesheetIsTheUnpackedOne() throws Exception {
        // Built directly rather than through open, since only the loaded HTML and its base URL are
        // inspected.
        reader = Robolectric.buildActivity(ReaderActivity.class, new Intent().putExtra("articleId", "a1001")).setup().get();
        await(() -> reader.articleLoaded);
        ShadowWebView.LoadDataWithBaseURL page = shadowOf(reader.webView).getLastLoadDataWithBaseURL();
        // Captures the stylesheet href and resolves it against the base URL, which must be a file
        // URI for new File to accept it.
        String href = page.data.replaceAll("(?s).*stylesheet\" href=\"([^\"]*)\".*", "$1");
        assertTrue(new File(URI.create(page.baseUrl).resolve(href)).exists());
        // a link to a file of the article's own folder resolves in that folder
        assertTrue(new File(URI.create(page.baseUrl).resolve("index.html")).exists());

        // an article whose data folder is gone still shows, with its picture as the page names it
        NetworkUtils.deleteFile(new File(NetworkUtils.getArticleDir("a1001"), "data"));
        // Reopening after the data folder is deleted must still load and keep the relative cover
        // path in the page.
        reader = Robolectric.buildActivity(ReaderActivity.class, new Intent().putExtra("articleId", "a1001")).setup().get();
        await(() -> reader.articleLoaded);
        assertTrue(shadowOf(reader.webView).getLastLoadDataWithBaseURL().data.contains("src=\"data/cover.png\""));
    }

    @Test
    public void downloadsAudioWhileStreaming() throws Exception {
        open("a1001");
        // Play while streaming starts the download; await waits for both the audio file and the
        // success toast.
        assertFalse(NetworkUtils.isAudioDownloaded("a1001"));
        reader.findViewById(R.id.play_button).performClick();
        await(() -> NetworkUtils.isAudioDownloaded("a1001"));
        await(() -> ShadowToast.showedToast(reader.getString(R.string.operationNotice)));

        // a download that fails shows no notice of success
        ShadowToast.reset();
        // After ShadowToast.reset, a task on the unknown id missing must finish without showing
        // that toast.
        ArticleAudioDownloadTask failed = new ArticleAudioDownloadTask(reader);
        failed.execute(new String[]{"missing"});
        await(() -> failed.getStatus() == AsyncTask.Status.FINISHED);
        assertFalse(ShadowToast.showedToast(reader.getString(R.string.operationNotice)));
    }

    @Test
    public void notificationButtonsCallAndSleepTimerPause() throws Exception {
        // The VIP preference is written before open so the activity reads it at creation.
        prefs.edit().putString("key_user_isvip", "1").commit();
        open("a1001");
        reader.findViewById(R.id.play_button).performClick();
        // The broadcast carrying the start action toggles play, pausing the running player.
        new NotificationControlCenterButtonListener().onReceive(reader,
                new Intent().putExtra("com.altatro.gucdxj.reader", "com.altatro.gucdxj.reader.start"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(reader.player.isPlaying());
        reader.findViewById(R.id.play_button).performClick();
        // Ringing pauses playback, and idle resumes it, even though each state goes through a new
        // listener on the same activity.
        new ReaderPhoneStateListener(reader).onCallStateChanged(TelephonyManager.CALL_STATE_RINGING, "");
        assertFalse(reader.player.isPlaying());
        new ReaderPhoneStateListener(reader).onCallStateChanged(TelephonyManager.CALL_STATE_IDLE, "");
        assertTrue(reader.player.isPlaying());
        // With one second left and a timer set, a single countdown run followed by idling pauses
        // playback.
        reader.sleepSeconds = 1;
        reader.sleepTimer = new java.util.Timer();
        new ReaderCountdownTask(reader).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(reader.player.isPlaying());
    }

    @Test
    public void closingStopsAudioAndLogsThePlay() throws Exception {
        open("a1001");
        reader.findViewById(R.id.play_button).performClick();
        // Moving the start time 5000 ms back gives the play a length, so closing must write a log
        // row that carries the article id.
        reader.playStartTime -= 5000;
        reader.findViewById(R.id.back_button).performClick();
        controller.pause().stop().destroy();
        await(() -> reader.player == null);
        Cursor logs = reader.getContentResolver().query(LogUris.CONTENT_URI, null, null, null, null);
        assertTrue(logs.moveToFirst());
        assertTrue(logs.getString(logs.getColumnIndex("log_body")).contains("'id':'a1001'"));
        logs.close();
    }

    @Test
    public void signInIsAskedAfterTenArticles() throws Exception {
        // A stored count of 11 is past ten, so creating the reader starts the login screen and
        // finishes the reader.
        prefs.edit().putInt("key_download_article_count", 11).commit();
        reader = Robolectric.buildActivity(ReaderActivity.class, new Intent().putExtra("articleId", "a1001")).setup().get();
        assertEquals(LoginActivity.class.getName(), shadowOf(reader).getNextStartedActivity().getComponent().getClassName());
        assertTrue(reader.isFinishing());
    }

    @Test
    public void missingArticleTellsAndCloses() throws Exception {
        // An article id the server does not have must end in the unavailable toast and finishing,
        // awaited because loading is asynchronous.
        controller = Robolectric.buildActivity(ReaderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReaderActivity.class).putExtra("articleId", "missing")).setup();
        reader = controller.get();
        await(() -> reader.isFinishing());
        assertTrue(ShadowToast.showedToast(reader.getString(R.string.articleUnavailable)));
    }
}
