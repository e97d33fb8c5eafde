/*
 * Links one trace console's properties to the project-wide trace settings. The console properties
 * hold the active event filter's name and three flags (realtime evaluation, source map lookup,
 * source map generation), and the project settings hold the named filters themselves. Registered
 * consumers each receive a fresh TraceSettings snapshot whenever applySettings runs. That happens
 * after the active filter is switched or a condition is added to it.
 */
package com.intellij.javascript.trace.settings;

import com.intellij.javascript.trace.execution.TraceConsoleProperties;
import com.intellij.javascript.trace.settings.TraceProjectSettings.EventFilterConditionState;
import com.intellij.javascript.trace.settings.TraceProjectSettings.EventFilterState;
import com.intellij.javascript.trace.settings.TraceProjectSettings.TraceSettingsState;
import com.intellij.openapi.options.ShowSettingsUtil;
import com.intellij.openapi.project.Project;
import com.intellij.util.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class TraceSettingsManager {
  private Project myProject;
  private TraceConsoleProperties myProperties;
  /**
   * Consumers are called in the order they were added, and one added twice is called twice.
   */
  private List<Consumer<TraceSettings>> myApplySettingsConsumers = new ArrayList<>();
  private boolean isLoaded;

  public TraceSettingsManager(@NotNull Project project, @NotNull TraceConsoleProperties properties) {
    myProject = project;
    myProperties = properties;
  }

  public void applySettings() {
    // The filter is resolved once before the loop, so every consumer sees the same filter. If no
    // consumers are registered, nothing happens.
    EventFilterState filterState = getActiveFilter();
    for (Consumer<TraceSettings> settingsConsumer : myApplySettingsConsumers) {
      settingsConsumer.consume(new TraceSettings(filterState,
                                                 myProperties.isRealtimeEvaluationEnabled(),
                                                 myProperties.isSourceMapLookupEnabled(),
                                                 myProperties.isSourceMapGenerationEnabled()));
    }
  }

  public EventFilterState getActiveFilter() {
    String filterName = myProperties.getEventFilterName();
    EventFilterState activeFilter = TraceProjectSettings.getInstance(myProject).getState().findEventFilterByName(filterName);
    // When no stored filter has this name, a name equal to ALL_FILTER's name yields ALL_FILTER and
    // any other name yields NULL_FILTER, so this method never returns null.
    if (activeFilter == null) {
      if (EventFilterState.ALL_FILTER.getName().equals(filterName)) {
        activeFilter = EventFilterState.ALL_FILTER;
      }
      else {
        activeFilter = EventFilterState.NULL_FILTER;
      }
    }
    return activeFilter;
  }

  public void addSettingsConsumer(Consumer<TraceSettings> settingsListener) {
    myApplySettingsConsumers.add(settingsListener);
  }

  public EventFilterState[] getFilters() {
    TraceSettingsState settings = TraceProjectSettings.getInstance(myProject).getState();
    List<EventFilterState> eventFilters = settings.getEventFilters();
    // The result is a new array, so changing it leaves the stored filter list alone.
    return eventFilters.toArray(new EventFilterState[eventFilters.size()]);
  }

  public String getActiveFilterName() {
    return myProperties.getEventFilterName();
  }

  public void setAndApplyFilter(String filterName) {
    // The name is stored without checking that it exists, and an unknown name resolves to
    // NULL_FILTER.
    myProperties.setEventFilterName(filterName);
    applySettings();
  }

  public boolean setAndApplyFilterByCondition(String condition) {
    TraceSettingsState settings = TraceProjectSettings.getInstance(myProject).getState();
    EventFilterState filter = settings.findEventFilterByOnlyCondition(condition);
    if (filter != null) {
      setAndApplyFilter(filter.getName());
      return true;
    }
    // The active filter is left unchanged when no filter matches the condition.
    return false;
  }

  public void addToActiveOrCreateNewFilterAndApply(@NotNull EventFilterConditionState condition,
                                                   @NotNull String nameSuggestion) {
    EventFilterState activeFilter = getActiveFilter();
    // ALL and NULL filters are not edited in place; instead the settings dialog opens, and the
    // condition and suggested name reach the configurable through the callback passed to
    // editConfigurable.
    if (EventFilterState.isAllOrNothingFilter(activeFilter)) {
      ShowSettingsUtil settingsUtil = ShowSettingsUtil.getInstance();
      TraceConfigurable traceConfigurable = new TraceConfigurable(myProject, this);
      settingsUtil.editConfigurable(myProject, traceConfigurable, () -> {
        traceConfigurable.addActiveFilterWithCondition(condition, nameSuggestion);
      });
    }
    else {
      // This filter object comes from the project state, so the condition is added to the stored
      // settings before reapplying.
      activeFilter.addEventFilterCondition(condition);
      applySettings();
    }
  }

  public boolean isLoaded() {
    return isLoaded;
  }

  public void setLoaded(boolean loaded) {
    isLoaded = loaded;
  }

  public boolean isSourceMapSupportEnabled() {
    // Only the lookup flag is checked, not the generation flag.
    return myProperties.isSourceMapLookupEnabled();
  }
}
