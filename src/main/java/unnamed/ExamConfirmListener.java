/*
 * Callbacks for the two buttons of the submit confirmation dialog.
 */
package unnamed;

public interface ExamConfirmListener {
    void onCancel();

    void onConfirm();
}
