/*
 * Immutable fetch settings built through the nested Builder. The builder holds a timeout and a
 * minimum fetch interval, rejects negative values, and build() copies both into a new instance.
 */
package fetch;

public class ConfigSettings {

    public static class Builder {

      /* default time to wait for a response until a request is timed out */
      private long fetchTimeout = 60;

      /**
       * Defaults to the Firebase Remote Config minimum fetch interval constant.
       */
      private long minimumFetchInterval = com.google.firebase.remoteconfig.internal.ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS;

      public ConfigSettings build() {
        return new ConfigSettings(this);
      }

      public Builder setFetchTimeout(long timeout) {
        // Zero is accepted, and only negative values throw.
        if (timeout < 0) {
          throw new IllegalArgumentException(
            String.format(
              "Fetch connection timeout has to be a non-negative number. %d is an invalid argument",
              timeout));
        }

        fetchTimeout = timeout;
        return this;
      }

      public Builder setMinimumFetchInterval(long interval) {
        if (interval < 0) {
          throw new IllegalArgumentException(
            "Minimum interval between fetches has to be a non-negative number. "
              + interval
              + " is an invalid argument");
        }

        minimumFetchInterval = interval;
        return this;
      }

    }

  private final long fetchTimeout;
  private final long minimumFetchInterval;

  /**
   * Copies primitive values, so later changes to the builder do not reach an instance already
   * built.
   */
  private ConfigSettings(ConfigSettings.Builder builder) {
    this.fetchTimeout = builder.fetchTimeout;
    this.minimumFetchInterval = builder.minimumFetchInterval;
  }
}
