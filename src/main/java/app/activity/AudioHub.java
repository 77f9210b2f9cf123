/*
 * Process-wide singleton holding one Listener reference, created lazily by getInstance.
 */
package app.activity;

public class AudioHub {

    public static final String TAG = "f.i.c.c";

    public interface Listener {
    }

    public static volatile AudioHub instance;

    public static AudioHub getInstance() {
        if (AudioHub.instance == null) {
            synchronized(AudioHub.class) {
                // The second check stops two threads that both passed the first from each creating
                // an instance; volatile makes the write visible to both.
                if(AudioHub.instance == null) {
                    AudioHub.instance = new AudioHub();
                }
            }
        }

        return AudioHub.instance;
    }

    public Listener listener;

    public AudioHub() {
        super();
    }
}
