package com.intellij.lang.javascript.flow;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * The Flow settings of a project: whether the Flow server runs, the flow executable it runs, and
 * whether references are resolved through Flow. Made by a {@link Builder}; never changed.
 */
public final class FlowJSSettings {
  private final boolean myEnabled;
  @NotNull private final String myFlowExecutablePath;
  private final boolean myFlowResolveEnable;

  private FlowJSSettings(boolean enabled, @NotNull String flowExecutablePath, boolean flowResolveEnable) {
    myEnabled = enabled;
    myFlowExecutablePath = flowExecutablePath;
    myFlowResolveEnable = flowResolveEnable;
  }

  public boolean isEnabled() {
    return myEnabled;
  }

  @NotNull
  public String getFlowExecutablePath() {
    return myFlowExecutablePath;
  }

  public boolean getFlowResolveEnable() {
    return myFlowResolveEnable;
  }

  /** A builder that starts from these settings. */
  @NotNull
  public Builder createBuilder() {
    return new Builder().setEnabled(myEnabled).setFlowExecutablePath(myFlowExecutablePath).setFlowResolveEnable(myFlowResolveEnable);
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof FlowJSSettings)) return false;
    FlowJSSettings other = (FlowJSSettings)o;
    return myEnabled == other.myEnabled && myFlowResolveEnable == other.myFlowResolveEnable &&
           myFlowExecutablePath.equals(other.myFlowExecutablePath);
  }

  @Override
  public int hashCode() {
    return Objects.hash(myEnabled, myFlowExecutablePath, myFlowResolveEnable);
  }

  /** Starts disabled, with no executable and resolving off. */
  public static final class Builder {
    private boolean myEnabled;
    private String myFlowExecutablePath = "";
    private boolean myFlowResolveEnable;

    public Builder setEnabled(boolean enabled) {
      myEnabled = enabled;
      return this;
    }

    public Builder setFlowExecutablePath(String flowExecutablePath) {
      myFlowExecutablePath = flowExecutablePath == null ? "" : flowExecutablePath;
      return this;
    }

    public Builder setFlowResolveEnable(boolean flowResolveEnable) {
      myFlowResolveEnable = flowResolveEnable;
      return this;
    }

    @NotNull
    public FlowJSSettings build() {
      return new FlowJSSettings(myEnabled, myFlowExecutablePath, myFlowResolveEnable);
    }
  }
}
