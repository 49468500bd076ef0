/*
 * Makes a Unity player built on this activity its sole content view, then starts the remote load.
 */
package com.evmevex.buin.activity;

import android.app.Activity;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

import gamelib.util.SelfCtrUtil;

/**
 * Hosts the Unity player as the whole content and loads the daily remote switch at start.
 */
public class MyMainActivity extends Activity {
    protected UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        // Runs on every create, so a recreated activity calls the loader again.
        SelfCtrUtil.loadRemoteValues(this);
    }
}
