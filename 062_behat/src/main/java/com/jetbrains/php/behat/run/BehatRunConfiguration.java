/*
 * Holds a Behat run's settings. Its nested Settings starts with fresh runner settings in File
 * scope.
 */
package com.jetbrains.php.behat.run;

/**
 * A Behat run: its settings.
 */
public class BehatRunConfiguration {
  public static class Settings {
    private BehatRunnerSettings myRunnerSettings = new BehatRunnerSettings();

    public BehatRunnerSettings getRunnerSettings() {
      return myRunnerSettings;
    }

    public void setRunnerSettings(BehatRunnerSettings runnerSettings) {
      myRunnerSettings = runnerSettings;
    }
  }
}
