/*
 * Value object for what a gulp run configuration runs, made only through its Builder. The Builder
 * starts from defaults or from an existing settings object, and its setters chain. build captures
 * the Builder's current values, so setters called later do not affect settings already built. The
 * task list is the exception, since it is wrapped, not copied.
 */
package com.intellij.lang.javascript.buildTools.gulp.rc;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * What a gulp run configuration runs: the gulpfile, its tasks, node options and the environment. Built by its Builder,
 * unchangeable afterwards.
 */
public class GulpRunSettings {
  private final String myNodeOptions;
  private final String myGulpfilePath;
  private final List<String> myTasks;
  private final Map<String, String> myEnvVars;
  private final boolean myPassParentEnvVars;

  private GulpRunSettings(@NotNull Builder builder) {
    myNodeOptions = builder.myNodeOptions;
    myGulpfilePath = builder.myGulpfilePath;
    // A read-only view of the list given to the Builder, not a copy, so that list must not be
    // changed after build.
    myTasks = Collections.unmodifiableList(builder.myTasks);
    // Copied into a LinkedHashMap, which keeps the source map's iteration order, then wrapped, so
    // later changes to the given map do not show.
    myEnvVars = Collections.unmodifiableMap(new LinkedHashMap<String, String>(builder.myEnvVars));
    myPassParentEnvVars = builder.myPassParentEnvVars;
  }

  @NotNull
  public String getNodeOptions() {
    return myNodeOptions;
  }

  @NotNull
  public String getGulpfilePath() {
    return myGulpfilePath;
  }

  @NotNull
  public List<String> getTasks() {
    return myTasks;
  }

  @NotNull
  public Map<String, String> getEnvVars() {
    return myEnvVars;
  }

  public boolean isPassParentEnvVars() {
    return myPassParentEnvVars;
  }

  public boolean equalsInGulpfilePathAndTasks(@NotNull GulpRunSettings other) {
    // Node options and the environment are ignored; task order matters, so [build, test] and
    // [test, build] differ.
    return myGulpfilePath.equals(other.myGulpfilePath) && myTasks.equals(other.myTasks);
  }

  public static class Builder {
    private String myNodeOptions = "";
    private String myGulpfilePath = "";
    private List<String> myTasks = Collections.emptyList();
    private Map<String, String> myEnvVars = Collections.emptyMap();
    private boolean myPassParentEnvVars = true;

    public Builder() {
    }

    public Builder(@NotNull GulpRunSettings template) {
      myNodeOptions = template.myNodeOptions;
      myGulpfilePath = template.myGulpfilePath;
      // Sharing the template's read-only collections is enough because nothing can change them
      // through these references; build wraps or copies them again.
      myTasks = template.myTasks;
      myEnvVars = template.myEnvVars;
      myPassParentEnvVars = template.myPassParentEnvVars;
    }

    public Builder setNodeOptions(@NotNull String nodeOptions) {
      myNodeOptions = nodeOptions;
      return this;
    }

    public Builder setGulpfilePath(@NotNull String gulpfilePath) {
      myGulpfilePath = gulpfilePath;
      return this;
    }

    public Builder setTasks(@NotNull List<String> tasks) {
      myTasks = tasks;
      return this;
    }

    public Builder setEnvVars(@NotNull Map<String, String> envVars) {
      myEnvVars = envVars;
      return this;
    }

    public Builder setPassParentEnvVars(boolean passParentEnvVars) {
      myPassParentEnvVars = passParentEnvVars;
      return this;
    }

    @NotNull
    public GulpRunSettings build() {
      return new GulpRunSettings(this);
    }
  }
}
