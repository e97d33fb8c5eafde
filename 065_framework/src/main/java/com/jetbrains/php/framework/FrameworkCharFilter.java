/*
 * Lets a typed space extend the completion prefix instead of ending the lookup, but only in
 * editors that FrameworkCompletionContributor maps to an EditorTextField.
 */
package com.jetbrains.php.framework;

import com.intellij.codeInsight.lookup.CharFilter;
import com.intellij.codeInsight.lookup.Lookup;
import com.intellij.openapi.editor.Editor;
import com.intellij.ui.EditorTextField;
import com.jetbrains.php.framework.completion.FrameworkCompletionContributor;

public class FrameworkCharFilter extends CharFilter {
  @Override
  public Result acceptChar(char c, int prefixLength, Lookup lookup) {
    if (c == ' ' && lookup.isCompletion()) {
      Editor editor = lookup.getEditor();
      if (editor == null) {
        return null;
      }
      EditorTextField editorTextField = FrameworkCompletionContributor.getEditorTextField(editor);
      if (editorTextField == null) {
        return null;
      }

      return Result.ADD_TO_PREFIX;
    }

    // Null gives no verdict, leaving the choice to other char filters.
    return null;
  }
}
