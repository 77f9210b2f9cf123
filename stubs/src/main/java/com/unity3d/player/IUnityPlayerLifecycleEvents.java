// Stand-in for the Unity engine's player lifecycle callback (host engine, not rebuilt here):
// only the members the project calls.
package com.unity3d.player;

public interface IUnityPlayerLifecycleEvents {
    void onUnityPlayerQuitted();

    void onUnityPlayerUnloaded();
}
