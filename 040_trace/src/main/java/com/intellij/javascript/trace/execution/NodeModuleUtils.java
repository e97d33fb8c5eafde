package com.intellij.javascript.trace.execution;

import com.intellij.javascript.trace.TraceBundle;
import com.intellij.javascript.trace.settings.TraceProjectSettings;
import com.intellij.javascript.trace.settings.TraceSettingsManager;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.containers.ContainerUtil;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Provides set of functions to work with trace filter settings
 * and detect "mute node modules" condition among all the filter options.
 *
 */
public class NodeModuleUtils {
  /**
   * File.separator with each backslash doubled, so "/" on Unix and two backslash characters on
   * Windows. The patterns below are built with it and compared verbatim.
   */
  private static final String SEPARATOR = StringUtil.escapeBackSlashes(File.separator);

  private static final String NODE_MODULES_PATTERN =
    "*" + SEPARATOR +
    "node_modules" + SEPARATOR +
    "*";

  // Searches for "*/node_modules/*" in passed trace filter
  public static boolean containsNodeModulesPattern(@NotNull TraceProjectSettings.EventFilterState activeFilter) {
    return contains(activeFilter, NODE_MODULES_PATTERN);
  }

  // Searches for "*/node_modules/${passed module here}/*" in passed trace filter
  public static boolean containsNodeModulePattern(@NotNull TraceProjectSettings.EventFilterState activeFilter, @NotNull String module) {
    return contains(activeFilter, getModulePattern(module));
  }

  /**
   * Exact string equality against each condition value. A module-specific pattern does not count
   * as the general one, and the general one does not count as any module-specific one.
   */
  private static boolean contains(TraceProjectSettings.EventFilterState activeFilter, @NotNull String conditionValue) {
  return ContainerUtil.exists(activeFilter.getEventFilterConditions(),
                                condition -> conditionValue.equals(condition.getValue()));
  }

  /**
   * Mutes all modules in node_modules folder.
   * If a filter contains muting such modules already, does nothing.
   * If a filter alreay exists, creates such condition and applies to the filter.
   * Otherwise creates a new filter with only this condition and applies as current filter.
   */
  public static void muteNodeModules(@NotNull TraceSettingsManager traceSettingsManager) {
    mute(traceSettingsManager, null);
  }

  /**
   * Mutes a module in node_modules folder.
   * If a filter contains muting such module already, does nothing.
   * If a filter alreay exists, creates such condition and applies to the filter.
   * Otherwise creates a new filter with only this condition and applies as current filter.
   */
  public static void muteNodeModule(@NotNull TraceSettingsManager traceSettingsManager,
                                    @NotNull String nodeModule) {
    mute(traceSettingsManager, nodeModule);
  }

  /**
   * Mutes a module in node_modules folder.
   * If nodeModule param is null, all node_modules directories will be muted (consider using muteNodeModules).
   * If a filter contains muting such module already, does nothing.
   * If a filter alreay exists, creates such condition and applies to the filter.
   * Otherwise creates a new filter with only this condition and applies as current filter.
   */
  private static void mute(@NotNull TraceSettingsManager traceSettingsManager, @Nullable String module) {
    boolean specificModule = !StringUtil.isEmpty(module);
    String conditionValue = !specificModule
                            ? NODE_MODULES_PATTERN
                            : getModulePattern(module);

    TraceProjectSettings.EventFilterState activeFilter = traceSettingsManager.getActiveFilter();

    // Returns early only when the general pattern is present, because it already covers any single
    // module.
    if (containsNodeModulesPattern(activeFilter)) {
      return;
    }

    // When this reports true, nothing else is added, so the same condition value is not stored
    // twice.
    if (traceSettingsManager.setAndApplyFilterByCondition(conditionValue)) {
      return;
    }

    TraceProjectSettings.EventFilterConditionState condition = new TraceProjectSettings.EventFilterConditionState();
    condition.setType("file");
    condition.setValue(conditionValue);

    // The module name goes in through String.format, so the message needs a %s specifier. Without
    // one, the name is silently dropped.
    traceSettingsManager.addToActiveOrCreateNewFilterAndApply(condition, specificModule
                                                                         ? String.format(TraceBundle.message("console.trace.toolbar.filterEvents.muteNodeModuleSuggestion"),
                                                                                         module)
                                                                         : TraceBundle.message(
                                                                           "console.trace.toolbar.filterEvents.muteNodeModulesSuggestion"));
  }

  private static String getModulePattern(String module) {
    return StringUtil.trimEnd(NODE_MODULES_PATTERN, "*") +
           module +
           SEPARATOR +
           "*";
  }
}
