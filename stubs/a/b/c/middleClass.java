package a.b.c;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the channel's ad, login and exit SDK, which is not rebuilt here: plain dialogs
 * ask what the SDK's own screens would, and the lifecycle calls have nothing behind them.
 */
public class middleClass {
    private static final middleClass INSTANCE = new middleClass();
    private Activity activity;

    public static middleClass getInstance() {
        return INSTANCE;
    }

    /** The two flags are the SDK's own settings; nothing here reads them. */
    public void init(Activity activity, Context context, boolean setting1, boolean setting2) {
        this.activity = activity;
    }

    /** Stands for the rewarded video: watched to the end reports true, closed early false. */
    public void Video(boolean rewarded, final MiddleADCallBack callBack) {
        activity.runOnUiThread(() -> new AlertDialog.Builder(activity).setTitle("视频广告")
                .setCancelable(false)
                .setPositiveButton("看完", (dialog, which) -> callBack.ADreward(true))
                .setNegativeButton("关闭", (dialog, which) -> callBack.ADreward(false))
                .show());
    }

    public void otherExit(final MiddleOnCallBack callBack) {
        new AlertDialog.Builder(activity).setMessage("确定退出游戏吗？")
                .setPositiveButton("退出", (dialog, which) -> {
                    callBack.ExitGame(true);
                    activity.finish();
                })
                .setNegativeButton("继续游戏", (dialog, which) -> callBack.ExitGame(false))
                .show();
    }

    public void onResume(Activity activity, MiddleOnCallBack callBack) {
    }

    public void onPause(Activity activity, MiddleOnCallBack callBack) {
    }

    public void onDestroy(MiddleOnCallBack callBack) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
