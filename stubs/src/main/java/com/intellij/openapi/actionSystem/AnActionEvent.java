// Stand-in for the host's action event: a place, a presentation and a data context.
package com.intellij.openapi.actionSystem;

import com.intellij.openapi.project.Project;

public class AnActionEvent {
  private final String myPlace;
  private final Presentation myPresentation;
  private final DataContext myDataContext;

  public AnActionEvent(String place, Presentation presentation, DataContext dataContext) {
    myPlace = place;
    myPresentation = presentation;
    myDataContext = dataContext;
  }

  /**
   * The input event, action manager and modifiers are dropped.
   */
  public AnActionEvent(java.awt.event.InputEvent inputEvent, DataContext dataContext, String place, Presentation presentation,
                       ActionManager actionManager, int modifiers) {
    this(place, presentation, dataContext);
  }

  public static AnActionEvent createFromDataContext(String place, Presentation presentation, DataContext dataContext) {
    return new AnActionEvent(place, presentation == null ? new Presentation() : presentation, dataContext);
  }

  public String getPlace() {
    return myPlace;
  }

  public Presentation getPresentation() {
    return myPresentation;
  }

  public DataContext getDataContext() {
    return myDataContext;
  }

  public <T> T getData(DataKey<T> key) {
    return key.getData(myDataContext);
  }

  public Project getProject() {
    return getData(PlatformDataKeys.PROJECT);
  }

  /**
   * Always null here, even when the constructor got an input event; the platform returns it.
   */
  public java.awt.event.InputEvent getInputEvent() {
    return null;
  }

  /** The data of the key; the action is not meant to run without it. */
  public <T> T getRequiredData(DataKey<T> key) {
    T data = getData(key);
    if (data == null) throw new IllegalStateException("no " + key + " in the action's context");
    return data;
  }
}
