package audio.recorder.services.local;

/**
 * What the recorder tells the service that keeps it in the foreground.
 */
public interface ForegroundServiceListener {
    void stopForegroundService();

    void updateNotificationText(String time, String size);
}
