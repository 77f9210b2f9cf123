/*
 * Keeps the app holding audio focus for game music. The constructor builds a focus request on API
 * 26 and above and asks for focus at once. requestFocus picks the request-object call or the older
 * stream-based call by API level, and onAudioFocusChange asks again after a permanent loss.
 */
package app.activity;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;

import app.util.Logger2;

public class AudioFocusHelper implements AudioManager.OnAudioFocusChangeListener {

    public AudioManager audioManager;

    /**
     * Made with the no-argument constructor, so it binds to the constructing thread's Looper; the
     * object must be built on a thread that has one, and focus callbacks arrive there.
     */
    public Handler handler = new Handler();

    public AudioAttributes audioAttributes;
    public AudioFocusRequest focusRequest;

    public AudioFocusHelper(Context context) {
        super();
        audioManager = (AudioManager)context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioAttributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build();
            // Delayed gain is accepted, so the system may grant focus later through this listener
            // instead of refusing outright.
            this.focusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN).setAudioAttributes(audioAttributes).setAcceptsDelayedFocusGain(true).setOnAudioFocusChangeListener(this, handler).build();
        }

        this.requestFocus();
    }

    public void requestFocus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioManager.requestAudioFocus(this.focusRequest);
            return;
        }

        // Below API 26 focusRequest stays null, so the listener is passed directly with the music
        // stream.
        audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        Logger2.info("AudioController", "onAudioFocusChange:" + focusChange);
        // On older APIs a loss is only logged.
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Transient losses get no response; only a permanent loss triggers a new request.
            audioManager.requestAudioFocus(this.focusRequest);
        }
    }
}
