/*
 * Shared integer constants: zero and a default limit of ten.
 */
package app.resources;

public class CommonValues {

  public static final int ZERO = 0;
  public static final int DEFAULT_LIMIT = 10;

}
