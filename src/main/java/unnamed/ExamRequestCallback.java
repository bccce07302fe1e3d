/*
 * Outcome of a request: either the reply body or a failure message.
 */
package unnamed;

public interface ExamRequestCallback {
    void onSuccess(String body);

    void onFailure(String message);
}
