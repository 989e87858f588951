package fetch;

/*
 * Indicates that a fetch was throttled.
 */
public class ThrottledException extends ConfigException {

  /**
   * Delegates with a fixed default message.
   */
  public ThrottledException(long throttleEndTimeMillis) {
    this("Fetch was throttled.", throttleEndTimeMillis);
  }

  public ThrottledException(String msg, long throttleEndTimeMillis) {
    super(msg);
  }
}
