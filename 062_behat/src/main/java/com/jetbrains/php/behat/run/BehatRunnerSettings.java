/*
 * Mutable choice of what a Behat run covers. The command builder adds "--name" with the scenario
 * name only in Scenario scope and appends the file path when one is set.
 */
package com.jetbrains.php.behat.run;

import org.jetbrains.annotations.Nullable;

/**
 * What a Behat run runs: a feature file, or one scenario of it.
 */
public class BehatRunnerSettings {
  public enum Scope {
    File, Scenario
  }

  /**
   * Runs default to a whole feature file.
   */
  private Scope myScope = Scope.File;
  private String myFilePath;
  private String myScenarioName;

  public Scope getScope() {
    return myScope;
  }

  public void setScope(Scope scope) {
    myScope = scope;
  }

  @Nullable
  public String getFilePath() {
    return myFilePath;
  }

  public void setFilePath(@Nullable String filePath) {
    myFilePath = filePath;
  }

  @Nullable
  public String getScenarioName() {
    return myScenarioName;
  }

  public void setScenarioName(@Nullable String scenarioName) {
    myScenarioName = scenarioName;
  }
}
