package fetch;

/**
 * Provides a numeric code.
 */
public interface HasCode {

  /**
   * Returns the numeric code.
   */
  int getCode();
}
