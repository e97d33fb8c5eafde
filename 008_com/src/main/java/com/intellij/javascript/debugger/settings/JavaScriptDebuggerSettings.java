/*
 * Application service holding the value-view options and the stepping filters. The setters only
 * store a value; running JSDebugProcess instances learn of a change through onSettingsChanged,
 * which hideDomProperties calls itself after switching DOM properties off.
 */
package com.intellij.javascript.debugger.settings;

import com.intellij.javascript.debugger.impl.JSDebugProcess;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.ProjectManager;
import com.intellij.xdebugger.XDebuggerManager;

import java.util.ArrayList;
import java.util.List;

/**
 * What the debugger's value views show, and the URL patterns stepping skips; changes are pushed to the running processes.
 */
public class JavaScriptDebuggerSettings {
  /**
   * Defaults: functions and DOM properties are shown, and showing user-defined functions only is
   * off.
   */
  private boolean showFunctions = true;
  private boolean showDOMProperties = true;
  private boolean showUserDefinedFunctionsOnly;
  private CustomObjectPresentationState objectPresentation = new CustomObjectPresentationState();
  /**
   * Handed out as the live list by getEnabledSteppingFilters; edits made through it notify no
   * process by themselves.
   */
  private final List<String> steppingFilters = new ArrayList<String>();

  public static JavaScriptDebuggerSettings getInstance() {
    return ServiceManager.getService(JavaScriptDebuggerSettings.class);
  }

  public boolean isShowFunctions() {
    return showFunctions;
  }

  public void setShowFunctions(boolean showFunctions) {
    this.showFunctions = showFunctions;
  }

  public boolean isShowDOMProperties() {
    return showDOMProperties;
  }

  public void setShowDOMProperties(boolean showDOMProperties) {
    this.showDOMProperties = showDOMProperties;
  }

  public boolean isShowUserDefinedFunctionsOnly() {
    return showUserDefinedFunctionsOnly;
  }

  public void setShowUserDefinedFunctionsOnly(boolean showUserDefinedFunctionsOnly) {
    this.showUserDefinedFunctionsOnly = showUserDefinedFunctionsOnly;
  }

  public CustomObjectPresentationState getObjectPresentation() {
    return objectPresentation;
  }

  public List<String> getEnabledSteppingFilters() {
    return steppingFilters;
  }

  public void hideDomProperties() {
    setShowDOMProperties(false);
    // Flags view settings only, since the stepping filters are untouched.
    onSettingsChanged(true, false);
  }

  /** Tells every JavaScript debug process of the open projects which settings changed. */
  public static void onSettingsChanged(boolean viewSettingsChanged, boolean steppingFiltersChanged) {
    // Every open project's JavaScript debug processes get the callbacks whose flag is set; with
    // both flags false, nothing is called.
    for (Project project : ProjectManager.getInstance().getOpenProjects()) {
      for (JSDebugProcess<?> process : XDebuggerManager.getInstance(project).getDebugProcesses(JSDebugProcess.class)) {
        if (viewSettingsChanged) {
          process.onViewSettingsChanged();
        }
        if (steppingFiltersChanged) {
          process.onSteppingFiltersChanged();
        }
      }
    }
  }
}
