// Stand-in for the host's completion run: in an editor of the file (its caret at the offset), the registered contributors of the file's language prepare, then fill the variants at the caret in a copy of the file with the dummy identifier put there; the variants are those the typed prefix matches.
package com.intellij.codeInsight.completion;

import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.lang.LanguageExtension;
import com.intellij.openapi.editor.CaretModel;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;

import java.util.List;

public class CodeCompletionHandlerBase {
  private static final LanguageExtension<CompletionContributor> CONTRIBUTORS = new LanguageExtension<>("com.intellij.completion.contributor");

  private final CompletionType myCompletionType;

  public CodeCompletionHandlerBase(CompletionType completionType) {
    myCompletionType = completionType;
  }

  /** The variants at the offset of the file, as the n-th invocation in a row finds them, in an editor of the file with its caret there. */
  public List<LookupElement> complete(PsiFile file, int offset, int invocationCount) {
    CaretModel caret = new CaretModel();
    caret.moveToOffset(offset);
    Editor editor = new Editor() {
      @Override
      public Project getProject() {
        return file.getProject();
      }

      @Override
      public CaretModel getCaretModel() {
        return caret;
      }
    };
    List<CompletionContributor> contributors = CONTRIBUTORS.allForLanguage(file.getLanguage());
    CompletionInitializationContext context = new CompletionInitializationContext(file, offset, myCompletionType);
    for (CompletionContributor contributor : contributors) contributor.beforeCompletion(context);
    String text = file.getText();
    String copyText = text.substring(0, offset) + context.getDummyIdentifier() + text.substring(offset);
    PsiFile copy = PsiFileFactory.getInstance(file.getProject()).createFileFromText(file.getLanguage(), copyText);
    PsiElement position = copy.findElementAt(offset < copyText.length() ? offset : Math.max(0, offset - 1));
    CompletionResultSet all = new CompletionResultSet();
    if (position == null) return all.getElements();
    // the prefix: the name characters typed before the caret in the position's token
    int start = offset;
    int tokenStart = position.getTextRange().getStartOffset();
    while (start > tokenStart && Character.isJavaIdentifierPart(copyText.charAt(start - 1))) start--;
    CompletionResultSet result = all.withPrefixMatcher(new PlainPrefixMatcher(copyText.substring(start, offset)));
    CompletionParameters parameters = new CompletionParameters(position, file, myCompletionType, offset, invocationCount, editor);
    for (CompletionContributor contributor : contributors) {
      if (result.isStopped()) break;
      contributor.fillCompletionVariants(parameters, result);
    }
    return all.getElements();
  }
}
