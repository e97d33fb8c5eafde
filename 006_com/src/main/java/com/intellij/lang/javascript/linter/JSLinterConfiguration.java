/*
 * Project-level persistent linter settings holding a state value whose enabled flag mirrors
 * whether the linter's inspection is turned on. getLinterState falls back lazily to the default
 * state and syncs the flag from the inspection, and setLinterState restarts code analysis when the
 * state actually changes. On save, getState writes a user-changed flag back to the inspection,
 * then serializes the state with the subclass's toXml, or returns null when it equals the default.
 * loadState parses with fromXml and replaces the enabled flag with the inspection's current
 * status.
 */
package com.intellij.lang.javascript.linter;

import com.intellij.codeInsight.daemon.DaemonCodeAnalyzer;
import com.intellij.openapi.components.PersistentStateComponent;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.project.Project;

import java.lang.reflect.Modifier;

import org.jdom.Element;
import org.jetbrains.annotations.NotNull;

public abstract class JSLinterConfiguration<T extends JSLinterState<T>> implements PersistentStateComponent<Element> {

  private final Project myProject;
  private volatile T myState;

  public JSLinterConfiguration(@NotNull Project project) {
    myProject = project;
  }

  public final void setLinterState(@NotNull T state) {
    final T previousState = getLinterState();
    // The comparison goes through getLinterState rather than myState, so the first call compares
    // against the default state synced with the inspection.
    if (!state.equals(previousState)) {
      DaemonCodeAnalyzer.getInstance(myProject).restart();
    }
    myState = state;
  }

  @NotNull
  public final T getLinterState() {
    return getLinterState(false);
  }
  
  /**
   * 
   * @param updateIsEnable parameter to be used locally only when we need to modify state adjusted for isEnabled, 
   *                       do not propagate this value outside.
   * 
   */
  @NotNull
  public final T getLinterState(boolean updateIsEnable) {
    T localState = myState;
    if (localState == null) {
      localState = getDefaultState();
      // With no stored state, the default is always synced with the inspection and stored, so
      // later calls reuse it.
      updateIsEnable = true;
    }

    if(updateIsEnable) {
      localState = localState.setEnabled(isInspectionEnabled());
      myState = localState;
    }

    return localState;
  }

  @Override
  public final Element getState() {
    final T localState = myState;
    if (localState == null) return null;
    // Only a state marked as changed by the user pushes its flag to the inspection. The stored
    // copy drops the mark so the next save does not push it again.
    if (localState.isEnabledChanged()) {
      setInspectionEnabled(localState.isEnabled());
      myState = localState.setEnabledChanged(false);
    }
    // A null result tells the platform that there is nothing to store for this component.
    return localState.equals(getDefaultState()) ? null : toXml(localState);
  }

  @Override
  public final void loadState(Element element) {
    if (element != null) {
      T localState = fromXml(element);
      myState = localState.setEnabled(isInspectionEnabled());
    }
  }

  protected final boolean isInspectionEnabled() {
    return JSLinterInspection.isToolEnabled(myProject, getInspectionClass());
  }

  protected final void setInspectionEnabled(boolean newState) {
    JSLinterInspection.setToolEnabled(myProject, getInspectionClass(), newState);
  }

  @NotNull
  protected abstract Class<? extends JSLinterInspection> getInspectionClass();

  @NotNull
  protected abstract Element toXml(@NotNull T extState);

  @NotNull
  protected abstract T fromXml(@NotNull Element xmlElement);

  @NotNull
  protected abstract T getDefaultState();

  @NotNull
  public static <T extends JSLinterConfiguration> T getInstance(@NotNull Project project,
                                                                @NotNull Class<T> configurationClass) {
    if (Modifier.isAbstract(configurationClass.getModifiers())) {
      throw new RuntimeException("Only non-abstract class instances are allowed, " + configurationClass + " class was required.");
    }
    // A null result means no service of this class is registered for the project. It is turned
    // into an exception, so callers never receive null.
    T instance = ServiceManager.getService(project, configurationClass);
    if (instance == null) {
      throw new RuntimeException(configurationClass + " is not found!");
    }
    return instance;
  }
}
