/*
 * ConfigException that carries the throttle end time in milliseconds, with a single-argument
 * constructor that supplies the message "Fetch was throttled."
 */
package fetch;

/*
 * Indicates that a fetch was throttled.
 */
public class ThrottledException extends ConfigException {

  public ThrottledException(long throttleEndTimeMillis) {
    this("Fetch was throttled.", throttleEndTimeMillis);
  }

  private final long throttleEndTimeMillis;

  public ThrottledException(String msg, long throttleEndTimeMillis) {
    super(msg);
    this.throttleEndTimeMillis = throttleEndTimeMillis;
  }

  public long getThrottleEndTimeMillis() {
    return throttleEndTimeMillis;
  }
}
