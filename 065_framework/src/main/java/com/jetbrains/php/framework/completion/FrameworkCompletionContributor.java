/*
 * Completes only in the console input field, which it recognizes by
 * FrameworkDocumentationProvider's marker key on the file. The text from the field's start to the
 * caret, without leading whitespace, is the prefix, and each command text of each configured tool
 * is a candidate for that matcher to filter. EDITOR_TEXT_FIELD_KEY maps an editor's document back
 * to its EditorTextField.
 */
package com.jetbrains.php.framework.completion;

import com.intellij.codeInsight.completion.CompletionContributor;
import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.codeInsight.completion.PlainPrefixMatcher;
import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.util.Key;
import com.intellij.psi.PsiFile;
import com.intellij.ui.EditorTextField;
import com.jetbrains.php.framework.FrameworkDocumentationProvider;
import com.jetbrains.php.framework.data.FrameworkCommand;
import com.jetbrains.php.framework.data.FrameworkDataService;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Completes the console's input with the commands of the tools ("alias name") that start with what is typed.
 */
public class FrameworkCompletionContributor extends CompletionContributor {
  public static final Key<EditorTextField> EDITOR_TEXT_FIELD_KEY = Key.create("FRAMEWORK_EDITOR_TEXT_FIELD_KEY");

  @Nullable
  public static EditorTextField getEditorTextField(@NotNull Editor editor) {
    return editor.getDocument().getUserData(EDITOR_TEXT_FIELD_KEY);
  }

  @Override
  public void fillCompletionVariants(CompletionParameters parameters, CompletionResultSet result) {
    PsiFile file = parameters.getOriginalFile();
    // Any file without the marker gets no variants from here.
    if (file == null || file.getUserData(FrameworkDocumentationProvider.FRAMEWORKS_PSI_ELEMENT_KEY) == null) return;
    // With "  sf ca" before the caret, the prefix is "sf ca", which matches "sf cache:clear";
    // inner spaces are kept as typed.
    String typed = file.getText().substring(0, parameters.getOffset()).replaceAll("^\\s+", "");
    CompletionResultSet commands = result.withPrefixMatcher(new PlainPrefixMatcher(typed));
    for (FrameworkCommand command : FrameworkDataService.getAllCommands(file.getProject())) {
      commands.addElement(LookupElementBuilder.create(command.getCommandText()));
    }
  }
}
