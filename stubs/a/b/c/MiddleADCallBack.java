package a.b.c;

/** Stand-in for the channel SDK's rewarded video callback. */
public interface MiddleADCallBack {
    void ADreward(boolean adplayover);
}
