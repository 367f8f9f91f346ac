// Stand-in for the speech SDK's SpeechRecognizer: no speech service here, so listening ends as when nothing is heard.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Map<String, String> mParams = new HashMap<String, String>();
    private RecognizerListener mListener;
    private boolean mListening;

    private final Runnable mNothingHeard = new Runnable() {
        @Override
        public void run() {
            if (mListening) {
                mListening = false;
                mListener.onError(new SpeechError(ErrorCode.MSP_ERROR_NO_DATA));
            }
        }
    };

    public static SpeechRecognizer createRecognizer(Context context, final InitListener listener) {
        final SpeechRecognizer recognizer = new SpeechRecognizer();
        if (listener != null) {
            recognizer.mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(ErrorCode.SUCCESS);
                }
            });
        }
        return recognizer;
    }

    public boolean setParameter(String key, String value) {
        // A null value removes only that key, so setting PARAMS to null does not clear the other
        // parameters as it does in the SDK.
        if (value == null) {
            mParams.remove(key);
        } else {
            mParams.put(key, value);
        }
        return true;
    }

    public String getParameter(String key) {
        return mParams.get(key);
    }

    /** Answers onBeginOfSpeech, then after the front-of-speech timeout (vad_bos, default 4000 ms) reports error 10118. */
    public int startListening(RecognizerListener listener) {
        mHandler.removeCallbacks(mNothingHeard);
        mListener = listener;
        mListening = true;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListening) {
                    mListener.onBeginOfSpeech();
                }
            }
        });
        long bos = 4000;
        try {
            bos = Long.parseLong(mParams.get(SpeechConstant.VAD_BOS));
        } catch (NumberFormatException e) {
            bos = 4000;
        }
        // Only onBeginOfSpeech and the no-data error ever reach the listener; onVolumeChanged,
        // onEndOfSpeech and onResult are never called, while the SDK reports the volume during
        // recording.
        mHandler.postDelayed(mNothingHeard, bos);
        return ErrorCode.SUCCESS;
    }

    public void stopListening() {
        if (mListening) {
            mHandler.removeCallbacks(mNothingHeard);
            mHandler.post(mNothingHeard);
        }
    }

    public boolean isListening() {
        return mListening;
    }

    public void cancel() {
        mListening = false;
        mHandler.removeCallbacks(mNothingHeard);
    }

    public boolean destroy() {
        cancel();
        mListener = null;
        return true;
    }
}
