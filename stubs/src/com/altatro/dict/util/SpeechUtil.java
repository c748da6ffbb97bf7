package com.altatro.dict.util;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

/** Stand-in for the dictionary library's word speaker, over Android's text-to-speech. */
public class SpeechUtil {

    private static TextToSpeech tts;
    private static boolean ready;
    private static String pending;
    private final Context context;

    public SpeechUtil(Context context) {
        this.context = context.getApplicationContext();
    }

    public void tryRead(String word, boolean interactive) {
        synchronized (SpeechUtil.class) {
            if (tts == null) {
                pending = word;
                tts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
                    public void onInit(int status) {
                        synchronized (SpeechUtil.class) {
                            ready = status == TextToSpeech.SUCCESS;
                            if (ready) {
                                tts.setLanguage(Locale.US);
                                if (pending != null)
                                    tts.speak(pending, TextToSpeech.QUEUE_FLUSH, null);
                            }
                            pending = null;
                        }
                    }
                });
            } else if (ready) {
                tts.speak(word, TextToSpeech.QUEUE_FLUSH, null);
            }
        }
    }
}
