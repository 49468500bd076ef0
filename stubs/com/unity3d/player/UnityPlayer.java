package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

/**
 * Stand-in for the Unity engine's player, which is not rebuilt here: an empty view that logs
 * what the engine would do and every message that would reach the game.
 */
public class UnityPlayer extends FrameLayout {
    private static final String TAG = "UnityPlayer";

    public UnityPlayer(Context context) {
        super(context);
    }

    public void pause() {
        Log.i(TAG, "paused");
    }

    public void resume() {
        Log.i(TAG, "resumed");
    }

    /**
     * Only logs here, unlike Unity, which invokes the method on that scene object.
     */
    public static void UnitySendMessage(String gameObject, String method, String arg) {
        Log.i(TAG, gameObject + "." + method + "(" + arg + ")");
    }
}
