/*
 * Called with the button id when the retry button is pressed.
 */
package unnamed;

public interface NetErrorRetryListener {
    void OnClick(int type);
}
