/*
 * Tests the reader's word panel, translation display, sharing, first-run help pages and settings
 * screens, each starting from a loaded a1001 page. A lookup starts either from a selection change
 * or from a capture URL handed to the WebView client, and the test waits until the panel title
 * shows the definition. Translation checks read the last JavaScript URL loaded into the shadow
 * WebView. Settings checks go through the setting activities, then pause and resume the reader so
 * it applies the new preferences.
 */
package com.altatro.reader.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.SeekBar;

import com.altatro.app.R;
import com.altatro.dict.DictConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

/** Word lookup, word list, translation, share, help pages and reader settings. */
@RunWith(RobolectricTestRunner.class)
public class ReaderLookupTest extends ReaderTestBase {

    /**
     * Lookups are awaited on this trimmed panel title.
     */
    private String wordText(ReaderActivity reader) {
        return reader.titleView.getText().toString().trim();
    }

    @Test
    public void selectedWordIsLookedUpAndKeptInWordList() throws Exception {
        prefs.edit().putBoolean("key_autoSpeak", true).commit();
        ReaderActivity reader = open("a1001");
        // The trailing space must not reach speech, since the spoken text is expected to be
        // Umbrella alone.
        reader.textSelection.selectionChanged("Umbrella ");
        await(() -> wordText(reader).startsWith("n. a folding"));
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // Init success is delivered by hand, because the shadow engine never calls back on its
        // own.
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("Umbrella", tts.getLastSpokenText());
        assertEquals(View.VISIBLE, reader.findViewById(R.id.word_panel).getVisibility());
        // Save toggles: the first click selects the button and the second clears it.
        reader.findViewById(R.id.word_save_button).performClick();
        assertTrue(reader.wordSaveButton.isSelected());
        reader.findViewById(R.id.word_save_button).performClick();
        assertFalse(reader.wordSaveButton.isSelected());
        reader.findViewById(R.id.word_detail_button).performClick();
        assertNotNull(ShadowDialog.getLatestDialog());
        // The word is saved again before a failed lookup; the failure clears the button, and a
        // further click must not add the unknown word.
        reader.findViewById(R.id.word_save_button).performClick();
        reader.textSelection.selectionChanged("zyzzyva");
        await(() -> wordText(reader).equals(reader.getString(R.string.wordLookupFailed)) && !reader.wordSaveButton.isSelected());
        reader.wordSaveButton.performClick();
        assertFalse(DictConfig.getWordList().contains("zyzzyva"));
    }

    @Test
    public void tapModePageReportsTheTappedWord() throws Exception {
        // Reads the page script from test resources. It checks that tap mode wires document clicks
        // to capture and takes the exact capture URL prefix the script builds.
        String js = new String(getClass().getResourceAsStream("/stubdata/res/inner-min.js").readAllBytes(), "UTF-8");
        assertTrue(js.contains("if(k=='captureType'){document.onclick=v=='tap'?CIKUReader.capture:null;}"));
        Matcher capture = Pattern.compile("location.href='(cmd://reader/capture[^']*)'\\+encodeURIComponent").matcher(js);
        assertTrue(capture.find());
        ReaderActivity reader = open("a1001");
        // Passing that prefix plus a word to shouldOverrideUrlLoading plays the role of the page
        // reporting a tap on Umbrella.
        shadowOf(reader.webView).getWebViewClient().shouldOverrideUrlLoading(reader.webView, capture.group(1) + "Umbrella");
        await(() -> wordText(reader).startsWith("n. a folding"));
    }

    @Test
    public void translationShowsForVipAndTrialEnds() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication()).edit()
                .putBoolean("key_media_show", true).putString("key_user_isvip", "1").commit();
        ReaderActivity reader = open("a1001");
        // Showing the text needs both key_media_show and VIP. Clearing vipEnabled swaps the text
        // for the buy marker, and turning the preference off sends hidetrans.
        reader.refreshTranslations(1);
        assertTrue(shadowOf(reader.webView).getLastLoadedUrl().contains("showtrans('本周预计有雨。<br />请带伞。')"));
        ReaderActivity.vipEnabled = false;
        reader.refreshTranslations(1);
        assertTrue(shadowOf(reader.webView).getLastLoadedUrl().contains("showtrans('buy')"));
        prefs.edit().putBoolean("key_media_show", false).commit();
        reader.refreshTranslations(1);
        assertTrue(lastJs().contains("hidetrans()"));
    }

    @Test
    public void pageLoadHidesTranslationThatIsOff() throws Exception {
        ReaderActivity reader = open("a1001");
        List<String> js = new ArrayList<String>();
        // This WebView records every loadUrl, so all script calls from one finish can be checked,
        // not just the last.
        reader.webView = new WebView(reader) {
            public void loadUrl(String url) {
                js.add(url);
            }
        };
        new ReaderWebViewClient(reader).onPageFinished(reader.webView, "file://");
        // With key_media_show never set, the page finish must hide translation and never show it.
        assertTrue(js.contains("javascript: CIKUReader.hidetrans();"));
        assertFalse(js.toString().contains("CIKUReader.showtrans("));
    }

    @Test
    public void settingsWithoutTranslationStoreNothing() {
        prefs.edit().putBoolean("key_media_show", true).commit();
        // A transState of 0 from the caller leaves the box unchecked, and opening must not
        // overwrite the stored true.
        ReaderSettingActivity settings = Robolectric.buildActivity(ReaderSettingActivity.class,
                new Intent().putExtra("key_transState", 0)).setup().get();
        assertFalse(((CheckBox) settings.findViewById(R.id.setting_translation)).isChecked());
        assertTrue(prefs.getBoolean("key_media_show", false));
    }

    @Test
    public void translationTrialEndsAtThirtyArticles() throws Exception {
        // 29 plus this open reaches 30. The next open keeps the count at 30 and turns off the
        // static translateEnabled.
        prefs.edit().putInt("key_article_translate_totalcount", 29).commit();
        open("a1001");
        assertTrue(ReaderActivity.translateEnabled);
        assertEquals(30, prefs.getInt("key_article_translate_totalcount", 0));
        open("a1001");
        assertFalse(ReaderActivity.translateEnabled);
        assertEquals(30, prefs.getInt("key_article_translate_totalcount", 0));
    }

    @Test
    public void shareHandsTextAndLinkToChooser() throws Exception {
        ReaderActivity reader = open("a1001");
        reader.findViewById(R.id.share_button).performClick();
        // Sharing starts a chooser whose wrapped send intent carries the article title and the
        // play link with the id.
        Intent chooser = shadowOf(reader).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Rain Expected"));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("webting/Play?id=a1001"));
    }

    @Test
    public void helpPagesShowOnceAndGo() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication()).edit()
                .putBoolean("key_need_show_reader_helper", true).commit();
        // The helper flag is set true before creation; four taps page through the help, hide it
        // and store false.
        ReaderActivity reader = Robolectric.buildActivity(ReaderActivity.class,
                new Intent().putExtra("articleId", "a1001")).setup().get();
        View help = reader.findViewById(R.id.helper_view);
        assertEquals(View.VISIBLE, help.getVisibility());
        for (int i = 0; i < 4; i++)
            help.performClick();
        assertEquals(View.GONE, help.getVisibility());
        assertFalse(reader.prefs.getBoolean("key_need_show_reader_helper", true));
    }

    @Test
    public void settingsChangeThePage() throws Exception {
        ReaderActivity reader = open("a1001");
        reader.findViewById(R.id.settings_button).performClick();
        // The settings screen is built from the intent the reader started for a result.
        ReaderSettingActivity settings = Robolectric.buildActivity(ReaderSettingActivity.class,
                shadowOf(reader).getNextStartedActivityForResult().intent).setup().get();
        ((CheckBox) settings.findViewById(R.id.setting_tap_capture)).setChecked(false);
        ((SeekBar) settings.findViewById(R.id.setting_font_size)).setProgress(5);
        ((SeekBar) settings.findViewById(R.id.setting_brightness)).setProgress(51);
        settings.findViewById(R.id.setting_theme).performClick();
        ReaderSettingListActivity list = Robolectric.buildActivity(ReaderSettingListActivity.class).setup().get();
        // Choosing list item 2 stores theme 2.
        shadowOf(list.getListView()).performItemClick(2);
        // a recycled row bound to the chosen theme changes nothing
        ListAdapter rows = list.getListAdapter();
        // Binding position 2 into a row recycled from position 0 must leave the stored theme at 2.
        rows.getView(2, rows.getView(0, null, list.getListView()), list.getListView());
        assertEquals(2, prefs.getInt("key_theme", 0));
        // Pause and resume make the reader apply the settings: tap capture off, font size index 5,
        // and brightness 51 of 255, about 0.2.
        controller.pause().resume();
        assertTrue(lastJs().contains("'tap'"));
        assertEquals(reader.fontSizes[5], reader.webView.getSettings().getDefaultFontSize());
        assertEquals(0.2f, reader.getWindow().getAttributes().screenBrightness, 0.01f);
        // With theme 2 stored, applyTheme sends the sepia background call.
        reader.applyTheme();
        assertTrue(lastJs().contains("changeBackground('sepia')"));
    }
}
