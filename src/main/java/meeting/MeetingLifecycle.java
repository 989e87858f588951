/*
 * Declares paired connect, start and pause controls for a meeting, plus registration of status
 * observers.
 */
package meeting;

public interface MeetingLifecycle {

    void connect();
    void disconnect();

    void start();
    void stop();

    void pause();
    void resume();

    void addObserver(MeetingStatusListener observer);
    void removeObserver(MeetingStatusListener observer);
}
