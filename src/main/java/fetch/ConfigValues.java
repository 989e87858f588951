package fetch;

/**
 * Reads one config value as a long, double, String, boolean or int.
 */
public interface ConfigValues {
  long asLong();
  double asDouble();
  String asString();
  boolean asBoolean();
  int asInt();
}
