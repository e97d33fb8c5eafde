// Stand-in for the host's chooser of an expression to refactor: no popup is shown, nothing is chosen.
package com.intellij.refactoring;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.util.Pass;
import com.intellij.psi.PsiElement;
import com.intellij.util.Function;

import java.util.List;

public class IntroduceTargetChooser {
  private IntroduceTargetChooser() {
  }

  public static <T extends PsiElement> void showChooser(Editor editor, List<T> expressions, Pass<T> callback, Function<T, String> renderer) {
  }
}
