// Stand-in for the diagrams plug-in's action helpers: a command runs the task at once (the stand-in has no undo).
package com.intellij.diagram;

import com.intellij.psi.PsiElement;

import java.util.concurrent.Callable;

public class DiagramAction {
  public static Object performCommand(DiagramBuilder builder, Callable<?> task, String commandName, String groupId, PsiElement... affected) {
    try {
      return task.call();
    }
    catch (RuntimeException e) {
      throw e;
    }
    catch (Exception e) {
      throw new RuntimeException(e);
    }
  }
}
