package fetch;

import com.google.firebase.FirebaseException;

/*
 * Base type of the exceptions in this package.
 */
public class ConfigException extends FirebaseException {

  /**
   * Message-only form; the two-argument form keeps the cause.
   */
  public ConfigException(String msg) {
    super(msg);
  }

  public ConfigException(String msg, Throwable cause) {
    super(msg, cause);
  }
}
