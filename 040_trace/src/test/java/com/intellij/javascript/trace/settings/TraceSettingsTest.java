/*
 * Drives the trace event-filter settings end to end against a default host project. Each test
 * stores filters in TraceProjectSettings and builds a TraceSettingsManager from the console
 * properties of a fresh node configuration. It then changes the filter through the manager,
 * NodeModuleUtils, the console's filter action or the TraceConfigurable page. Results are checked
 * on the stored state, on the manager's active filter, and on the TraceSettings the manager passes
 * to its consumers, including the JSON JsonSerialization makes of them.
 */
package com.intellij.javascript.trace.settings;

import com.intellij.idea.HostProject;
import com.intellij.javascript.trace.execution.NodeModuleUtils;
import com.intellij.javascript.trace.execution.TraceConsoleProperties;
import com.intellij.javascript.trace.execution.TraceNodeConfiguration;
import com.intellij.javascript.trace.execution.TraceNodeConfigurationType;
import com.intellij.javascript.trace.execution.actions.SetEventFilterAction;
import com.intellij.javascript.trace.execution.session.JsonSerialization;
import com.intellij.javascript.trace.settings.TraceProjectSettings.EventFilterConditionState;
import com.intellij.javascript.trace.settings.TraceProjectSettings.EventFilterState;
import com.intellij.openapi.actionSystem.ToggleAction;
import com.intellij.openapi.project.Project;
import com.intellij.ui.components.JBTextField;
import com.intellij.util.ui.UIUtil;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import static org.junit.jupiter.api.Assertions.*;

/** Event filters of the project, chosen in the console, muting node modules, and handed to the trace server. */
class TraceSettingsTest {
  /**
   * Builds one filter condition: in these tests the type is "event" (matched against event names)
   * or "file" (matched against file paths), and the value is a glob pattern.
   */
  private static EventFilterConditionState condition(String type, String value) {
    EventFilterConditionState condition = new EventFilterConditionState();
    condition.setType(type);
    condition.setValue(value);
    return condition;
  }

  @Test
  void activeFilterMutesEventsAndNodeModulesAndGoesToTheServer() {
    Project project = HostProject.getDefault();
    EventFilterState timers = new EventFilterState("timers", true);
    timers.addEventFilterCondition(condition("event", "set*"));
    TraceProjectSettings.getInstance(project).getState().setEventFilters(new ArrayList<>(List.of(timers)));
    TraceNodeConfiguration configuration = new TraceNodeConfiguration(project, new TraceNodeConfigurationType().getConfigurationFactories()[0], "n");
    TraceSettingsManager manager = new TraceSettingsManager(project, new TraceConsoleProperties(project, configuration));
    List<TraceSettings> applied = new ArrayList<>();
    // Each apply appends the settings it sent, so applied.size() counts the applies and the last
    // entry is the newest.
    manager.addSettingsConsumer(applied::add);

    // Selecting by name applies at once, and the applied filter is the stored state object itself;
    // "set*" matches event names by prefix, so setInterval passes and click does not.
    manager.setAndApplyFilter("timers");
    assertSame(timers, applied.get(0).getFilter());
    assertTrue(timers.matchesEventName("setInterval"));
    assertFalse(timers.matchesEventName("click"));

    // Muting a module adds a condition to the active filter and applies again, which gives the
    // second applied entry.
    NodeModuleUtils.muteNodeModule(manager, "lodash");
    assertEquals(2, timers.getEventFilterConditions().size());
    assertEquals(2, applied.size());
    // Of the filter's two conditions, only the muted module reaches the serialized files list, as
    // a regex that matches paths under node_modules/lodash but not other project files.
    JSONObject json = JsonSerialization.serializeConfig(applied.get(1));
    JSONArray files = json.getJSONObject("filter").getJSONArray("files");
    assertEquals(1, files.length());
    assertTrue(Pattern.matches(files.getString(0), "/p/node_modules/lodash/index.js"));
    assertFalse(Pattern.matches(files.getString(0), "/p/app.js"));
    assertTrue(timers.matchesFileName("/p/node_modules/lodash/index.js"));

    // once all node modules are muted, muting one of them adds nothing
    NodeModuleUtils.muteNodeModules(manager);
    NodeModuleUtils.muteNodeModule(manager, "express");
    assertEquals(3, timers.getEventFilterConditions().size());
    // The third condition is the one muteNodeModules added, and containsNodeModulesPattern finds
    // it on the active filter.
    assertTrue(NodeModuleUtils.containsNodeModulesPattern(manager.getActiveFilter()));

    // the console's chooser: "None" leaves no filter active
    ((ToggleAction)new SetEventFilterAction(project, manager).getChildren(null)[0]).setSelected(null, true);
    // Choosing None sets the NULL_FILTER constant rather than null, both as the active filter and
    // in the last settings applied.
    assertSame(EventFilterState.NULL_FILTER, manager.getActiveFilter());
    assertSame(EventFilterState.NULL_FILTER, applied.get(applied.size() - 1).getFilter());
  }

  @Test
  void settingsPageAddsAFilterAndMakesItActive() throws Exception {
    Project project = HostProject.getDefault();
    TraceProjectSettings.getInstance(project).getState().setEventFilters(new ArrayList<>());
    TraceNodeConfiguration configuration = new TraceNodeConfiguration(project, new TraceNodeConfigurationType().getConfigurationFactories()[0], "n");
    TraceSettingsManager manager = new TraceSettingsManager(project, new TraceConsoleProperties(project, configuration));
    TraceConfigurable configurable = new TraceConfigurable(project, manager);
    configurable.createComponent();
    configurable.reset();
    // Waiting for an empty task on the Swing event thread lets any event-thread work already
    // queued by createComponent and reset run before isModified is read.
    SwingUtilities.invokeAndWait(() -> {});
    assertFalse(configurable.isModified());
    configurable.addActiveFilterWithCondition(condition("file", "*/vendor/*"), "vendor");
    // A second filter with a name that is already taken is stored as "vendor (1)" and becomes
    // active in place of the first.
    configurable.addActiveFilterWithCondition(condition("file", "*/lib/*"), "vendor");
    assertTrue(configurable.isModified());
    configurable.apply();
    List<EventFilterState> stored = TraceProjectSettings.getInstance(project).getState().getEventFilters();
    assertEquals(List.of("vendor", "vendor (1)"), List.of(stored.get(0).getName(), stored.get(1).getName()));
    assertEquals("vendor (1)", manager.getActiveFilterName());
    assertTrue(manager.getActiveFilter().matchesFileName("/x/lib/a.js"));
    assertFalse(configurable.isModified());
  }

  @Test
  void activeFilterRenamedAfterAnApplyStaysActive() throws Exception {
    Project project = HostProject.getDefault();
    TraceProjectSettings.getInstance(project).getState().setEventFilters(new ArrayList<>());
    TraceNodeConfiguration configuration = new TraceNodeConfiguration(project, new TraceNodeConfigurationType().getConfigurationFactories()[0], "n");
    TraceSettingsManager manager = new TraceSettingsManager(project, new TraceConsoleProperties(project, configuration));
    TraceConfigurable configurable = new TraceConfigurable(project, manager);
    JComponent component = configurable.createComponent();
    configurable.reset();
    SwingUtilities.invokeAndWait(() -> {});
    configurable.addActiveFilterWithCondition(condition("file", "*/vendor/*"), "vendor");
    configurable.apply();
    // The page's first text field renames the filter just added; after the second apply, the
    // manager keeps that filter active under its new name.
    UIUtil.findComponentOfType(component, JBTextField.class).setText("libs");
    configurable.apply();
    assertEquals("libs", manager.getActiveFilterName());
  }
}
