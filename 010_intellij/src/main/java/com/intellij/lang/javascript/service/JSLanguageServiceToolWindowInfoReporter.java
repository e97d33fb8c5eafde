/*
 * Sends a service's messages to the log and to its tool window manager. reportError always logs
 * the message, prefixed with the service name. While the project is open, it also shows the
 * message as the only list entry and activates the window when the reporter was made with
 * setActive. logCurrentErrors replaces the list and never activates the window.
 */
package com.intellij.lang.javascript.service;

import com.intellij.lang.javascript.integration.JSAnnotationError;
import com.intellij.lang.javascript.service.ui.JSLanguageServiceToolWindowManager;
import com.intellij.openapi.project.Project;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Reports a service's failures and problems in its tool window; a failure shows the window when the
 * reporter was made to.
 */
public class JSLanguageServiceToolWindowInfoReporter implements JSLanguageServiceQueue.ServiceInfoReporter {
  @NotNull private final Project myProject;
  @NotNull private final String myServiceName;
  @NotNull private final JSLanguageServiceToolWindowManager myManager;
  private final boolean mySetActive;

  public JSLanguageServiceToolWindowInfoReporter(@NotNull Project project, @NotNull String serviceName,
                                                 @NotNull JSLanguageServiceToolWindowManager manager, boolean setActive) {
    myProject = project;
    myServiceName = serviceName;
    myManager = manager;
    mySetActive = setActive;
  }

  @Override
  public void reportError(@NotNull String message) {
    JSLanguageServiceQueue.LOGGER.warn(myServiceName + ": " + message);
    // buildError gives an error with no path, so the list shows the bare message with no position
    // prefix.
    if (!myProject.isDisposed()) myManager.logCurrentErrors(JSLanguageServiceAnnotationResult.buildError(message), mySetActive);
  }

  @Override
  public void logCurrentErrors(@NotNull List<JSAnnotationError> errors) {
    if (!myProject.isDisposed()) myManager.logCurrentErrors(errors, false);
  }
}
