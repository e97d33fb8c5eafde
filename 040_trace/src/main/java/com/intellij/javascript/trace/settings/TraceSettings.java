/*
 * Bundles the chosen event filter with three toggles into one object for a trace session to read.
 * All fields are final and set once by the constructor.
 */
package com.intellij.javascript.trace.settings;

/**
 * The settings a trace session hands to its server: the active event filter and the console's toggles.
 */
public class TraceSettings {
  /**
   * Refers to the filter object as passed, so later edits to that filter show through here.
   */
  private final TraceProjectSettings.EventFilterState myFilter;
  private final boolean myRealtimeEvaluationEnabled;
  private final boolean mySourceMapLookupEnabled;
  private final boolean mySourceMapGenerationEnabled;

  public TraceSettings(TraceProjectSettings.EventFilterState filter,
                       boolean realtimeEvaluationEnabled,
                       boolean sourceMapLookupEnabled,
                       boolean sourceMapGenerationEnabled) {
    myFilter = filter;
    myRealtimeEvaluationEnabled = realtimeEvaluationEnabled;
    mySourceMapLookupEnabled = sourceMapLookupEnabled;
    mySourceMapGenerationEnabled = sourceMapGenerationEnabled;
  }

  public TraceProjectSettings.EventFilterState getFilter() {
    return myFilter;
  }

  public boolean isRealtimeEvaluationEnabled() {
    return myRealtimeEvaluationEnabled;
  }

  public boolean isSourceMapLookupEnabled() {
    return mySourceMapLookupEnabled;
  }

  public boolean isSourceMapGenerationEnabled() {
    return mySourceMapGenerationEnabled;
  }
}
