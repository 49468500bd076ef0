package a.b.c;

/** Stand-in for the channel SDK's exit and login callback. */
public interface MiddleOnCallBack {
    void ExitGame(boolean ExitGame);

    void FiveOnSet(String resultInfo, boolean isGuest);
}
