package fetch;

/**
 * A ConfigException subtype with the same message and message-with-cause constructors.
 */
public class FetchException extends ConfigException {

  public FetchException(String msg) {
    super(msg);
  }

  public FetchException(String msg, Throwable cause) {
    super(msg, cause);
  }
}
