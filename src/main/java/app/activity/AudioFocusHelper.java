package app.activity;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;

import app.util.Logger2;

/**
 * Requests lasting audio focus on construction and asks again when it is lost.
 */
public class AudioFocusHelper implements AudioManager.OnAudioFocusChangeListener {

    public AudioManager audioManager;

    /**
     * Binds to the constructing thread's looper, so construct on a looper thread.
     */
    public Handler handler = new Handler();

    public AudioAttributes audioAttributes;
    public AudioFocusRequest focusRequest;

    public AudioFocusHelper(Context context) {
        super();
        audioManager = (AudioManager)context.getApplicationContext().getSystemService("audio");
        if (Build.VERSION.SDK_INT >= 26) {
            // Usage 14 is USAGE_GAME, content type 2 CONTENT_TYPE_MUSIC; Builder(1) asks for
            // AUDIOFOCUS_GAIN.
            audioAttributes = new AudioAttributes.Builder().setUsage(14).setContentType(2).build();
            this.focusRequest = new AudioFocusRequest.Builder(1).setAudioAttributes(audioAttributes).setAcceptsDelayedFocusGain(true).setOnAudioFocusChangeListener(this, handler).build();
        }

        this.requestFocus();
    }

    public void requestFocus() {
        if (Build.VERSION.SDK_INT >= 26) {
            audioManager.requestAudioFocus(this.focusRequest);
            return;
        }

        // Pre-API-26 path: stream 3 is STREAM_MUSIC, 1 is AUDIOFOCUS_GAIN.
        audioManager.requestAudioFocus(this, 3, 1);
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        Logger2.info("AudioController", "onAudioFocusChange:" + focusChange);
        // -1 is AUDIOFOCUS_LOSS; on older APIs a loss is only logged.
        if (focusChange == -1 && Build.VERSION.SDK_INT >= 26) {
            audioManager.requestAudioFocus(this.focusRequest);
        }
    }
}
