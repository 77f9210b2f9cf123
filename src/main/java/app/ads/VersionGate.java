package app.ads;

import android.os.Build;

public class VersionGate {
    public static final boolean isOreoOrLater = Build.VERSION.SDK_INT >= 26;
}
