/*
 * Shared attribution values, reached only through Holder.state; the private constructor starts the
 * state organic, with no ad network and an empty callback list.
 */
package app.attribution;

import com.tenjin.android.TenjinSDK;

import java.util.ArrayList;
import java.util.List;

public class AttributionState {
    public static class Holder {
        /**
         * The JVM initializes Holder once, on first access, so every caller sees this same
         * instance.
         */
        public static final AttributionState state;

        static {
            state = new AttributionState();
        }

        public Holder() {
            super();
        }
    }

    public String adNetwork;
    public String apiKey;
    public List<Runnable> callbacks;
    public boolean organic;
    public TenjinSDK.AppStoreType storeType;

    private AttributionState() {
        super();
        this.organic = true;
        this.adNetwork = null;
        this.callbacks = new ArrayList<>();
    }
}
