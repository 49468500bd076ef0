/*
 * One shared instance relays each request to the callback set last, with empty error text; showAd
 * before setAdCallback meets a null callback.
 */
package celb.work;

/**
 * Where the game's scripts ask for an ad: the position goes on to the callback set by the activity.
 */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();
    private IAdcallback adCallback;

    public static AdManager instance() {
        return INSTANCE;
    }

    public void setAdCallback(IAdcallback callback) {
        adCallback = callback;
    }

    public void showAd(String position) {
        adCallback.act(position, "");
    }
}
