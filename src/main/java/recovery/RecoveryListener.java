/*
 * Callbacks for reporting errors, warnings, information and log records.
 */
package recovery;

public interface RecoveryListener {
    void onError(Throwable throwable);

    void onWarning(String msg);

    void onInfo(String msg);

    void onRecord(String logLevel, String tag, String content, int msgLengthLimit);
}
