/*
 * Both methods pass their argument unchanged to the Unity object named GameApi and differ only in
 * the target method name.
 */
package gamelib;

import com.unity3d.player.UnityPlayer;

/**
 * Tells the game's "GameApi" object how a rewarded ad ended.
 */
public class GameApi {
    public static void onRewardAdsSuccess(String arg) {
        UnityPlayer.UnitySendMessage("GameApi", "onRewardAdsSuccess", arg);
    }

    public static void onRewardAdsFailed(String arg) {
        UnityPlayer.UnitySendMessage("GameApi", "onRewardAdsFailed", arg);
    }
}
