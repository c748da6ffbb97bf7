/*
 * Hosts an article reader that shows the text in a WebView and plays its audio through a
 * MediaPlayerBase. The two are kept in step by calling functions of the page's CIKUReader object
 * through javascript: URLs. Loading runs from onCreate through initViews to startArticleLoad.
 * Playback then goes preparePlayer, prepareAsync, onPreparedComplete and startPlayback, after
 * which a 500 ms progress timer and a position-updater thread run while playState is 2. Sentence
 * times come from timeList and sentenceKeys, while dictation and sentence-loop modes move
 * sentenceIndex and nextBoundary by hand. Around this sit a word panel fed by text selection, a
 * sleep timer, a countdown, notifications with player buttons, settings re-read on resume, and
 * sharing.
 */
package com.altatro.reader.ui;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.actionbarsherlock.app.ActionBar;
import com.bossturban.webviewmarker.LongPressModeActionListener;
import com.bossturban.webviewmarker.TextSelectionSupport;
import com.altatro.dict.CustomizeListItem;
import com.altatro.dict.DBIndex;
import com.altatro.dict.DictConfig;
import com.altatro.dict.DictEngine;
import com.altatro.dict.DictInstaller;
import com.altatro.dict.util.JniApi;
import com.altatro.dict.util.SpeechUtil;
import com.altatro.app.EudicApplication;
import com.altatro.app.R;
import com.altatro.api.config.AppConstants;
import com.altatro.api.config.ArticleDownloader;
import com.altatro.api.config.MediaDataUtils;
import com.altatro.api.config.TimeFormatter;
import com.altatro.gucdxj.io.model.MediaArticle;
import com.altatro.gucdxj.io.model.MediaChannel;
import com.altatro.gucdxj.io.model.MediaSentenceResponse;
import com.altatro.gucdxj.io.model.MediaTrans;
import com.altatro.gucdxj.provider.ArticleUris;
import com.altatro.gucdxj.provider.LogUris;
import com.altatro.gucdxj.reader.fragment.ArticleLoadListener;
import com.altatro.gucdxj.ui.view.HelperView;
import com.altatro.gucdxj.ui.view.ReaderPopupView;
import com.altatro.gucdxj.ui.view.ReaderSelectionView;
import com.altatro.app.util.NetworkUtils;
import com.altatro.app.util.ViewUtils;
import com.altatro.gucdxj.util.media.BufferedMediaPlayer;
import com.altatro.gucdxj.util.media.MediaPlayerBase;
import com.altatro.gucdxj.util.media.PlainMediaPlayer;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReaderActivity extends BaseActivity implements View.OnClickListener, ArticleLoadListener {

    /**
     * Preference holding the playback speeds as a JSON array of strings; when it is absent,
     * parseSpeedList falls back to the playback_speeds resource.
     */
    private static final String  SPEED_ARRAY_KEY   = "prefPlaybackSpeedArray";
    /**
     * Label of the speed the speed button last chose. It is static, so a new reader keeps it until
     * onDestroy clears it; onClick reads null as 1.0.
     */
    private static String        currentSpeed;
    public static final int      PLAY_NONE         = 0;
    /**
     * Action that commandReceiver listens for. The notification buttons also use it as their extra
     * key, with START_ACTION, NEXT_ACTION or PRE_ACTION as the value.
     */
    private static final String  READER_ACTION     = "com.altatro.gucdxj.reader";
    private static final String  START_ACTION      = "com.altatro.gucdxj.reader.start";
    private static final String  NEXT_ACTION       = "com.altatro.gucdxj.reader.next";
    private static final String  PRE_ACTION        = "com.altatro.gucdxj.reader.pre";
    /**
     * Sleep choice last applied by applySleepState. It is static so that applySettingsChanges
     * re-arms the timer only when key_sleepState differs from it.
     */
    private static int           lastSleepState;
    /**
     * Font-size index last pushed to the WebView. It starts at 0 while the preference defaults to
     * 3, so the first return from settings always applies a size.
     */
    static int                   lastFontSizeIdx;
    /**
     * Short cue played by pauseForSentence. It is created in initViews, and a failed create
     * finishes the activity there.
     */
    static MediaPlayer           tonePlayer;
    private static final int     MSG_TICK          = 1;
    private static final int     MSG_START         = 2;
    private static final int     MSG_STOP          = 3;
    private static final int     MSG_DONE          = 4;
    private static final int     MSG_0             = 0;
    private static final int     MSG_1             = 1;
    private static final int     MSG_2             = 2;
    private static final int     MSG_3             = 3;
    private static final int     MSG_4             = 4;
    private static final int     MSG_5             = 5;
    private static final int     MSG_6             = 6;
    private static final int     MSG_7             = 7;
    public static final int      PREF_ONE          = 1;
    public static final int      PREF_TWO          = 2;
    public static final int      PREF_THREE        = 3;
    public static final int      PREF_ZERO         = 0;
    public static final int      PREF_FOUR         = 4;
    public static final int      PREF_OFF          = 0;
    public static final int      PREF_ON           = 1;
    public static final int      PREF_BUY          = 2;
    /**
     * Set by openSettings and cleared at the end of applySettingsChanges. While it is set,
     * onResume skips its playAt(-1) call and applySettingsChanges re-reads the reader preferences.
     */
    public static boolean        returningFromSettings;
    public static final int      PREF_PLAY         = 1;
    public static LongPressModeActionListener longPressListener;
    static boolean               helperCompleted   = false;
    static boolean               debugPrint        = true;
    static boolean               vipEnabled        = false;
    private static int           wordExpLevel      = 0;
    /**
     * Set by pauseForSentence when dictation halts at a sentence end. togglePlayPause checks it to
     * drop the pending message 1 on pauseHandler, then clears it.
     */
    public static boolean        pausedBySentence  = false;

    MediaPlayerBase         player;
    String                  articleId;
    MediaChannel            channel;
    MediaArticle            article;
    private String          channelPicture;
    /**
     * Key of the sentence now highlighted, as held in sentenceKeys; TimeFormatter.parseTime turns
     * it into the position passed to playAt.
     */
    String                  currentSentence;
    /**
     * Comma-separated sentence timings read through TimeFormatter; checkSentenceLoop counts its
     * entries to find the last sentence index.
     */
    String                  timeList;
    boolean                 autoPlay;
    TranslateAnimation      upAnimation;
    TranslateAnimation      downAnimation;
    int                     topMarginSaved;
    /**
     * Speeds the speed button steps through, in stored order, wrapping from the last back to the
     * first.
     */
    private String[]        speedOptions;
    /**
     * Stays false until the speed button is first pressed on a supporting device. In preparePlayer
     * it also decides whether a BufferedMediaPlayer or a PlainMediaPlayer is built.
     */
    boolean                 speedEnabled;
    Timer                   progressTimer;
    SharedPreferences       prefs;
    boolean                 dragging;
    float                   scrollOffset;
    View                    articleContainer;
    ImageButton             panelButton;
    ImageButton             wordSaveButton;
    private PhoneStateListener phoneStateListener;
    private TimerTask       progressTask;
    Timer                   countdownTimer;
    RelativeLayout          countdownLayout;
    TextView                countdownText;
    /**
     * Ordered sentence keys. The volume-key and previous/next handlers scan it linearly for
     * currentSentence to find currentIndex.
     */
    String[]                sentenceKeys;
    Timer                   sleepTimer;
    MediaTrans              mediaTrans;
    private boolean         translationInitialized;
    private String          listenType;
    MagnifierView           magnifierView;
    boolean                 translationShown;
    private boolean         bottomShown;
    RelativeLayout          translationPanel;
    private RelativeLayout  bottomPanel;
    TextView                titleView;
    String                  currentWord;
    private RelativeLayout  containerLayout;
    ImageButton             playButton;
    TextView                currentTimeText;
    TextView                durationText;
    private Button          loopButton;
    NotificationManager     notificationManager;
    Notification            notification;
    ProgressDialog          progressDialog;
    SeekBar                 progressSeekBar;
    private ReaderSelectionView selectionView;
    String                  articleUuid;
    AsyncTask               loadTask;
    ArticleAudioDownloadTask audioTask;
    Date                    openTime;
    /**
     * Position requested by playAt. onPreparedComplete seeks to it only when it is above 0, so -1
     * and 0 leave the player where it is.
     */
    int                     pendingSeek;
    private boolean         brightnessChanged;
    boolean                 needsPrepare;
    HelperView              helperView;
    boolean                 orientationForced;
    /**
     * Set after a manual sentence jump so that updateSentenceHighlight ignores timer ticks until
     * clearSkipHighlight runs.
     */
    boolean                 skipHighlight;
    /**
     * Set by startArticleLoad so that the first startPlayback of each article raises open_count
     * exactly once.
     */
    boolean                 needUpdateOpenCount;
    boolean                 destroyed;
    WordLookupTask          wordLookupTask;
    TextSelectionSupport    textSelection;
    ArticleDeleteTask       deleteTask;
    boolean                 dictationReset;
    boolean                 pendingFlag;
    MotionEvent             lastTouchEvent;
    protected WebView       webView;
    Handler                 mainHandler;
    int                     sleepSeconds;
    int                     currentIndex;
    GestureDetector         gestureDetector = null;
    private final int       LOOP_ORDER;
    private final int       LOOP_SINGLE;
    private final int       LOOP_SENTENCE;
    private final int       LOOP_SENTENCE_ALT;
    // 2 = playing, 1 = paused, 0 = stopped
    int                     playState;
    int                     scrollState;
    /**
     * Sent to the page as jumpFlag. It is set when the word panel pauses audio that was playing,
     * so that hideTranslationPanel resumes it.
     */
    boolean                 jumpOnHighlight;
    int                     targetTime;
    private boolean         localResource;
    /**
     * True between prepareAsync and onPreparedComplete. While it is set, playAt parks the request
     * in resumeOnPrepared instead of touching the player.
     */
    boolean                 isLoading;
    long                    playStartTime;
    /**
     * Default size table indexed by key_player_font_size_index, so valid indexes are 0 to 6.
     */
    int[]                   fontSizes;
    int                     countdownSeconds;
    private boolean         popupShown;
    boolean                 pendingSync;
    int                     scrollDirection;
    private boolean         settingOpen;
    private PowerManager.WakeLock wakeLock;
    /**
     * Index of the sentence that dictation and sentence loop are on. Previous and next change it
     * without bounds, and the seeks pass it through Math.max(0, ...).
     */
    int                     sentenceIndex;
    /**
     * Position at which the looped sentence ends. A value of 0 or less makes checkSentenceLoop
     * rebuild it from the seek bar.
     */
    int                     nextBoundary;
    int                     repeatCount;
    /**
     * Default 3 matches the key_studyRepeatLevel default; applySettingsChanges reloads it after
     * settings.
     */
    int                     studyRepeatLevel;
    /**
     * Set by playAt while loading so that onPreparedComplete starts playback once the player is
     * ready.
     */
    boolean                 resumeOnPrepared;
    Handler                 postHandler;
    Handler                 delayHandler;
    /**
     * Runnable that startPlayback runs on its own thread. Each start stops the previous one first,
     * so only one updater is active.
     */
    private PositionUpdater positionUpdater;
    /**
     * Starts at -1 so that the first tap always counts as a new point in onTapCapture.
     */
    int                     lastTapX;
    int                     lastTapY;
    private Timer           syncTimer;
    /**
     * When set, onTapCapture rebuilds the WebView drawing cache before showing the magnifier, then
     * clears the flag.
     */
    boolean                 webCacheDirty;
    Handler                 readerHandler;
    Handler                 pauseHandler;
    Handler                 uiHandler;
    Handler                 playbackHandler;
    Handler                 progressHandler;
    /**
     * Receivers and listeners are built once in the constructor and kept final. The same instances
     * can then be passed to unregisterReceiver in onDestroy and to setPlayerListeners for every
     * new player.
     */
    private final BroadcastReceiver screenReceiver;
    BroadcastReceiver       loginReceiver;
    BroadcastReceiver       refreshReceiver;
    BroadcastReceiver       commandReceiver;
    /**
     * Each player listener comes in two forms: com.aocate.media interfaces for BufferedMediaPlayer
     * and android.media interfaces for PlainMediaPlayer.
     */
    private final com.aocate.media.MediaPlayer.OnCompletionListener aocateCompletionListener;
    private final MediaPlayer.OnCompletionListener completionListener;
    private final com.aocate.media.MediaPlayer.OnErrorListener aocateErrorListener;
    private final MediaPlayer.OnErrorListener errorListener;
    private final com.aocate.media.MediaPlayer.OnBufferingUpdateListener aocateBufferingListener;
    private final MediaPlayer.OnBufferingUpdateListener bufferListener;
    private final com.aocate.media.MediaPlayer.OnSeekCompleteListener aocateSeekCompleteListener;
    private final MediaPlayer.OnSeekCompleteListener seekCompleteListener;
    private final com.aocate.media.MediaPlayer.OnPreparedListener aocatePreparedListener;
    private final MediaPlayer.OnPreparedListener preparedListener;
    // State that only the helpers read or write.
    static boolean          translateEnabled;
    static boolean          pausedByCall;
    static boolean          autoNextFlag;
    boolean                 articleLoaded;
    boolean                 readingActive;
    boolean                 isSwitching;
    boolean                 longPressed;
    boolean                 scrolled;
    int                     captureMode;
    int                     lastRangeState;
    View.OnTouchListener    touchListener;
    String                  playParam;
    /**
     * Built with the field initialiser, before the constructor body runs; applySleepState and its
     * countdown are the sleep-timer path.
     */
    Handler                 sleepHandler = new StopTimerHandler(this);

    public ReaderActivity() {
        // LOOP_ORDER 0, LOOP_SINGLE 1 and LOOP_SENTENCE 2 are the values compared with
        // key_loop_play_article_mode. setLoopMode also stores 3, which has no constant here.
        LOOP_ORDER = 0;
        LOOP_SINGLE = 1;
        LOOP_SENTENCE = 2;
        LOOP_SENTENCE_ALT = 2;
        playState = 0;
        scrollState = 0;
        jumpOnHighlight = false;
        targetTime = -1;
        localResource = false;
        isLoading = false;
        playStartTime = 0L;
        // Phone table; onCreate swaps in a larger table when isTablet is set.
        fontSizes = new int[]{12, 13, 14, 16, 18, 20, 24};
        countdownSeconds = 5;
        popupShown = false;
        pendingSync = false;
        scrollDirection = 0;
        settingOpen = false;
        wakeLock = null;
        sentenceIndex = 0;
        nextBoundary = 0;
        repeatCount = 0;
        // Matches the key_studyRepeatLevel default used in initViews and applySettingsChanges.
        studyRepeatLevel = 3;
        resumeOnPrepared = false;
        // postHandler and delayHandler use new Handler(), which binds to the looper of the thread
        // that constructs the activity.
        postHandler = new Handler();
        delayHandler = new Handler();
        positionUpdater = null;
        lastTapX = -1;
        lastTapY = -1;
        syncTimer = null;
        webCacheDirty = false;
        readerHandler = new ReaderHandler(this);
        pauseHandler = new ReaderPlaybackHandler(this);
        uiHandler = new ReaderUiHandler(this);
        playbackHandler = new ReaderPlaybackHandler(this);
        progressHandler = new ReaderProgressHandler(this);
        screenReceiver = new ScreenStateReceiver(this);
        loginReceiver = new LoginSuccessReceiver(this);
        refreshReceiver = new ReaderRefreshReceiver(this);
        commandReceiver = new ReaderCommandReceiver(this);
        aocateCompletionListener = new AocateCompletionListener(this);
        completionListener = new CompletionListener(this);
        aocateErrorListener = new AocateErrorListener(this);
        errorListener = new ErrorListener(this);
        aocateBufferingListener = new AocateBufferingListener(this);
        bufferListener = new BufferingListener(this);
        aocateSeekCompleteListener = new AocateSeekCompleteListener(this);
        seekCompleteListener = new SeekCompleteListener(this);
        aocatePreparedListener = new AocatePreparedListener(this);
        preparedListener = new PreparedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The reader window keeps the screen on for its whole life; onPause only releases the
        // separate wake lock.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        initShareSdk();
        registerScreenReceiver();
        // Needed later by stopPlayback and onDestroy, which cancel notification id 1.
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        ActionBar ab = getSupportActionBar();
        if (ab != null)
            ab.hide();
        if (EudicApplication.isTablet) {
            // When isTablet is set, a larger size table is used. The stored font index picks
            // from whichever table is active: index 3 gives 16 in the default table and 18 in this
            // one.
            fontSizes = new int[]{12, 13, 16, 18, 20, 24, 30};
        }
        // The layout must be set before setupReaderHelper and initViews look up views, and prefs
        // must be read before setupReaderHelper uses it.
        setContentView(R.layout.activity_reader);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // vipEnabled is read once here for updateTransDisplay. showNotification and
        // showTransLyrics ask EudicApplication.isVip() on every call instead.
        vipEnabled = EudicApplication.isVip();
        registerLocalReceivers();
        setupReaderHelper();
        initViews();
        // Registers for call-state changes; onDestroy detaches the same listener.
        initPhoneListener();
    }

    @Override
    protected void onResume() {
        // The notification is refreshed on return only when audio is actually playing.
        if (player != null && player.isPlaying()) {
            showNotification();
        }
        try {
            // playState 2 means playback was running when the reader lost focus. It is restarted
            // from the current position, except on a return from settings.
            if (playState == 2 && !returningFromSettings) {
                playAt(-1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (EudicApplication.brightnessSet) {
            // A screenBrightness of 0 keeps the current brightness; any other value is applied as
            // the brightness.
            ViewUtils.setScreenBrightness(this, EudicApplication.screenBrightness == 0
                    ? ViewUtils.getScreenBrightness(this) : EudicApplication.screenBrightness);
        }
        // Takes the wake lock that onPause released; acquireWakeLock creates nothing while the
        // field is still set.
        acquireWakeLock();
        if (!debugPrint)
            System.out.println("SCREEN TURNED ON");
        // Runs after the playAt check, so returningFromSettings is still set when that check reads
        // it.
        applySettingsChanges();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        ShareSDK.stopSDK(this);
        // currentSpeed is static, so it is cleared here; otherwise the next reader would start on
        // this one's speed.
        currentSpeed = null;
        destroyed = true;
        readerHandler.sendEmptyMessage(2);
        TelephonyManager telManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        if (telManager != null) {
            // LISTEN_NONE detaches the listener that initPhoneListener registered for call state.
            telManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        // cancel(true) also interrupts the load thread if it is running.
        if (loadTask != null)
            loadTask.cancel(true);
        if (brightnessChanged)
            ViewUtils.restoreScreenBrightness(this);
        if (sleepTimer != null)
            sleepTimer.cancel();
        try {
            // The static tone player is stopped and reset here; the next initViews replaces it
            // with a new one.
            if (tonePlayer != null) {
                tonePlayer.stop();
                tonePlayer.reset();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Removes all four receivers registered in onCreate: the screen receiver from the
        // activity, and the other three from LocalBroadcastManager.
        if (screenReceiver != null)
            unregisterReceiver(screenReceiver);
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(loginReceiver);
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(refreshReceiver);
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(commandReceiver);
        // Below API 19 the WebView is pointed at about:blank before the activity goes, unloading
        // the article page.
        if (webView != null && Build.VERSION.SDK_INT < 19)
            webView.loadUrl("about:blank");
        System.gc();
        // Id 1 is the id used by both notification builders.
        notificationManager.cancel(1);
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // Every branch runs under one catch, so a failure in any click only prints to stderr.
        try {
            int id = view.getId();
            // The duration is logged before finish, while playStartTime is still set.
            if (id == R.id.back_button) {
                logPlayDuration();
                if (popupShown) {
                    ReaderPopupView.getInstance().hide();
                    popupShown = false;
                }
                finish();
            } else if (id == R.id.previous_button) {
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
                // The previous and next hints each show only on the first press; the flag is then
                // written false with commit.
                if (preferences.getBoolean("key_media_pre_rang", true)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.hint_previous_sentence),
                            Toast.LENGTH_SHORT).show();
                    preferences.edit().putBoolean("key_media_pre_rang", false).commit();
                }
                playPreviousSentence();
            } else if (id == R.id.next_button) {
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
                if (preferences.getBoolean("key_media_next_range", true)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.hint_next_sentence),
                            Toast.LENGTH_SHORT).show();
                    preferences.edit().putBoolean("key_media_next_range", false).commit();
                }
                playNextSentence();
            } else if (id == R.id.loop_button) {
                // setLoopMode with isInit false advances from the stored mode rather than setting
                // it, so each press moves to the next of the four modes.
                setLoopMode(PreferenceManager.getDefaultSharedPreferences(this).getInt("key_loop_play_article_mode", 0), false);
            } else if (id == R.id.play_button) {
                // While playing, the button pauses. Otherwise dictation goes straight to
                // startPlayback, which seeks to the current sentence start, and other modes go
                // through playAt(-1).
                if (playState == 2) {
                    togglePlayPause();
                } else {
                    if (translationShown) {
                        hideTranslationPanel();
                    }
                    if (isDictation()) {
                        startPlayback();
                    } else {
                        playAt(-1);
                    }
                }
            } else if (id == R.id.panel_toggle_button) {
                toggleBottomPanel();
            } else if (id == R.id.share_button) {
                shareArticle();
            } else if (id == R.id.dictation_button) {
                toggleDictation();
            } else if (id != R.id.settings_button && id != R.id.reader_settings) {
                if (id == R.id.word_save_button) {
                    try {
                        // The word is resolved to a DBIndex and toggled. A list entry with a
                        // rating above 0 is removed and anything else is added; the button's
                        // selected state changes only when the DictConfig call succeeds.
                        DBIndex wordIndex = new DBIndex();
                        DictEngine.getInstance();
                        DictEngine.lookupIndex(currentWord, wordIndex);
                        DictConfig.getInstance();
                        CustomizeListItem item = DictConfig.getWordListItem(wordIndex);
                        if (item != null && item.rating > 0) {
                            DictConfig.getInstance();
                            if (DictConfig.removeFromWordList(wordIndex)) {
                                Toast.makeText(this, getString(R.string.word_removed), Toast.LENGTH_SHORT).show();
                                wordSaveButton.setSelected(false);
                            }
                        } else {
                            DictConfig.getInstance();
                            if (DictConfig.addToWordList(wordIndex)) {
                                Toast.makeText(this, String.format(getString(R.string.word_added_format), currentWord),
                                        Toast.LENGTH_SHORT).show();
                                wordSaveButton.setSelected(true);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (id == R.id.speed_button) {
                    // The first press on a supporting device only turns speed on at 1.2, disables
                    // the button and posts message 4 to readerHandler. Later presses cycle
                    // speedOptions.
                    if (player != null && ViewUtils.supportsPlaybackSpeed()) {
                        if (speedEnabled && player.canSetSpeed()) {
                            // Cycling looks up the current label and takes the next one, wrapping
                            // at the end; a label not in the list resets to the first. With
                            // options 0.8, 1.0, 1.2 and 1.5, a current 1.2 gives 1.5 and a current
                            // 1.5 gives 0.8.
                            currentSpeed = currentSpeed == null ? "1.0" : currentSpeed;
                            String speed = speedOptions.length > 0 ? speedOptions[0] : "1.0";
                            for (int i = 0; i < speedOptions.length; i++) {
                                if (speedOptions[i].equals(currentSpeed)) {
                                    if (i == speedOptions.length - 1) {
                                        speed = speedOptions[0];
                                    } else {
                                        speed = speedOptions[i + 1];
                                    }
                                    break;
                                }
                            }
                            currentSpeed = speed;
                            ((Button) findViewById(R.id.speed_button)).setText(speed + "x");
                            float fSpeed = Float.parseFloat(speed);
                            if (player != null && player.canSetSpeed()) {
                                player.setPlaybackSpeed(fSpeed);
                            }
                            return;
                        }
                        speedEnabled = true;
                        currentSpeed = "1.2";
                        ((Button) findViewById(R.id.speed_button)).setText(currentSpeed + "x");
                        findViewById(R.id.speed_button).setClickable(false);
                        readerHandler.sendEmptyMessage(4);
                    }
                } else if (id == R.id.word_panel) {
                    // Without an installed dictionary the user is prompted to install one;
                    // otherwise the selected word is read aloud.
                    if (!DictEngine.isDictReady()) {
                        DictInstaller.promptInstall(R.string.language_code, this);
                    } else if (currentWord != null) {
                        new SpeechUtil(this).tryRead(currentWord, true);
                    }
                } else if (id == R.id.countdown_layout) {
                    // Tapping the countdown hides it and stops its timer. A timer that was never
                    // created throws here, and that throw is printed.
                    countdownLayout.setVisibility(View.GONE);
                    try {
                        countdownTimer.cancel();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (id == R.id.article_container && article != null) {
                    // Tapping the article area, once an article is loaded, scrolls the page to y
                    // 20.
                    webView.scrollTo(0, 20);
                }
            } else {
                openSettings();
            }
        } catch (Exception e) {
            System.err.println("Sony.Click error" + e);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the innermost layer first. The word panel goes first, with a highlight()
        // call that passes no sentence, then the bottom panel, and only then is audio stopped and
        // the activity left.
        if (translationShown) {
            webView.loadUrl("javascript: CIKUReader.highlight()");
            hideTranslationPanel();
        } else if (bottomPanel.getVisibility() == View.VISIBLE) {
            toggleBottomPanel();
        } else {
            try {
                // The download is cancelled and the player stopped before logging, so leaving
                // halts streaming and saving.
                if (audioTask != null)
                    audioTask.cancel(true);
                if (player != null) {
                    player.stop();
                }
                logPlayDuration();
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key logs, hides the popup and finishes directly here once no panel is open;
        // with a panel open it goes on to onBackPressed, which closes the panel.
        if (keyCode == KeyEvent.KEYCODE_BACK && !translationShown && bottomPanel.getVisibility() != View.VISIBLE) {
            logPlayDuration();
            if (popupShown) {
                ReaderPopupView.getInstance().hide();
                popupShown = false;
            }
            finish();
            return false;
        }
        // With key_player_volume_open set, the volume keys step through sentences while audio
        // plays: down moves to the next sentence and up to the previous one. Both keys are
        // consumed even when nothing plays, so the volume never changes.
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("key_player_volume_open", false)) {
            if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                try {
                    if (player != null && player.isPlaying()) {
                        // currentIndex keeps its last value when currentSentence is not in
                        // sentenceKeys.
                        for (int i = 0; i < sentenceKeys.length; i++) {
                            if (currentSentence.equals(sentenceKeys[i])) {
                                currentIndex = i;
                                break;
                            }
                        }
                        // At the last sentence the key does nothing; with 10 keys and currentIndex
                        // 9, no jump happens.
                        if (currentIndex != sentenceKeys.length - 1) {
                            currentSentence = sentenceKeys[currentIndex + 1];
                            highlightSentence(currentSentence);
                            // The jump highlights first and sets skipHighlight, so timer ticks
                            // leave the highlight alone until clearSkipHighlight runs.
                            targetTime = TimeFormatter.parseTime(currentSentence);
                            skipHighlight = true;
                            playAt(targetTime);
                        }
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                try {
                    if (player != null && player.isPlaying()) {
                        for (int i = 0; i < sentenceKeys.length; i++) {
                            if (currentSentence.equals(sentenceKeys[i])) {
                                currentIndex = i;
                                break;
                            }
                        }
                        if (currentIndex != 0) {
                            currentSentence = sentenceKeys[currentIndex - 1];
                            highlightSentence(currentSentence);
                            targetTime = TimeFormatter.parseTime(currentSentence);
                            skipHighlight = true;
                            playAt(targetTime);
                        }
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            // A missing webView finishes the reader, yet setupReaderHelper still runs so that the
            // helper pages match the new orientation.
            if (webView == null) {
                finish();
            }
            setupReaderHelper();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (brightnessChanged)
            ViewUtils.restoreScreenBrightness(this);
        if (debugPrint) {
            System.out.println("SCREEN TURNED OFF");
        }
        synchronized (this) {
            releaseWakeLock();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1024 is the request code from openSettings. The closeReader flag is cleared on every result,
        // whether or not it closed the reader.
        if (requestCode == 1024 && EudicApplication.shouldCloseReader()) {
            EudicApplication.setCloseReader(false);
            finish();
        }
        EudicApplication.setCloseReader(false);
    }

    private void setupReaderHelper() {
        // Four helper pages are shown. When isTablet is set they are picked by orientation;
        // otherwise portrait is forced and orientationForced is recorded. onConfigurationChanged
        // calls this again for the new orientation.
        if (prefs.getBoolean("key_need_show_reader_helper", true)) {
            // Each layout branch adds exactly four drawables, in page order.
            List<Integer> helpers = new ArrayList<Integer>();
            if (EudicApplication.isTablet) {
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    helpers.add(Integer.valueOf(R.drawable.helper_pad_portrait_1));
                    helpers.add(Integer.valueOf(R.drawable.helper_pad_portrait_2));
                    helpers.add(Integer.valueOf(R.drawable.helper_pad_portrait_3));
                    helpers.add(Integer.valueOf(R.drawable.helper_pad_portrait_4));
                } else {
                    helpers.add(Integer.valueOf(R.drawable.helper_pad_landscape_1));
                    helpers.add(Integer.valueOf(R.drawable.helper_pad_landscape_2));
                    helpers.add(Integer.valueOf(R.drawable.helper_pad_landscape_3));
                    helpers.add(Integer.valueOf(R.drawable.helper_pad_landscape_4));
                }
            } else {
                if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
                    orientationForced = true;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                helpers.add(Integer.valueOf(R.drawable.helper_phone_1));
                helpers.add(Integer.valueOf(R.drawable.helper_phone_2));
                helpers.add(Integer.valueOf(R.drawable.helper_phone_3));
                helpers.add(Integer.valueOf(R.drawable.helper_phone_4));
            }
            helperView = (HelperView) findViewById(R.id.helper_view);
            ViewUtils.showView(helperView);
            helperView.showPages(helpers, new ReaderHelperDismissListener(this));
        }
    }

    private void initViews() {
        // speedEnabled ends false either way. Support only decides whether the speed button is
        // visible, and the first press turns speed on.
        speedEnabled = ViewUtils.supportsPlaybackSpeed();
        if (speedEnabled) {
            findViewById(R.id.speed_button).setVisibility(View.VISIBLE);
            speedEnabled = false;
        } else {
            findViewById(R.id.speed_button).setVisibility(View.GONE);
        }
        // studyRepeatLevel and wordExpLevel are read here too; applySettingsChanges re-reads them
        // after settings.
        speedOptions = parseSpeedList(prefs.getString(SPEED_ARRAY_KEY, null));
        studyRepeatLevel = prefs.getInt("key_studyRepeatLevel", 3);
        wordExpLevel = prefs.getInt("key_wordExpLevel", 0);
        // If the tone cannot be created, the reader finishes here, before any click listener or
        // article load is set up.
        if ((tonePlayer = MediaPlayer.create(this, R.raw.tone)) == null) {
            finish();
            return;
        }
        tonePlayer.setLooping(false);
        findViewById(R.id.settings_button).setOnClickListener(this);
        countdownLayout = (RelativeLayout) findViewById(R.id.countdown_layout);
        countdownText = (TextView) findViewById(R.id.countdown_text);
        countdownLayout.setVisibility(View.GONE);
        countdownLayout.setOnClickListener(this);
        ImageButton preButton = (ImageButton) findViewById(R.id.previous_button);
        preButton.setOnClickListener(this);
        // Both skip buttons also take long presses, through their own listeners.
        preButton.setOnLongClickListener(new ReaderLongClickListener(this));
        findViewById(R.id.dictation_button).setOnClickListener(this);
        findViewById(R.id.reader_settings).setOnClickListener(this);
        findViewById(R.id.speed_button).setOnClickListener(this);
        findViewById(R.id.back_button).setOnClickListener(this);
        ImageButton nextButton = (ImageButton) findViewById(R.id.next_button);
        nextButton.setOnClickListener(this);
        nextButton.setOnLongClickListener(new ToolbarLongClickListener(this));
        playButton = (ImageButton) findViewById(R.id.play_button);
        articleContainer = findViewById(R.id.article_container);
        articleContainer.setOnLongClickListener(new NoopLongClickListener(this));
        articleContainer.setOnClickListener(this);
        playButton.setOnClickListener(this);
        // key_media_show is written true only when the helper is still due and the user is VIP or
        // key_article_translate_totalcount is below 30.
        int readCount = prefs.getInt("key_article_translate_totalcount", 0);
        if (!vipEnabled && readCount >= 30) {
            vipEnabled = false;
        } else if (prefs.getBoolean("key_need_show_reader_helper", true)) {
            prefs = PreferenceManager.getDefaultSharedPreferences(this);
            prefs.edit().putBoolean("key_media_show", true).commit();
        }
        findViewById(R.id.panel_toggle_button).setOnClickListener(this);
        loopButton = (Button) findViewById(R.id.loop_button);
        findViewById(R.id.share_button).setOnClickListener(this);
        loopButton.setOnClickListener(this);
        // isInit true only shows the stored mode's label, without advancing or saving it.
        setLoopMode(prefs.getInt("key_loop_play_article_mode", 0), true);
        progressSeekBar = (SeekBar) findViewById(R.id.seek_bar);
        progressSeekBar.setThumbOffset(0);
        progressSeekBar.setOnSeekBarChangeListener(new ProgressSeekBarListener(this));
        currentTimeText = (TextView) findViewById(R.id.current_time);
        durationText = (TextView) findViewById(R.id.total_time);
        containerLayout = (RelativeLayout) findViewById(R.id.container_layout);
        mainHandler = new Handler();
        // The magnifier is added to the whole container, so onTapCapture can place it anywhere
        // over the article.
        magnifierView = new MagnifierView(this);
        containerLayout.addView(magnifierView);
        Intent intent = getIntent();
        // article and channel are looked up by the articleId extra. If either lookup fails, they
        // stay null and loading still proceeds with the id.
        if (intent != null) {
            articleId = intent.getStringExtra("articleId");
            autoPlay = intent.getBooleanExtra("auto", false);
            try {
                article = MediaDataUtils.getArticleByUuid(getContentResolver(), articleId);
                channel = MediaDataUtils.getChannelById(getContentResolver(), article.channel_id);
            } catch (Exception e) {
                e.printStackTrace();
            }
            channelPicture = intent.getStringExtra("channelPicture");
            // Only the exact extra Y counts as local; the notifications write it back as Y or N.
            localResource = "Y".equals(intent.getStringExtra("localResource"));
        }
        // Without an articleId nothing can load, so the activity finishes with no WebView set up.
        if (articleId == null) {
            finish();
        } else {
            // startArticleLoad runs before the word panel and WebView are wired. It needs only
            // articleContainer, set above, for resetScrollState, and it skips hideTranslationPanel
            // because translationShown is still false.
            startArticleLoad(articleId);
            translationPanel = (RelativeLayout) findViewById(R.id.word_panel);
            translationPanel.setOnClickListener(this);
            bottomPanel = (RelativeLayout) findViewById(R.id.bottom_panel);
            titleView = (TextView) findViewById(R.id.word_title);
            panelButton = (ImageButton) findViewById(R.id.word_detail_button);
            wordSaveButton = (ImageButton) findViewById(R.id.word_save_button);
            wordSaveButton.setOnClickListener(this);
            initWebView();
        }
    }

    private void initWebView() {
        webView = (WebView) findViewById(R.id.web_view);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setBuiltInZoomControls(false);
        // Pages come from the WebView cache when present and from the network otherwise.
        webView.getSettings().setCacheMode(android.webkit.WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setDrawingCacheEnabled(true);
        // The page calls back into Java through the object named timeRangeHander. JavaScript is
        // enabled above so that both this bridge and the javascript: calls work.
        webView.addJavascriptInterface(new JsHandler(this), "timeRangeHander");
        // Remote debugging of WebView content is turned on only for debuggable builds on API 19 or
        // later, where the call exists.
        if (Build.VERSION.SDK_INT >= 19
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        syncTimer = new Timer();
        // SyncTimerTask runs every 600 ms, starting 600 ms after set-up; trimMemory cancels this
        // timer.
        syncTimer.scheduleAtFixedRate(new SyncTimerTask(this), 600L, 600L);
        webView.setWebChromeClient(new ReaderChromeClient(this));
        webView.setWebViewClient(new ReaderWebViewClient(this));
        webView.setOnLongClickListener(new IgnoreLongClickListener(this));
        webView.setHapticFeedbackEnabled(false);
        panelButton.setOnClickListener(new ReaderDictionaryClickListener(this));
        gestureDetector = new GestureDetector(this, new ReaderGestureListener(this));
        // The text selection support wraps the WebView together with the gesture detector.
        // key_tapCaptureMode true starts a selection on a long touch, false on a tap.
        textSelection = TextSelectionSupport.support(this, webView, gestureDetector);
        boolean longPressCapture = prefs.getBoolean("key_tapCaptureMode", true);
        longPressListener = textSelection.setLongModeActionListener();
        textSelection.setTouchModeType(longPressCapture ? TextSelectionSupport.StartTouchType.TOUCH_LONG
                : TextSelectionSupport.StartTouchType.TOUCH_TAP);
        textSelection.setSelectionListener(new ReaderSelectionListener(this));
        webView.setOnTouchListener(new ReaderTouchListener(this));
    }

    private void initPhoneListener() {
        // The listener is kept in a field so onDestroy can pass the same instance with
        // LISTEN_NONE.
        phoneStateListener = new ReaderPhoneStateListener(this);
        TelephonyManager telManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        if (telManager != null) {
            telManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    private void registerLocalReceivers() {
        // loginReceiver takes the VIP purchase action, refreshReceiver the
        // media_trans_updatefinish action that loadFromNetwork sends, and commandReceiver
        // READER_ACTION.
        IntentFilter filter1 = new IntentFilter("com.altatro.vip_purchased");
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(loginReceiver, filter1);
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(refreshReceiver,
                new IntentFilter("media_trans_updatefinish"));
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(commandReceiver,
                new IntentFilter(READER_ACTION));
    }

    @Override
    public final void onArticleSelected(String uuid) {
        // A null uuid reloads the current article, so article must already be loaded.
        if (uuid == null) {
            uuid = article.uuid;
        }
        // Playback is stopped and the player dropped before the new load, so preparePlayer builds
        // a fresh player for the new audio.
        stopPlayback();
        articleUuid = uuid;
        startArticleLoad(uuid);
    }

    void startArticleLoad(String id) {
        // Reset per article, so showTransLyrics sends init again and the first playback counts one
        // more open.
        translationInitialized = false;
        needUpdateOpenCount = true;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        int articleCount = preferences.getInt("key_download_article_count", 0);
        String userId = JniApi.getAppSetting(JniApi.ptr_Customize(), "tool_auth_UserId");
        // Loading proceeds for a signed-in user, or for anyone while key_download_article_count is
        // 10 or less. Otherwise the login screen opens and the reader finishes; with no user id
        // and a count of 11, login opens.
        if (userId != null && userId.length() != 0 || articleCount <= 10) {
            // Only one load runs at a time; a newer request cancels the older task.
            if (loadTask != null)
                loadTask.cancel(true);
            if (translationShown)
                hideTranslationPanel();
            // The loading dialog is skipped while key_need_show_reader_helper is still true, when
            // setupReaderHelper shows its pages instead.
            if (!preferences.getBoolean("key_need_show_reader_helper", true)) {
                showLoadingDialog();
            }
            resetScrollState();
            loadTask = new ArticleLoadTask(this);
            // From Honeycomb on, execute runs AsyncTasks one at a time on a shared serial
            // executor. The thread pool is named so the load can run beside other tasks.
            if (ViewUtils.hasHoneycomb()) {
                loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{id});
            } else {
                loadTask.execute(new String[]{id});
            }
        } else {
            Toast.makeText(this, getString(R.string.login_required), Toast.LENGTH_LONG).show();
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    public final void playNextArticle() {
        // The neighbour is found from articleId while the chosen id is stored in articleUuid; a
        // null neighbour reloads the current article.
        String uuid = ((EudicApplication) getApplication()).getNextArticleId(articleId);
        if (uuid == null) {
            uuid = article.uuid;
        }
        stopPlayback();
        articleUuid = uuid;
        startArticleLoad(uuid);
    }

    public final void playPreviousArticle() {
        String uuid = ((EudicApplication) getApplication()).getPreviousArticleId(articleId);
        if (uuid == null) {
            uuid = article.uuid;
        }
        stopPlayback();
        articleUuid = uuid;
        startArticleLoad(uuid);
    }

    /**
     * Runs on the load task's thread: fetches the article's sentence translation, stores it (one line a
     * sentence) and tells the reader to show it.
     */
    static void loadFromNetwork(ReaderActivity activity, String uuid) {
        try {
            // The sentence endpoint is formatted with the uuid. Any network or JSON failure is
            // printed, and then nothing is saved or broadcast.
            JSONObject json = new JSONObject(ArticleDownloader.get(String.format(AppConstants.MEDIA_SENTENCE_URL, uuid)));
            MediaSentenceResponse response = new MediaSentenceResponse();
            response.id = json.getString("id");
            response.state = json.getString("state");
            JSONArray sentences = json.getJSONArray("sentences");
            StringBuilder info = new StringBuilder();
            // Sentence texts are joined with a newline between them and none before the first:
            // texts A, B and C become A, newline, B, newline, C.
            for (int i = 0; i < sentences.length(); i++)
                info.append(i > 0 ? "\n" : "").append(sentences.getJSONObject(i).getString("text"));
            MediaDataUtils.saveSentenceTranslation(activity.getContentResolver(), response, info.toString());
            LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("media_trans_updatefinish"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @TargetApi(11)
    private void startWordLookup(String word) {
        // A running lookup is cancelled, so only the latest word's lookup goes on.
        if (wordLookupTask != null) {
            wordLookupTask.cancel(true);
        }
        wordLookupTask = new WordLookupTask(this);
        if (ViewUtils.hasHoneycomb()) {
            wordLookupTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{word});
        } else {
            wordLookupTask.execute(new String[]{word});
        }
    }

    public final void logPlayDuration() {
        if (article != null) {
            // Nothing is logged unless playStartTime is set. readDuration is whole seconds since
            // then, and playDuration is the seek bar position, whose range is the track duration.
            // For a start 90,500 ms ago, readDuration is 90; under one second gives 0 and writes
            // no row.
            if (playStartTime != 0L) {
                long readDuration = (System.currentTimeMillis() - playStartTime) / 1000L;
                long playDuration = progressSeekBar.getProgress();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // A missing open time falls back to now, and is then kept for later logs of this
                // reader.
                if (openTime == null) {
                    openTime = new Date();
                }
                if (readDuration != 0L) {
                    // The body is a JSON-like string with single quotes, inserted as one row
                    // through the log provider. The upload step below runs for a signed-in user
                    // even when no row was written.
                    String log = String.format("{'key':'play','value':{'id':'%s','playduration':'%s','readduration':'%s',opentime:'%s'}}",
                            article.uuid, "" + playDuration, "" + readDuration, sdf.format(openTime));
                    ContentResolver contentResolver = getContentResolver();
                    ContentValues values = new ContentValues();
                    values.put("log_body", log);
                    contentResolver.insert(LogUris.CONTENT_URI, values);
                }
                String uId = JniApi.getAppSetting(JniApi.ptr_Customize(), "tool_auth_UserId");
                if (uId != null && !uId.equals("")) {
                    ((EudicApplication) getApplication()).uploadLogsIfNeeded();
                }
            }
            // Cleared even when no row is written, so the same span is never logged twice.
            playStartTime = 0L;
        }
    }

    private void setPlayerListeners(MediaPlayerBase player, boolean bufferedPlayer) {
        // bufferedPlayer must match the class that preparePlayer built, since each branch casts to
        // it. preparePlayer passes the same speedEnabled value that chose the class.
        if (bufferedPlayer) {
            ((BufferedMediaPlayer) player).setOnErrorListener(aocateErrorListener);
            ((BufferedMediaPlayer) player).setOnCompletionListener(aocateCompletionListener);
            ((BufferedMediaPlayer) player).setOnBufferingUpdateListener(aocateBufferingListener);
            ((BufferedMediaPlayer) player).setOnSeekCompleteListener(aocateSeekCompleteListener);
            ((BufferedMediaPlayer) player).setOnPreparedListener(aocatePreparedListener);
        } else {
            ((PlainMediaPlayer) player).setOnErrorListener(errorListener);
            ((PlainMediaPlayer) player).setOnCompletionListener(completionListener);
            ((PlainMediaPlayer) player).setOnBufferingUpdateListener(bufferListener);
            ((PlainMediaPlayer) player).setOnSeekCompleteListener(seekCompleteListener);
            ((PlainMediaPlayer) player).setOnPreparedListener(preparedListener);
        }
    }

    final void preparePlayer() {
        String path;
        try {
            // The player is built once and reused until stopPlayback or trimMemory clears it;
            // speedEnabled picks BufferedMediaPlayer.
            if (player == null) {
                if (speedEnabled)
                    player = new BufferedMediaPlayer(this);
                else
                    player = new PlainMediaPlayer();
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                setPlayerListeners(player, speedEnabled);
            }
            path = null;
        } catch (Exception e) {
            // A failure while building the player abandons this prepare, leaving isLoading as it
            // was.
            System.gc();
            return;
        }
        try {
            // A downloaded file is played from disk. Otherwise the MP3 URL goes through
            // NetworkUtils.toLocal and a toast says it is streaming.
            if (NetworkUtils.isAudioDownloaded(articleId)) {
                path = NetworkUtils.getDownloadFile(NetworkUtils.getAudioFileName(articleId)).getPath();
                player.setDataSource(path);
            } else {
                Toast.makeText(getApplicationContext(), getString(R.string.streaming_audio), Toast.LENGTH_SHORT).show();
                path = NetworkUtils.toLocal(String.format(AppConstants.MEDIA_MP3_URL, articleId));
                player.setDataSource(path);
            }
        } catch (Exception e) {
            try {
                try {
                    // Only an IllegalStateException, the state error from setDataSource, gets a
                    // reset and one more try with the same path. Other failures go on to the
                    // prepare step below.
                    if (e.getClass() == IllegalStateException.class) {
                        player.reset();
                        player.setDataSource(path);
                    }
                } catch (IllegalArgumentException e1) {
                    e1.printStackTrace();
                } catch (IllegalStateException e1) {
                    e1.printStackTrace();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            } catch (Exception e1) {
                System.gc();
                return;
            }
        }
        try {
            // A speed chosen earlier is applied before preparing, and only when speed is enabled.
            if (speedEnabled && currentSpeed != null) {
                player.setPlaybackSpeed(Float.parseFloat(currentSpeed));
            }
            // isLoading is raised before prepareAsync so that a playAt arriving meanwhile waits
            // for onPreparedComplete; it is lowered at once if the call throws.
            isLoading = true;
            player.prepareAsync();
        } catch (Exception e) {
            isLoading = false;
            e.printStackTrace();
        }
    }

    final void startPlayback() {
        try {
            playButton.setImageResource(R.drawable.ic_pause);
            // art_isread, open_count and cache_time are written once per loaded article;
            // startArticleLoad sets needUpdateOpenCount again.
            if (article != null && needUpdateOpenCount) {
                ContentValues values = new ContentValues();
                values.put("art_isread", Integer.valueOf(1));
                values.put("open_count", Integer.valueOf(article.open_count + 1));
                values.put("cache_time", Long.valueOf(System.currentTimeMillis()));
                getContentResolver().update(ArticleUris.buildArticleUri(article.uuid), values, null, null);
                needUpdateOpenCount = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // popupShown tells the back paths to hide ReaderPopupView before finishing.
        popupShown = true;
        // The previous updater is stopped and a new one made on every start.
        if (positionUpdater != null) {
            positionUpdater.stop();
        }
        positionUpdater = new PositionUpdater(this);
        if (player != null) {
            // Dictation and sentence loop always restart from the current sentence's start; other
            // modes resume where the player stands.
            if (isDictation() || isSentenceLoop()) {
                player.seekTo(TimeFormatter.timeAt(Math.max(0, sentenceIndex), timeList));
            }
            player.start();
        } else {
            // Without a player, preparePlayer starts loading, and playAt(-1) then finds isLoading
            // set, so it records resumeOnPrepared and onPreparedComplete calls startPlayback once
            // ready.
            preparePlayer();
            playAt(-1);
        }
        try {
            // The calling thread waits 200 ms before the updater thread starts.
            Thread.sleep(200L);
        } catch (Exception e) {
            e.printStackTrace();
        }
        new Thread(positionUpdater).start();
        playState = 2;
        showNotification();
        startProgressTimer();
    }

    void playAt(int progress) {
        try {
            // progress is a player position, or -1 to carry on from where the player is.
            pendingSeek = progress;
            try {
                // While loading, the request is parked: resumeOnPrepared makes onPreparedComplete
                // start playback and apply pendingSeek there, and needsPrepare asks for another
                // prepareAsync.
                if (isLoading) {
                    resumeOnPrepared = true;
                    showLoadingDialog();
                    if (needsPrepare) {
                        player.prepareAsync();
                        needsPrepare = false;
                    }
                } else {
                    // A seek on a paused player also starts it; a seek while playing only moves
                    // the position.
                    if (progress >= 0) {
                        player.seekTo(progress);
                        if (!player.isPlaying()) {
                            startPlayback();
                        }
                    } else {
                        startPlayback();
                    }
                    playState = 2;
                    startProgressTimer();
                    showNotification();
                }
            } catch (IllegalStateException e) {
                // An illegal player state is ignored when a network is available; with no network
                // it turns into the play_failed toast below.
                if (!NetworkUtils.isNetworkAvailable(getApplicationContext()))
                    throw new Exception("no network");
            }
            // The pause icon and notification are set even on the loading path, before playback
            // has really begun.
            playButton.setImageResource(R.drawable.ic_pause);
            showNotification();
            // A new download task replaces one that has run for another article. It starts only when
            // the audio file is absent and the task is not already bound to this articleId.
            if (NetworkUtils.canDownloadAudio(this)) {
                if (audioTask == null || audioTask.getStatus() != AsyncTask.Status.PENDING && !articleId.equals(audioTask.articleId))
                    audioTask = new ArticleAudioDownloadTask(this);
                if (!NetworkUtils.isAudioDownloaded(articleId) && !articleId.equals(audioTask.articleId)) {
                    if (ViewUtils.hasHoneycomb()) {
                        audioTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{articleId});
                    } else {
                        audioTask.execute(new String[]{articleId});
                    }
                }
            }
        } catch (Exception e) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            Toast.makeText(getApplicationContext(), getString(R.string.play_failed), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    final void togglePlayPause() {
        boolean paused = true;
        if (player != null) {
            // Pausing stops the progress timer and sets playState 1. paused records whether
            // anything changed, so the notification is redrawn only then.
            if (player.isPlaying()) {
                try {
                    player.pause();
                    progressTimer.cancel();
                    progressTimer = null;
                    playButton.setImageResource(R.drawable.ic_play);
                    playState = 1;
                } catch (Exception e) {
                    e.printStackTrace();
                    paused = false;
                }
            } else if (isDictation() && pausedBySentence) {
                // In dictation the player may already be halted by pauseForSentence. Pausing then
                // removes its pending message 1, so that message is never delivered.
                pauseHandler.removeMessages(1);
                progressTimer.cancel();
                progressTimer = null;
                playButton.setImageResource(R.drawable.ic_play);
                playState = 1;
                pausedBySentence = false;
            } else {
                paused = false;
            }
        } else {
            paused = false;
        }
        if (paused) {
            showNotification();
        }
    }

    final void stopPlayback() {
        try {
            // Stops the updater, then stops, resets and drops the player, so the next play builds
            // a new one through preparePlayer. currentSentence is emptied so the next tick's
            // sentence counts as new. Any failure is ignored, so callers that switch articles go
            // on to load.
            if (positionUpdater != null) {
                positionUpdater.stop();
            }
            if (player != null) {
                player.stop();
                player.reset();
                currentSentence = "";
                notificationManager.cancel(1);
                if (progressTimer != null) {
                    progressTimer.cancel();
                }
                player = null;
            }
            playButton.setImageResource(R.drawable.ic_play);
            playState = 0;
        } catch (Exception e) {
        }
    }

    /**
     * Run by GcTask after onDestroy: stops the updater and the timers and releases the player, so
     * nothing plays on after the reader closes.
     */
    final void trimMemory() {
        try {
            if (positionUpdater != null)
                positionUpdater.stop();
            if (syncTimer != null)
                syncTimer.cancel();
            if (progressTimer != null)
                progressTimer.cancel();
            if (countdownTimer != null)
                countdownTimer.cancel();
            // release frees the player for good, unlike reset, so the field is cleared too.
            if (player != null) {
                player.stop();
                player.release();
                player = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setPlaybackSpeed(float fSpeed) {
        // Does nothing without a player, or when the player reports that it cannot change speed.
        if (player != null && player.canSetSpeed()) {
            player.setPlaybackSpeed(fSpeed);
        }
    }

    private String[] parseSpeedList(String playbackRates) {
        String[] speedArray;
        // With no stored list, the resource speeds below 2.0 are kept in order: 0.8, 1.0, 1.5 and
        // 2.0 yield 0.8, 1.0 and 1.5.
        if (playbackRates == null) {
            String[] preferenceArray = getResources().getStringArray(R.array.playback_speeds);
            List<String> rates = new LinkedList<String>();
            for (String rate : preferenceArray) {
                if (Float.parseFloat(rate) < 2.0) {
                    rates.add(rate);
                }
            }
            speedArray = rates.toArray(new String[rates.size()]);
        } else {
            speedArray = null;
            // A stored list is a JSON array of strings. If it does not parse, null is returned; if
            // an element fails, the array keeps the entries read so far and null after them.
            try {
                JSONArray storedRates = new JSONArray(playbackRates);
                speedArray = new String[storedRates.length()];
                for (int i = 0; i < storedRates.length(); i++) {
                    speedArray[i] = storedRates.getString(i);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return speedArray;
    }

    void updateSentenceHighlight(int progress) {
        // progress is mapped to a sentence key through timeList. Only a change of key counts,
        // compared ignoring case, and skipHighlight blocks every change. Dictation still records
        // the key but leaves the page unhighlighted.
        String newSentence = TimeFormatter.sentenceAt(progress, timeList);
        if (!newSentence.equalsIgnoreCase(currentSentence) && !skipHighlight) {
            if (!isDictation()) {
                highlightSentence(newSentence);
            }
            currentSentence = newSentence;
        }
    }

    void highlightSentence(String sentence) {
        if (!isDictation() && player != null) {
            // jumpFlag is false only when jumpOnHighlight is off and the player is paused; while
            // playing it is always true. The sentence key is placed between single quotes in the
            // script.
            String url = "javascript: CIKUReader.highlight('" + sentence + "',{'jumpFlag':"
                    + (!jumpOnHighlight && !player.isPlaying() ? "false" : "true") + "})";
            webView.loadUrl(url);
        }
    }

    private void playPreviousSentence() {
        // In normal modes the step depends on whole seconds into the sentence, by integer
        // division: under 3 goes back one sentence, and 3 or more restarts the current one. With a
        // start at 12,000 ms, position 14,900 gives 2 and goes back, while 15,000 gives 3 and
        // restarts. Nothing happens while paused.
        if (!isDictation() && !isSentenceLoop()) {
            try {
                if (player != null && player.isPlaying()) {
                    if ((player.getCurrentPosition() - TimeFormatter.parseTime(currentSentence)) / 1000 < 3) {
                        for (int i = 0; i < sentenceKeys.length; i++) {
                            if (currentSentence.equals(sentenceKeys[i])) {
                                currentIndex = i;
                                break;
                            }
                        }
                        // At the first sentence nothing moves, but the method still returns.
                        if (currentIndex != 0) {
                            currentSentence = sentenceKeys[currentIndex - 1];
                            highlightSentence(currentSentence);
                            targetTime = TimeFormatter.parseTime(currentSentence);
                            skipHighlight = true;
                            playAt(targetTime);
                        }
                        return;
                    }
                    // Three or more seconds in: the current sentence is replayed from its start.
                    highlightSentence(currentSentence);
                    targetTime = TimeFormatter.parseTime(currentSentence);
                    skipHighlight = true;
                    playAt(targetTime);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (player != null) {
            // Dictation and sentence loop step sentenceIndex instead and reset repeatCount. The
            // index can go below 0 while the seek and boundary clamp it, so from 0 it becomes -1
            // and playback seeks to sentence 0.
            sentenceIndex--;
            repeatCount = 0;
            nextBoundary = TimeFormatter.timeAt(Math.max(0, sentenceIndex + 1), timeList);
            player.seekTo(TimeFormatter.timeAt(Math.max(0, sentenceIndex), timeList));
            webView.loadUrl("javascript:  CIKUReader.setPlayTimes(" + sentenceIndex + ",1)");
        }
    }

    private void playNextSentence() {
        // Same rule as going back: under 3 whole seconds into the sentence jumps to the next one,
        // and 3 or more restarts the current one. While not playing, the press hides the word
        // panel and starts playback instead.
        if (!isDictation() && !isSentenceLoop()) {
            try {
                if (player != null && player.isPlaying()) {
                    if ((player.getCurrentPosition() - TimeFormatter.parseTime(currentSentence)) / 1000 < 3) {
                        for (int i = 0; i < sentenceKeys.length; i++) {
                            if (currentSentence.equals(sentenceKeys[i])) {
                                currentIndex = i;
                                break;
                            }
                        }
                        if (currentIndex != sentenceKeys.length - 1) {
                            currentSentence = sentenceKeys[currentIndex + 1];
                            highlightSentence(currentSentence);
                            targetTime = TimeFormatter.parseTime(currentSentence);
                            skipHighlight = true;
                            playAt(targetTime);
                        }
                        return;
                    }
                    highlightSentence(currentSentence);
                    targetTime = TimeFormatter.parseTime(currentSentence);
                    skipHighlight = true;
                    playAt(targetTime);
                } else {
                    if (translationShown) {
                        hideTranslationPanel();
                    }
                    playAt(-1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (player != null) {
            // sentenceIndex rises without an upper bound here, and nextBoundary uses the raw index
            // plus one.
            sentenceIndex++;
            repeatCount = 0;
            nextBoundary = TimeFormatter.timeAt(sentenceIndex + 1, timeList);
            player.seekTo(TimeFormatter.timeAt(Math.max(0, sentenceIndex), timeList));
            webView.loadUrl("javascript:  CIKUReader.setPlayTimes(" + sentenceIndex + ",1)");
        }
    }

    private void toggleDictation() {
        try {
            Button dictation = (Button) findViewById(R.id.dictation_button);
            // Both directions take the sentence at the seek bar position, with a -1 from indexAt
            // raised to 0.
            sentenceIndex = Math.max(0, TimeFormatter.indexAt(progressSeekBar.getProgress(), timeList));
            currentSentence = TimeFormatter.sentenceAt(progressSeekBar.getProgress(), timeList);
            // Leaving dictation re-highlights only once playback has moved past 0. Entering sets
            // the loop boundary and tells the page a total of 3 plays, with play 1 on this
            // sentence.
            if ("dictation".equals(listenType)) {
                dictation.setSelected(false);
                listenType = "normal";
                webView.loadUrl("javascript: CIKUReader.setModule('listenType', 'normal', {'index':" + sentenceIndex + "})");
                if (progressSeekBar.getProgress() > 0)
                    highlightSentence(currentSentence);
            } else {
                dictation.setSelected(true);
                nextBoundary = TimeFormatter.timeAt(Math.max(0, sentenceIndex + 1), timeList);
                listenType = "dictation";
                webView.loadUrl("javascript: CIKUReader.setModule('listenType', 'dictation', {'index':" + sentenceIndex + "})");
                webView.loadUrl("javascript: CIKUReader.setTotalTimes(3)");
                webView.loadUrl("javascript: CIKUReader.setPlayTimes(" + sentenceIndex + ",1)");
            }
            ViewUtils.setToggleText(dictation, getString(R.string.dictation_label_selected),
                    getString(R.string.dictation_label_normal));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final boolean isDictation() {
        return "dictation".equals(listenType);
    }

    final void updateCaptureType() {
        // true sends hold and false sends tap, matching TOUCH_LONG and TOUCH_TAP in the selection
        // support.
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("key_tapCaptureMode", true)) {
            webView.loadUrl("javascript: CIKUReader.setModule('captureType', 'hold')");
        } else {
            webView.loadUrl("javascript: CIKUReader.setModule('captureType', 'tap')");
        }
    }

    void pauseForSentence() {
        // Ends one dictation sentence: playback returns to its start and pauses there, the tone
        // sounds, and message 1 goes to pauseHandler 2000 ms later. pausedBySentence is set before
        // the pause so togglePlayPause can tell this halt apart. player must be non-null here.
        int boundary = TimeFormatter.timeAt(Math.max(0, sentenceIndex), timeList);
        player.seekTo(boundary);
        pausedBySentence = true;
        player.pause();
        if (tonePlayer != null) {
            tonePlayer.seekTo(0);
            tonePlayer.start();
        }
        pauseHandler.sendEmptyMessageDelayed(1, 2000L);
    }

    private static void playTone() {
        // seekTo(0) rewinds, so each call plays the tone from its beginning.
        if (tonePlayer != null) {
            tonePlayer.seekTo(0);
            tonePlayer.start();
        }
    }

    static void pauseTone() {
        if (tonePlayer != null) {
            tonePlayer.pause();
        }
    }

    void checkSentenceLoop() {
        // Only in sentence-loop mode. Dictation also tells the page to mark the sentence as
        // repeating on every check.
        if (isSentenceLoop()) {
            if (isDictation()) {
                webView.loadUrl("javascript:  CIKUReader.setPlayTimes(" + sentenceIndex + ",'repeat')");
            }
            // A boundary of 0 or less means the loop has no sentence yet: one is taken from the
            // seek bar and its end set to the next sentence's time.
            if (nextBoundary <= 0) {
                repeatCount = 0;
                sentenceIndex = Math.max(0, TimeFormatter.indexAt(progressSeekBar.getProgress(), timeList));
                nextBoundary = TimeFormatter.timeAt(sentenceIndex + 1, timeList);
            }
            // Playback must pass nextBoundary by more than 80 ms before it is sent back. With
            // nextBoundary 9,000, progress 9,080 plays on and 9,081 seeks back to the sentence
            // start.
            if (progressSeekBar.getProgress() > nextBoundary + 80) {
                // The count of comma-separated timeList entries minus one: three entries give 2,
                // and no timeList gives 0.
                int lastIndex = timeList != null ? timeList.split("\\,").length - 1 : 0;
                // on the last sentence before the end of the track playback goes on
                if (!(sentenceIndex >= lastIndex && progressSeekBar.getProgress() < player.getDuration() - 200)) {
                    player.seekTo(TimeFormatter.timeAt(Math.max(0, sentenceIndex), timeList));
                }
            }
        }
    }

    private void startProgressTimer() {
        if (player != null) {
            // A running timer is replaced, so repeated calls leave one 500 ms tick, first firing
            // 500 ms after the call. Without a player no timer starts.
            if (progressTimer != null)
                progressTimer.cancel();
            progressTimer = new Timer();
            progressTimer.schedule(new ReaderProgressTimerTask(this), 500L, 500L);
        }
    }

    private void setLoopMode(int mode, boolean isInit) {
        // isInit only displays the stored mode. A click advances and saves it: 0 becomes 1, 1
        // becomes 2, 2 becomes 3, and 3 or anything else becomes 0. The button is unselected only
        // for mode 0.
        int loopState = LOOP_SINGLE;
        if (isInit) {
            switch (mode) {
                case 0:
                    loopButton.setSelected(false);
                    ViewUtils.setToggleText(loopButton, "顺序播放", "顺序播放");
                    break;
                case 1:
                    loopButton.setSelected(true);
                    ViewUtils.setToggleText(loopButton, "单曲循环", "单曲循环");
                    break;
                case 2:
                    loopButton.setSelected(true);
                    ViewUtils.setToggleText(loopButton, "单句循环", "单句循环");
                    break;
                case 3:
                    loopButton.setSelected(true);
                    ViewUtils.setToggleText(loopButton, "随机播放", "随机播放");
                    break;
                default:
                    break;
            }
        } else {
            switch (mode) {
                case 0:
                    loopButton.setSelected(true);
                    ViewUtils.setToggleText(loopButton, "单曲循环", "单曲循环");
                    break;
                // Moving into mode 2 starts the loop on the sentence at the seek bar, with
                // nextBoundary at the following sentence's time.
                case 1:
                    loopButton.setSelected(true);
                    ViewUtils.setToggleText(loopButton, "单句循环", "单句循环");
                    loopState = LOOP_SENTENCE;
                    repeatCount = 0;
                    sentenceIndex = Math.max(0, TimeFormatter.indexAt(progressSeekBar.getProgress(), timeList));
                    nextBoundary = TimeFormatter.timeAt(sentenceIndex + 1, timeList);
                    break;
                case 2:
                    loopButton.setSelected(true);
                    ViewUtils.setToggleText(loopButton, "随机播放", "随机播放");
                    loopState = 3;
                    break;
                case 3:
                    loopButton.setSelected(false);
                    ViewUtils.setToggleText(loopButton, "顺序播放", "顺序播放");
                    loopState = LOOP_ORDER;
                    break;
                default:
                    loopState = LOOP_ORDER;
                    break;
            }
            PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("key_loop_play_article_mode", loopState).commit();
        }
    }

    boolean isLoopSingle() {
        // The preference is read on every call, so a change saved by setLoopMode takes effect at
        // once.
        return PreferenceManager.getDefaultSharedPreferences(this).getInt("key_loop_play_article_mode", 0) == LOOP_SINGLE;
    }

    final boolean isSentenceLoop() {
        return PreferenceManager.getDefaultSharedPreferences(this).getInt("key_loop_play_article_mode", 0) == LOOP_SENTENCE;
    }

    private void applySleepState(int state) {
        // States 1, 2 and 3 arm 900, 1800 and 3600 seconds, that is 15, 30 and 60 minutes; 0
        // cancels. Any other value leaves the timer as it was but is still stored in
        // lastSleepState.
        switch (state) {
            case 0:
                if (sleepTimer != null)
                    sleepTimer.cancel();
                break;
            case 1:
                if (sleepTimer != null)
                    sleepTimer.cancel();
                else
                    sleepTimer = new Timer();
                startSleepTimer(900);
                break;
            case 2:
                if (sleepTimer != null)
                    sleepTimer.cancel();
                else
                    sleepTimer = new Timer();
                startSleepTimer(1800);
                break;
            case 3:
                if (sleepTimer != null)
                    sleepTimer.cancel();
                else
                    sleepTimer = new Timer();
                startSleepTimer(3600);
                break;
            default:
                break;
        }
        lastSleepState = state;
    }

    private void startSleepTimer(int timeout) {
        // sleepSeconds is where the countdown starts; ReaderCountdownTask runs every second from
        // one second on.
        sleepSeconds = timeout;
        if (sleepTimer != null)
            sleepTimer.cancel();
        // A cancelled java.util.Timer cannot schedule again, so a new one is made each time.
        sleepTimer = new Timer();
        ReaderCountdownTask sleepTask = new ReaderCountdownTask(this);
        sleepTimer.schedule(sleepTask, 1000L, 1000L);
    }

    private void openSettings() {
        // startActivityForResult returns at once, so settingOpen is cleared before the settings
        // screen closes. returningFromSettings stays set until applySettingsChanges runs in
        // onResume.
        if (!settingOpen) {
            settingOpen = true;
            returningFromSettings = true;
            Intent intent = new Intent(this, ReaderSettingActivity.class);
            try {
                if (mediaTrans != null) {
                    // key_transState is passed only when mediaTrans exists and its state parses as
                    // an integer.
                    intent.putExtra("key_transState", Integer.parseInt(mediaTrans.state));
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            startActivityForResult(intent, 1024);
            settingOpen = false;
        }
    }

    private void applySettingsChanges() {
        if (returningFromSettings) {
            try {
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
                // Sleep state, font size and word level are applied only when they differ from
                // what this reader last used. Theme, translation display and capture type are sent
                // every time.
                studyRepeatLevel = preferences.getInt("key_studyRepeatLevel", 3);
                applyTheme();
                int sleepState = preferences.getInt("key_sleepState", 0);
                if (sleepState != lastSleepState) {
                    applySleepState(sleepState);
                }
                int tempFontSizeIdx = preferences.getInt("key_player_font_size_index", 3);
                if (tempFontSizeIdx != lastFontSizeIdx) {
                    // The index picks from the table chosen in onCreate. An index outside 0 to 6
                    // throws, and the catch then skips the remaining settings.
                    webView.getSettings().setDefaultFontSize(fontSizes[tempFontSizeIdx]);
                    refreshScreen();
                    lastFontSizeIdx = tempFontSizeIdx;
                }
                // Flag 1 re-sends only the translation display. Flag 2, on a level change, also
                // re-sends the lyrics at the new level.
                refreshTranslations(1);
                int newLevel = preferences.getInt("key_wordExpLevel", 0);
                if (newLevel != wordExpLevel) {
                    wordExpLevel = newLevel;
                    refreshTranslations(2);
                }
                updateCaptureType();
                boolean longPressCapture = preferences.getBoolean("key_tapCaptureMode", true);
                longPressListener = textSelection.setLongModeActionListener();
                textSelection.setTouchModeType(longPressCapture ? TextSelectionSupport.StartTouchType.TOUCH_LONG
                        : TextSelectionSupport.StartTouchType.TOUCH_TAP);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Cleared on every resume, whether or not it was set.
        returningFromSettings = false;
    }

    final void refreshScreen() {
        // The page resize call is sent only on tablets.
        if (EudicApplication.isTablet) {
            webView.loadUrl("javascript:CIKUReader.doScreen()");
        }
    }

    public final void applyTheme() {
        int themeIndex = PreferenceManager.getDefaultSharedPreferences(this).getInt("key_theme", 0);
        String theme = null;
        // 0, 1 and 2 select default, night and sepia; any other index sends the text null to the
        // page.
        switch (themeIndex) {
            case 0:
                theme = "default";
                break;
            case 1:
                theme = "night";
                break;
            case 2:
                theme = "sepia";
                break;
            default:
                break;
        }
        webView.loadUrl("javascript: CIKUReader.changeBackground('" + theme + "')");
    }

    private void toggleBottomPanel() {
        // Slides the panel in from its own height below, or out to it, over 300 ms. bottomShown
        // tracks the intended state while visibility changes only when needed; hidden uses
        // INVISIBLE, so the panel keeps its space.
        bottomShown = !bottomShown;
        if (bottomShown) {
            TranslateAnimation animation = new TranslateAnimation(0.0F, 0.0F, bottomPanel.getHeight(), 0.0F);
            animation.setDuration(300L);
            animation.setFillAfter(true);
            bottomPanel.setAnimation(animation);
            if (bottomPanel.getVisibility() != View.VISIBLE) {
                bottomPanel.setVisibility(View.VISIBLE);
            }
        } else {
            TranslateAnimation animation = new TranslateAnimation(0.0F, 0.0F, 0.0F, bottomPanel.getHeight());
            animation.setDuration(300L);
            animation.setFillAfter(true);
            bottomPanel.setAnimation(animation);
            if (bottomPanel.getVisibility() == View.VISIBLE) {
                bottomPanel.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void resetScrollState() {
        // requestLayout is asked for only when the margin actually changes.
        scrollOffset = 0.0F;
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) articleContainer.getLayoutParams();
        if (params.topMargin != 0) {
            params.topMargin = 0;
            articleContainer.requestLayout();
        }
    }

    void animateScroll(int offset) {
        try {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) articleContainer.getLayoutParams();
            topMarginSaved = params.topMargin;
            if (scrollDirection == 2) {
                // With scrollDirection 2, a container shifted up more than 57 px animates over
                // 400 ms. A smaller shift snaps the margin back to 0.
                if (-topMarginSaved > 57) {
                    // The slide starts at the container height plus its negative margin: a height
                    // of 800 and a margin of -100 start at 700 and end at 60.
                    downAnimation = new TranslateAnimation(0.0F, 0.0F, articleContainer.getHeight() + topMarginSaved, 60.0F);
                    downAnimation.setDuration(400L);
                    downAnimation.setFillAfter(false);
                    downAnimation.setAnimationListener(new ReaderMarginEndListener(this));
                    articleContainer.setAnimation(downAnimation);
                } else {
                    articleContainer.clearAnimation();
                    params.topMargin = 0;
                    articleContainer.requestLayout();
                }
            } else if (scrollDirection == 1) {
                // With scrollDirection 1, the container slides up by its full height over 300 ms;
                // ReaderMarginAnimationListener receives the params.
                upAnimation = new TranslateAnimation(0.0F, 0.0F, offset, -articleContainer.getHeight());
                upAnimation.setDuration(300L);
                upAnimation.setFillAfter(false);
                articleContainer.setAnimation(upAnimation);
                upAnimation.setAnimationListener(new ReaderMarginAnimationListener(this, params));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void showCountdown() {
        // Restarts a five-second countdown. The label shows 5 at once, ReaderCountdownMessageTask
        // ticks each second from one second on, and tapping the layout cancels it in onClick.
        countdownSeconds = 5;
        countdownLayout.setVisibility(View.VISIBLE);
        countdownText.setText("5" + getString(R.string.countdown_seconds_suffix));
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        countdownTimer = new Timer();
        ReaderCountdownMessageTask countdownTask = new ReaderCountdownMessageTask(this);
        countdownTimer.schedule(countdownTask, 1000L, 1000L);
    }

    private void showLoadingDialog() {
        try {
            // No dialog is shown for a finishing activity, and an existing one is dismissed first
            // so only one is up. Back cancels it through ReaderCancelListener; touches outside do
            // not. Errors are ignored.
            if (!isFinishing()) {
                if (progressDialog != null) {
                    try {
                        progressDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    progressDialog = null;
                }
                progressDialog = new ProgressDialog(this);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setMessage(getString(R.string.loading));
                progressDialog.setIndeterminate(true);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setCancelable(true);
                progressDialog.setOnCancelListener(new ReaderCancelListener(this));
                progressDialog.show();
            }
        } catch (Exception e) {
        }
    }

    void onTapCapture(int x, int y) {
        // Works only in key_tapCaptureMode and only when the point moves; a repeat of the last
        // coordinates is ignored. Negative coordinates just hide the magnifier, and a dirty
        // drawing cache is rebuilt before it shows.
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("key_tapCaptureMode", true)
                && (lastTapX != x || lastTapY != y)) {
            lastTapX = x;
            lastTapY = y;
            hideMagnifier();
            if (x >= 0 && y >= 0) {
                if (webCacheDirty) {
                    webCacheDirty = false;
                    webView.destroyDrawingCache();
                    webView.buildDrawingCache();
                }
                magnifierView.showAt(x, y);
            }
        }
    }

    final void hideMagnifier() {
        if (magnifierView != null) {
            magnifierView.setVisibility(View.GONE);
        }
    }

    void setCurrentWord(String word) {
        // A word is trimmed before use. A null word sends message 6 but keeps the previous
        // currentWord, so with an earlier word apple, message 2 with apple follows. An empty or
        // absent word ends with message 6 only.
        if (word != null) {
            currentWord = word.trim();
        } else {
            uiHandler.sendEmptyMessage(6);
        }
        if (currentWord != null && currentWord.length() > 0) {
            Message messagePopup = new Message();
            messagePopup.what = 2;
            messagePopup.obj = currentWord;
            uiHandler.sendMessage(messagePopup);
        } else {
            uiHandler.sendEmptyMessage(6);
        }
    }

    final void refreshTranslations(int flags) {
        // Flag 0 runs updateTransDisplay and showTransLyrics, and 1 only updateTransDisplay. Flag
        // 2 runs showTransLyrics, then drops out of the switch to run both, so the lyrics are sent
        // twice. Any other value runs both once, and nothing runs before an article is loaded.
        if (article != null) {
            switch (flags) {
                case 0:
                    updateTransDisplay();
                    showTransLyrics();
                    return;
                case 1:
                    updateTransDisplay();
                    return;
                case 2:
                    showTransLyrics();
                    break;
                default:
                    break;
            }
            updateTransDisplay();
            showTransLyrics();
        }
    }

    private void updateTransDisplay() {
        try {
            // mediaTrans is reloaded on each call. With key_media_show on, zh shows or hides
            // pinyin by vipEnabled; other languages show the translation to VIP users and the text
            // buy to the rest, and hide it when the state is 0 or nothing is stored. With the
            // preference off, the matching hide call is sent.
            mediaTrans = MediaDataUtils.getSentenceTranslation(getContentResolver(), article.uuid);
            if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("key_media_show", false)) {
                if ("zh".equals(getString(R.string.language_code))) {
                    if (vipEnabled) {
                        webView.loadUrl("javascript:CIKUReader.displayPinyin();");
                    } else {
                        webView.loadUrl("javascript:CIKUReader.hidePinyin() ;");
                    }
                } else if (mediaTrans != null) {
                    if ("0".equals(mediaTrans.state)) {
                        webView.loadUrl("javascript: CIKUReader.hidetrans();");
                    } else if (vipEnabled) {
                        // Escapes for a single-quoted script string. Backslashes are doubled
                        // first, so the ones added for quotes are not doubled again, and newlines
                        // become <br />: a'b, newline, c becomes a\'b<br />c.
                        String escapedLrc = mediaTrans.lrc.replace("\\", "\\\\").replace("\n", "<br />")
                                .replace("'", "\\'").replace("\"", "\\\"");
                        webView.loadUrl("javascript:CIKUReader.showtrans('" + escapedLrc + "');");
                    } else {
                        webView.loadUrl("javascript:CIKUReader.showtrans('buy');");
                    }
                } else {
                    webView.loadUrl("javascript: CIKUReader.hidetrans();");
                }
            } else if (!"zh".equals(getString(R.string.language_code))) {
                webView.loadUrl("javascript: CIKUReader.hidetrans();");
            } else {
                webView.loadUrl("javascript: CIKUReader.hidePinyin();");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showTransLyrics() {
        try {
            if (mediaTrans != null) {
                String escapedLrc = mediaTrans.lrc.replace("\\", "\\\\").replace("\n", "<br />")
                        .replace("'", "\\'").replace("\"", "\\\"");
                // For VIP users, levels other than 0 and 4 pass the level as index, with init true
                // the first time per article; 4, 0 and non-VIP users get index 0. startArticleLoad
                // resets translationInitialized.
                if (wordExpLevel != 0 && EudicApplication.isVip()) {
                    if (wordExpLevel == 4) {
                        webView.loadUrl("javascript:CIKUReader.showtrans('" + escapedLrc + "',{'index':0});");
                    } else {
                        if (!translationInitialized) {
                            webView.loadUrl("javascript:CIKUReader.showtrans('" + escapedLrc + "',{'index':" + wordExpLevel
                                    + ",'init':true});");
                        } else {
                            webView.loadUrl("javascript:CIKUReader.showtrans('" + escapedLrc + "',{'index':" + wordExpLevel + "});");
                        }
                        translationInitialized = true;
                    }
                } else {
                    webView.loadUrl("javascript:CIKUReader.showtrans('" + escapedLrc + "',{'index':0});");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void showTranslationPanel() {
        // Slides the panel down from above over 300 ms, and makes the panel and the dictionary
        // button clickable.
        TranslateAnimation animation = new TranslateAnimation(0.0F, 0.0F, -translationPanel.getHeight(), 0.0F);
        animation.setDuration(300L);
        animation.setFillAfter(true);
        translationShown = true;
        translationPanel.setAnimation(animation);
        if (translationPanel.getVisibility() != View.VISIBLE) {
            translationPanel.setVisibility(View.VISIBLE);
            translationPanel.setClickable(true);
            panelButton.setClickable(true);
        }
        try {
            if (currentWord != null) {
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
                // Auto-speak and auto-add act only once the dictionary is ready; auto-add skips
                // words already rated above 0.
                if (DictEngine.isDictReady()) {
                    if (preferences.getBoolean("key_autoSpeak", false)) {
                        new SpeechUtil(this).tryRead(currentWord, false);
                    }
                    if (preferences.getBoolean("key_autoAddWordList", false)) {
                        try {
                            DBIndex wordIndex = new DBIndex();
                            DictEngine.getInstance();
                            DictEngine.lookupIndex(currentWord, wordIndex);
                            DictConfig.getInstance();
                            CustomizeListItem item = DictConfig.getWordListItem(wordIndex);
                            DictConfig.getInstance();
                            if ((item == null || item.rating <= 0) && DictConfig.addToWordList(wordIndex)) {
                                Toast.makeText(this, String.format(getString(R.string.word_added_format), currentWord),
                                        Toast.LENGTH_SHORT).show();
                                wordSaveButton.setSelected(true);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With key_tapCaptureMode false, a lookup pauses playback. jumpOnHighlight is set first so
        // that hideTranslationPanel knows to resume.
        if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("key_tapCaptureMode", true)) {
            if (player != null && player.isPlaying()) {
                jumpOnHighlight = true;
            }
            togglePlayPause();
        }
    }

    final void hideTranslationPanel() {
        translationShown = false;
        TranslateAnimation animation = new TranslateAnimation(0.0F, 0.0F, 0.0F, -translationPanel.getHeight());
        animation.setDuration(300L);
        animation.setFillAfter(true);
        translationPanel.setAnimation(animation);
        if (translationPanel.getVisibility() == View.VISIBLE) {
            translationPanel.setVisibility(View.GONE);
            translationPanel.setClickable(false);
            panelButton.setClickable(false);
        }
        // If the panel paused playback, closing it highlights the sentence at the player position
        // and resumes with playAt(-1); errors there are ignored. Otherwise it only re-highlights
        // once playback has moved past 0.
        if (player != null && !player.isPlaying() && jumpOnHighlight) {
            try {
                String newSentence = TimeFormatter.sentenceAt(player.getCurrentPosition(), timeList);
                highlightSentence(newSentence);
                jumpOnHighlight = false;
                currentSentence = newSentence;
                playAt(-1);
            } catch (Exception e) {
            }
        } else {
            try {
                if (progressSeekBar.getProgress() > 0 && player != null) {
                    highlightSentence(TimeFormatter.sentenceAt(player.getCurrentPosition(), timeList));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // In hold capture mode the page's endClean function runs after the panel closes.
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("key_tapCaptureMode", true)) {
            webView.loadUrl("javascript: endClean();");
        }
    }

    private void registerScreenReceiver() {
        // Screen on and off are system broadcasts, so this receiver is registered with the
        // activity, not with LocalBroadcastManager.
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(screenReceiver, filter);
    }

    private void unregisterScreenReceiver() {
        if (screenReceiver != null) {
            unregisterReceiver(screenReceiver);
        }
    }

    private void acquireWakeLock() {
        // SCREEN_DIM_WAKE_LOCK keeps the screen at least dimmed; the lock is tagged with the class
        // name.
        if (wakeLock == null) {
            wakeLock = ((PowerManager) getSystemService(POWER_SERVICE)).newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, getClass().getCanonicalName());
            wakeLock.acquire();
        }
    }

    private void releaseWakeLock() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    public final void showNotification() {
        // VIP users on API 11 or later get the player layout with buttons. If building it throws,
        // or for everyone else, the plain ongoing notification is posted instead.
        if (EudicApplication.isVip() && Build.VERSION.SDK_INT > 10) {
            try {
                showPlayerNotification();
                return;
            } catch (Exception e) {
            }
        }
        showSimpleNotification();
    }

    private void showSimpleNotification() {
        // Needs article and channel loaded. The tap intent carries the same extras that initViews
        // reads, so it reopens this article.
        String notifText = article.title;
        Notification notif = new Notification(R.drawable.ic_notification, getString(R.string.now_playing),
                System.currentTimeMillis());
        notif.defaults = Notification.DEFAULT_LIGHTS;
        // FLAG_ONGOING_EVENT keeps the notification from being swiped away while the reader runs.
        notif.flags = Notification.FLAG_ONGOING_EVENT;
        Intent msgIntent = new Intent();
        msgIntent.setComponent(getComponentName());
        msgIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        msgIntent.putExtra("channelId", channel.channel_id);
        msgIntent.putExtra("articleId", article.uuid);
        msgIntent.putExtra("channelName", channel.name);
        msgIntent.putExtra("channelPicture", channelPicture);
        msgIntent.putExtra("localResource", localResource ? "Y" : "N");
        PendingIntent pit = PendingIntent.getActivity(this, 0, msgIntent, 0);
        notif.setLatestEventInfo(this, getString(R.string.app_name) + "  " + channel.name, notifText, pit);
        notificationManager.notify(1, notif);
    }

    private void showPlayerNotification() {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notification = new Notification(R.drawable.ic_notification, null, System.currentTimeMillis());
        RemoteViews views = new RemoteViews(getPackageName(), R.layout.notification_player);
        views.setTextViewText(R.id.notification_title, article.title);
        // The play image follows playState, pause while 2 and play otherwise, so callers post the
        // notification again after each state change.
        views.setImageViewResource(R.id.notification_play, playState == 2 ? R.drawable.ic_pause : R.drawable.ic_play);
        Intent msgIntent = new Intent(this, ReaderActivity.class);
        msgIntent.setComponent(getComponentName());
        msgIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        msgIntent.putExtra("channelId", channel.channel_id);
        msgIntent.putExtra("articleId", article.uuid);
        msgIntent.putExtra("channelName", channel.name);
        msgIntent.putExtra("channelPicture", channelPicture);
        msgIntent.putExtra("localResource", localResource ? "Y" : "N");
        PendingIntent pit = PendingIntent.getActivity(this, 0, msgIntent, 0);
        notification.contentView = views;
        notification.contentIntent = pit;
        // FLAG_NO_CLEAR keeps clear-all from removing the player notification.
        notification.flags |= Notification.FLAG_NO_CLEAR;
        Intent btnIntent = new Intent(this, NotificationControlCenterButtonListener.class);
        btnIntent.putExtra(READER_ACTION, START_ACTION);
        // The three button intents differ only in their extra, and extras do not count when
        // PendingIntents are matched, so request codes 3, 1 and 2 keep them apart.
        PendingIntent playPendingIntent = PendingIntent.getBroadcast(this, 3, btnIntent, 0);
        views.setOnClickPendingIntent(R.id.notification_play, playPendingIntent);
        Intent nextIntent = new Intent(this, NotificationControlCenterButtonListener.class);
        nextIntent.putExtra(READER_ACTION, NEXT_ACTION);
        PendingIntent nextPendingIntent = PendingIntent.getBroadcast(this, 1, nextIntent, 0);
        views.setOnClickPendingIntent(R.id.notification_next, nextPendingIntent);
        Intent preIntent = new Intent(this, NotificationControlCenterButtonListener.class);
        preIntent.putExtra(READER_ACTION, PRE_ACTION);
        PendingIntent prePendingIntent = PendingIntent.getBroadcast(this, 2, preIntent, 0);
        views.setOnClickPendingIntent(R.id.notification_previous, prePendingIntent);
        manager.notify(1, notification);
    }

    final boolean handlePlayerError() {
        // Dismisses any loading dialog and, unless the activity is finishing, posts message 3 to
        // readerHandler; it always returns false.
        if (progressDialog != null) {
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
            }
        }
        if (!isFinishing()) {
            readerHandler.sendEmptyMessage(3);
        }
        return false;
    }

    void sendReaderUpdate() {
        readerHandler.sendEmptyMessage(1);
    }

    void setBufferProgress(int percent) {
        // Takes the given percent of the seek bar maximum in int arithmetic: a max of 200,000 at
        // 45 gives 90,000. The product stays in int range only while max times 100 does, so a max
        // above about 21.4 million overflows.
        int buffered = progressSeekBar.getMax() * percent / 100;
        progressSeekBar.setSecondaryProgress(buffered);
    }

    void clearSkipHighlight() {
        skipHighlight = false;
    }

    void onPreparedComplete() {
        try {
            // A prepare that finishes after stopPlayback dropped the player only clears isLoading.
            if (player == null) {
                isLoading = false;
            } else if (!isFinishing()) {
                // Only a position above 0 is applied; playAt(-1) and 0 start where the player
                // stands.
                if (pendingSeek > 0 && player != null) {
                    player.seekTo(pendingSeek);
                }
                progressSeekBar.setEnabled(true);
                if (progressDialog != null) {
                    try {
                        progressDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                int totalTime = player.getDuration();
                // The seek bar's range becomes the track duration, so its progress reads in the
                // same unit as player positions.
                progressSeekBar.setMax(totalTime);
                // A downloaded file is fully available, so the secondary progress is filled to the
                // end.
                if (NetworkUtils.isAudioDownloaded(articleId)) {
                    progressSeekBar.setSecondaryProgress(totalTime);
                }
                currentTimeText.setText(TimeFormatter.formatTime(player.getCurrentPosition()));
                durationText.setText(TimeFormatter.formatTime(totalTime));
                if (isDictation()) {
                    // Unless dictationReset is set, dictation restarts at sentence 0 on each
                    // prepare and the page is sent the module and play counts again; the flag is
                    // cleared either way.
                    if (!dictationReset) {
                        sentenceIndex = 0;
                        nextBoundary = TimeFormatter.timeAt(sentenceIndex + 1, timeList);
                        webView.loadUrl("javascript: CIKUReader.setModule('listenType', 'dictation', {'index':"
                                + sentenceIndex + "})");
                        webView.loadUrl("javascript: CIKUReader.setTotalTimes(3)");
                        webView.loadUrl("javascript: CIKUReader.setPlayTimes(" + sentenceIndex + ",1)");
                    }
                    dictationReset = false;
                }
                // Starts on its own only if a play request came in while loading, the article
                // was opened with auto, or ReaderHandler reloaded it or went on to the next one.
                if (resumeOnPrepared || autoPlay || readingActive) {
                    startPlayback();
                }
                // isLoading drops only after any start above, so a playAt made during
                // startPlayback still sees loading.
                isLoading = false;
                dictationReset = false;
            }
        } catch (IllegalStateException e) {
        }
    }

    private void shareArticle() {
        // A random template is filled with the title, the app name's characters at indexes 2 and
        // 3, the web play URL and the full app name. An app name shorter than four characters
        // throws, and onClick catches it.
        String[] shareText = getResources().getStringArray(R.array.share_templates);
        String text = String.format(shareText[new Random().nextInt(shareText.length)], article.title,
                getString(R.string.app_name).substring(2, 4), String.format(AppConstants.WEB_PLAY_URL, article.uuid),
                getString(R.string.app_name));
        // The same play URL serves as title link and share link, and the article's large image is
        // attached.
        OnekeyShare oks = new OnekeyShare();
        oks.setNotification(R.drawable.ic_notification, getString(R.string.app_name));
        oks.setTitle(text);
        oks.setTitleUrl(String.format(AppConstants.WEB_PLAY_URL, article.uuid));
        oks.setText(text);
        oks.setImageUrl(article.bigimg_url);
        oks.setUrl(String.format(AppConstants.WEB_PLAY_URL, article.uuid));
        oks.setComment(getString(R.string.share_comment));
        oks.setSite(getString(R.string.app_name));
        oks.setSiteUrl(text);
        oks.setDialogMode();
        oks.show(this);
    }

    private void initShareSdk() {
        // Each platform is registered with equal Id and SortId values: 1, 2, 3, 5, 6, 7 and 8.
        // Keys come from JniApi for the current language code; QQ and QZone share one key pair,
        // and the two Wechat entries share one AppId.
        ShareSDK.initSDK(this);
        HashMap<String, String> weiboInfo = new HashMap<String, String>();
        weiboInfo.put("Id", "1");
        weiboInfo.put("SortId", "1");
        weiboInfo.put("AppKey", JniApi.getApiKey(getString(R.string.language_code), "sina"));
        weiboInfo.put("AppSecret", JniApi.getApiSecret(getString(R.string.language_code), "sina"));
        weiboInfo.put("RedirectUrl", getString(R.string.sina_redirect_url));
        weiboInfo.put("ShareByAppClient", "true");
        weiboInfo.put("Enable", "true");
        ShareSDK.setPlatformDevInfo(SinaWeibo.NAME, weiboInfo);

        HashMap<String, String> qqInfo = new HashMap<String, String>();
        qqInfo.put("Id", "2");
        qqInfo.put("SortId", "2");
        qqInfo.put("AppId", JniApi.getApiKey(getString(R.string.language_code), "qq"));
        qqInfo.put("AppKey", JniApi.getApiSecret(getString(R.string.language_code), "qq"));
        qqInfo.put("Enable", "true");
        ShareSDK.setPlatformDevInfo(QQ.NAME, qqInfo);

        HashMap<String, String> qzoneInfo = new HashMap<String, String>();
        qzoneInfo.put("Id", "3");
        qzoneInfo.put("SortId", "3");
        qzoneInfo.put("AppId", JniApi.getApiKey(getString(R.string.language_code), "qq"));
        qzoneInfo.put("AppKey", JniApi.getApiSecret(getString(R.string.language_code), "qq"));
        qzoneInfo.put("ShareByAppClient", "true");
        qzoneInfo.put("Enable", "true");
        ShareSDK.setPlatformDevInfo(QZone.NAME, qzoneInfo);

        HashMap<String, String> wechatInfo = new HashMap<String, String>();
        wechatInfo.put("Id", "5");
        wechatInfo.put("SortId", "5");
        wechatInfo.put("AppId", JniApi.getApiKey(getString(R.string.language_code), "wx"));
        wechatInfo.put("BypassApproval", "false");
        wechatInfo.put("Enable", "true");
        ShareSDK.setPlatformDevInfo(Wechat.NAME, wechatInfo);

        HashMap<String, String> momentsInfo = new HashMap<String, String>();
        momentsInfo.put("Id", "6");
        momentsInfo.put("SortId", "6");
        momentsInfo.put("AppId", JniApi.getApiKey(getString(R.string.language_code), "wx"));
        momentsInfo.put("BypassApproval", "false");
        momentsInfo.put("Enable", "true");
        ShareSDK.setPlatformDevInfo(WechatMoments.NAME, momentsInfo);

        // ShortMessage and Email are registered without app credentials, only with Id, SortId and
        // Enable.
        HashMap<String, String> smsInfo = new HashMap<String, String>();
        smsInfo.put("Id", "7");
        smsInfo.put("SortId", "7");
        smsInfo.put("Enable", "true");
        ShareSDK.setPlatformDevInfo(ShortMessage.NAME, smsInfo);

        HashMap<String, String> emailInfo = new HashMap<String, String>();
        emailInfo.put("Id", "8");
        emailInfo.put("SortId", "8");
        emailInfo.put("Enable", "true");
        ShareSDK.setPlatformDevInfo(Email.NAME, emailInfo);
    }
}
