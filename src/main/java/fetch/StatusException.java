package fetch;

/*
 * Indicates that an exception occurred along with an associated status code.
 */
public class StatusException extends ConfigException {

  /**
   * Set at construction and returned unchanged by getCode.
   */
  private final int statusCode;

  public StatusException(int statusCode, String msg) {
    super(msg);
    this.statusCode = statusCode;
  }

  public int getCode() {
    return statusCode;
  }

  public StatusException(int statusCode, String msg, Throwable throwable) {
    super(msg, throwable);
    this.statusCode = statusCode;
  }

}
