/*
 * Takes the ad position and an error text; AdManager.showAd passes empty text.
 */
package celb.work;

public interface IAdcallback {
    void act(String position, String errInfo);
}
