package com.intellij.codeInsight.generation;

import com.intellij.codeInsight.CodeInsightActionHandler;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.Messages;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.util.Function;

import java.util.List;

/**
 * Generates members of Java EE classes: the text of the members is inserted at the end of the body of the class
 * around the caret.
 */
public abstract class GenerateJavaeeMemberHandlerBase implements CodeInsightActionHandler {
  public void invoke(Project project, Editor editor, PsiFile file) {
    PsiClass aClass = OverrideImplementUtil.getContextClass(project, editor, file, true);
    PsiElement rBrace = aClass == null ? null : aClass.getRBrace();
    if (rBrace == null) return;
    String text = getMembersText(aClass);
    if (text == null) return;
    Document document = editor.getDocument();
    document.insertString(rBrace.getTextOffset(), text);
  }

  /** The members to add, each line indented and ending with a line break; null when nothing is to be added. */
  protected abstract String getMembersText(PsiClass aClass);

  /** The candidate chosen in the host's chooser, where each is offered by its name; null when there is none or the choice is cancelled. */
  protected static <T> T choose(String what, List<T> candidates, Function<T, String> name) {
    if (candidates.isEmpty()) return null;
    String[] names = new String[candidates.size()];
    for (int i = 0; i < names.length; i++) names[i] = name.fun(candidates.get(i));
    int index = Messages.showChooseDialog("Choose the " + what + ":", "Generate", names, null, null);
    return index < 0 ? null : candidates.get(index);
  }

  /** The name, else the name with the first number after it, that no field of the class or its supers has. */
  protected static String uniqueFieldName(PsiClass aClass, String name) {
    String result = name;
    for (int i = 1; aClass.findFieldByName(result, true) != null; i++) result = name + i;
    return result;
  }
}
