/*
 * Connects the Unity-based game activity to the middleClass SDK and to the AdManager ad callback.
 * onCreate picks the support contact by package name and initializes middleClass. Unless the
 * package name ends with "mi", it also adds a support button. It then registers a callback that
 * turns ad positions into GameApi results. Resume, pause, destroy, activity results and the Back
 * key are all forwarded to middleClass with the one shared onCallBack.
 */
package com.evmevex.buin.activity;

import a.b.c.MiddleADCallBack;
import a.b.c.MiddleOnCallBack;
import a.b.c.middleClass;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import celb.work.AdManager;
import celb.work.IAdcallback;

import com.game.vivo.R;

import gamelib.GameApi;

public class GDMainActivity extends MyMainActivity {
    int count = 0;
    /**
     * Contact number shown in the support dialog; onCreate replaces it when the package name
     * contains "szjp".
     */
    String QQ = "10000001";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getPackageName().contains("szjp")) {
            QQ = "10000002";
        }
        middleClass.getInstance().init(this, this, true, false);

        if (!getPackageName().endsWith("mi")) {
            addBtn();
        }
        // Each ad request from the game arrives here keyed by position and errInfo is never read;
        // positions other than the two checked below do nothing.
        AdManager.instance().setAdCallback(new IAdcallback() {
            @Override
            public void act(String position, String errInfo) {
                Log.d("unityShowAd", "show广告位：" + position);
                // The menu position reports reward success at once, without showing or waiting on
                // any ad, so every call, whether count reaches 1, 2 or 3, ends the same way.
                if (position.equals("intervalmainmenu")) {
                    count++;
                    if (count % 3 == 0) {
                    }
                    GameApi.onRewardAdsSuccess("");
                }
                if (position.equals("videofreecoin")) {
                    // For the free-coin video the game hears back only from ADreward, after the
                    // SDK finishes: success when adplayover is true, failure otherwise.
                    middleClass.getInstance().Video(true, new MiddleADCallBack() {
                        @Override   //true  视频播放播放完毕 或者 一直看广告 直到结束
                        public void ADreward(boolean adplayover) {
                            if (adplayover) {
                                GameApi.onRewardAdsSuccess("");
                            } else {
                                GameApi.onRewardAdsFailed("");
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * One instance is shared by resume, pause, destroy and the Back-key exit so middleClass always
     * receives the same callback object; both handlers are empty, so SDK exit or login results
     * change nothing here.
     */
    MiddleOnCallBack onCallBack = new MiddleOnCallBack() {
        @Override    //退出 true 退出游戏 false 不退出游戏
        public void ExitGame(boolean ExitGame) {
        }

        @Override
        public void FiveOnSet(String resultInfo, boolean isGuest) {
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        middleClass.getInstance().onResume(this, onCallBack);

    }

    @Override
    public void onPause() {
        super.onPause();
        middleClass.getInstance().onPause(this, onCallBack);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        middleClass.getInstance().onDestroy(onCallBack);
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Ties the Unity player to window focus, so it pauses while a dialog such as the support
        // one covers it and resumes once focus returns.
        if (hasFocus) mUnityPlayer.resume();
        else mUnityPlayer.pause();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go only to middleClass; super is not called, so the base activity never sees
        // them.
        middleClass.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and exit handling is delegated to middleClass; returning true keeps the
        // default finish from running.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            middleClass.getInstance().otherExit(onCallBack);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Overlays an 80 by 80 support button 20 from the lower-left corner on top of the existing
     * content; LayoutParams sizes are raw pixels, so its physical size varies with screen density.
     */
    public void addBtn() {
        Button lxButton = new Button(this);
        FrameLayout.LayoutParams lxParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lxButton.setBackgroundResource(R.drawable.kefu);
        lxParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
        lxParams.leftMargin = 20; // 左边距20
        lxParams.bottomMargin = 20; // 底边距20
        lxParams.height = 80; // 按钮高度
        lxParams.width = 80; // 按钮宽度
        addContentView(lxButton, lxParams);
        lxButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setDialog();
            }
        });
    }

    void setDialog() {
        // The message embeds the QQ value chosen in onCreate, so it must run after onCreate.
        new AlertDialog.Builder(this).setTitle("客服联系").setMessage("尊敬的玩家，您好，如果您有任何疑问或者投诉，请联系我们，我们将竭诚为您解答和服务。\n 客服QQ： " + QQ + "\n 办公时间：08:00-19:00 (全年)").show();
    }

    /**
     * Accepts notification fields but has no body, so calls have no effect.
     */
    public void SetupNotification(String title, String text, String ticker, String sub_text) {

    }
}
