package com.iflytek.voiceplatform.recorder;

import android.media.MediaRecorder;

/**
 * The audio source the recorder opens: the voice-recognition input, tuned for speech, where the platform has
 * it (all versions this app runs on), else the microphone.
 */
public final class AudioSource {

    private AudioSource() {
    }

    public static int getSource() {
        return android.os.Build.VERSION.SDK_INT >= 7 ? MediaRecorder.AudioSource.VOICE_RECOGNITION
                : MediaRecorder.AudioSource.MIC;
    }
}
