/*
 * Popup group that rebuilds its choices each time it opens. The first choice is "None", then one
 * toggle for each active filter, taken in the manager's order. Ticking a toggle makes its filter
 * the active one through the settings manager.
 */
package com.intellij.javascript.trace.execution.actions;

import com.intellij.icons.AllIcons;
import com.intellij.javascript.trace.settings.TraceProjectSettings.EventFilterState;
import com.intellij.javascript.trace.settings.TraceSettingsManager;
import com.intellij.openapi.actionSystem.ActionGroup;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.ToggleAction;
import com.intellij.openapi.project.Project;

import java.util.ArrayList;
import java.util.List;

/**
 * Chooses the active event filter among the project's active filters (or none).
 */
public class SetEventFilterAction extends ActionGroup {
  private final TraceSettingsManager myTraceSettingsManager;

  public SetEventFilterAction(Project project, TraceSettingsManager traceSettingsManager) {
    // The true flag makes the group show as a popup.
    super("Event Filter", true);
    getTemplatePresentation().setIcon(AllIcons.General.Filter);
    myTraceSettingsManager = traceSettingsManager;
  }

  @Override
  public AnAction[] getChildren(AnActionEvent e) {
    List<AnAction> children = new ArrayList<>();
    // "None" is always listed first, with NULL_FILTER standing for no filter.
    children.add(new FilterAction(EventFilterState.NULL_FILTER, "None"));
    for (EventFilterState filter : myTraceSettingsManager.getFilters()) {
      // Inactive filters are left out of the menu.
      if (filter.isActive()) children.add(new FilterAction(filter, filter.getName()));
    }
    return children.toArray(new AnAction[0]);
  }

  private class FilterAction extends ToggleAction {
    private final EventFilterState myFilter;

    FilterAction(EventFilterState filter, String text) {
      super(text);
      myFilter = filter;
    }

    @Override
    public boolean isSelected(AnActionEvent e) {
      // Equality is checked on the manager's active filter, so it must not be null here.
      return myTraceSettingsManager.getActiveFilter().equals(myFilter);
    }

    @Override
    public void setSelected(AnActionEvent e, boolean state) {
      // Only ticking acts; unticking does nothing. NULL_FILTER is sent as a null name, so choosing
      // "None" clears the filter.
      if (state) myTraceSettingsManager.setAndApplyFilter(myFilter == EventFilterState.NULL_FILTER ? null : myFilter.getName());
    }
  }
}
