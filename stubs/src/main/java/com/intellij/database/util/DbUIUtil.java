// Stand-in for the database plug-in's UI helpers: runs the task through the application's invokeLater.
package com.intellij.database.util;

import com.intellij.openapi.application.ApplicationManager;

public class DbUIUtil {
  public static void invokeLater(Runnable runnable) {
    ApplicationManager.getApplication().invokeLater(runnable);
  }

  public static void invokeLaterIfNeeded(Runnable runnable) {
    if (ApplicationManager.getApplication().isDispatchThread()) runnable.run();
    else invokeLater(runnable);
  }
}
