/*
 * Robolectric tests check GDMainActivity by what it visibly does: views in the content frame,
 * AlertDialogs, the stub UnityPlayer's log and HTTP requests to a local server. Only the path in
 * servedPath gets an answer, and every other path gets 404. Dialog clicks idle the main looper, so
 * their callbacks have run before any assertion.
 */
package com.evmevex.buin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import celb.work.AdManager;

import com.game.vivo.BuildConfig;
import com.sun.net.httpserver.HttpServer;
import com.unity3d.player.UnityPlayer;

import gamelib.util.PrefUtil;
import gamelib.util.SelfCtrUtil;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GDMainActivityTest {
    /**
     * The server's handler threads write and the test thread reads, hence a concurrent list; paths
     * stay in arrival order.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * Null unless a test sets it, so by default every request gets 404.
     */
    private String servedPath;
    private HttpServer server;

    /** Every start loads the remote switch: its mirrors are pointed at a server on this machine. */
    @Before
    public void pointMirrorsAtThisMachine() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requests.add(path);
            byte[] body = "force_no_ads_daily=true".getBytes();
            boolean served = path.equals(servedPath);
            exchange.sendResponseHeaders(served ? HttpURLConnection.HTTP_OK : HttpURLConnection.HTTP_NOT_FOUND,
                    served ? body.length : -1);
            if (served) exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        // remote_urls is private and static, so this reflection write outlives the test; it is
        // reset to the fresh port before each one. Mirror a comes first, and %s takes the file
        // name.
        Field urls = SelfCtrUtil.class.getDeclaredField("remote_urls");
        urls.setAccessible(true);
        urls.set(null, new String[] {base + "/a/%s.properties", base + "/b/%s.properties"});
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static GDMainActivity start() {
        return Robolectric.buildActivity(GDMainActivity.class).setup().get();
    }

    private static View contentChild(GDMainActivity activity, int index) {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(index);
    }

    private static void click(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Runs work that the click handlers posted to the main looper before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What reached the Unity player, one line a call. */
    private static String unityLog() {
        StringBuilder log = new StringBuilder();
        // ShadowLog keeps Log calls in memory; the stub UnityPlayer logs pause, resume and each
        // game message under this tag.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnityPlayer")) {
            log.append(item.msg).append('\n');
        }
        return log.toString();
    }

    @Test
    public void startShowsUnityPlayerAndContactButton() {
        GDMainActivity activity = start();
        assertTrue(contentChild(activity, 0) instanceof UnityPlayer);
        assertTrue(contentChild(activity, 1) instanceof Button);
        assertTrue(contentChild(activity, 1).isShown());
    }

    @Test
    public void contactButtonShowsSecondQQ() {
        contentChild(start(), 1).performClick();
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("客服联系", dialog.getTitle());
        assertTrue(dialog.getMessage().toString().contains("客服QQ： 10000002"));
    }

    @Test
    public void intervalAdRewardsAtOnce() {
        start();
        AdManager.instance().showAd("intervalmainmenu");
        // Empty parentheses mean the game got an empty argument, and no dialog had to be clicked.
        assertTrue(unityLog().endsWith("GameApi.onRewardAdsSuccess()\n"));
    }

    @Test
    public void videoAdReportsHowItEnded() {
        start();
        AdManager.instance().showAd("videofreecoin");
        // Positive is the stub's watched-to-end button; negative, below, is its close button.
        click(AlertDialog.BUTTON_POSITIVE);
        AdManager.instance().showAd("videofreecoin");
        click(AlertDialog.BUTTON_NEGATIVE);
        AlertDialog last = ShadowAlertDialog.getLatestAlertDialog();
        AdManager.instance().showAd("other");
        // An unknown position opens no new dialog, and the log check below shows that it sent
        // nothing to the game.
        assertSame(last, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(unityLog().endsWith("GameApi.onRewardAdsSuccess()\nGameApi.onRewardAdsFailed()\n"));
    }

    @Test
    public void backKeyAsksBeforeLeaving() {
        GDMainActivity activity = start();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        activity.dispatchKeyEvent(back);
        // Negative on the stub's exit dialog keeps playing; positive calls finish().
        click(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        activity.dispatchKeyEvent(back);
        click(AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void windowFocusPausesAndResumesPlayer() {
        GDMainActivity activity = start();
        activity.onWindowFocusChanged(false);
        activity.onWindowFocusChanged(true);
        assertTrue(unityLog().endsWith("paused\nresumed\n"));
    }

    @Test
    public void md5KeepsLeadingZeros() {
        // Pins the exact text of SelfCtrUtil.MD5 for two inputs, one empty, so a change to its
        // formatting fails here.
        assertEquals("1019435180996e40ee99132f44ce2804944fa8647", SelfCtrUtil.MD5("key21"));
        assertEquals("0", SelfCtrUtil.MD5(""));
    }

    @Test
    public void remoteSwitchLoadsOncePerDay() throws Exception {
        // The remote file name is the Base64 of the MD5 text of the application id.
        String name = Base64.getEncoder().encodeToString(SelfCtrUtil.MD5(BuildConfig.APPLICATION_ID).getBytes());
        // Only mirror b answers, so the loader must move past a's 404.
        servedPath = "/b/" + name + ".properties";
        GDMainActivity activity = start();
        String fetched = PrefUtil.keyOfToday("force_no_ads_daily");
        // Waits at most 100 × 100 ms = 10 s for the load to store today's flag as true.
        for (int i = 0; i < 100 && !PrefUtil.getValue(activity, fetched, false); i++) Thread.sleep(100);
        // A second load on the same day must send no request, yet forceNoads must stay true.
        SelfCtrUtil.loadRemoteValues(activity);
        assertTrue(SelfCtrUtil.forceNoads);
        // Exactly a's 404 then b's success; the second call added nothing.
        assertEquals(List.of("/a/" + name + ".properties", servedPath), requests);
    }
}
