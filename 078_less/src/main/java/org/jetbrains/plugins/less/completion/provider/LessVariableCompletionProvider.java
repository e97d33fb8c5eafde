/*
 * Completes Less variable names at the caret, and then the mixin arguments item. A declaration
 * from the project variable index is offered when LessLangUtil.isVisibleDeclaration accepts it for
 * the caret position, unless it is the declaration being edited. Each item is flagged by whether
 * its file is imported into the completed file, and addArgumentsVariableVariant runs last.
 */
package org.jetbrains.plugins.less.completion.provider;

import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionProvider;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.codeInsight.completion.CompletionUtil;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.css.impl.util.CssUtil;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.ProcessingContext;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.less.LESSUtil;
import org.jetbrains.plugins.less.LessLangUtil;
import org.jetbrains.plugins.less.psi.LESSMixin;
import org.jetbrains.plugins.less.psi.LESSVariableDeclaration;
import org.jetbrains.plugins.less.psi.LessArgument;
import org.jetbrains.plugins.less.psi.stubs.LessVariableIndex;

public class LessVariableCompletionProvider extends CompletionProvider<CompletionParameters> {
  @Override
  protected void addCompletions(@NotNull CompletionParameters parameters, ProcessingContext context, @NotNull CompletionResultSet result) {
    String prefix = result.getPrefixMatcher().getPrefix();
    // interpolated variable: match without the leading "@{"
    if (prefix.startsWith("@{")) {
      result = result.withPrefixMatcher(prefix.substring(2));
    }
    PsiElement position = parameters.getPosition();
    Project project = position.getProject();
    // Mapped back to the original file so that the identity check in the loop can compare it with
    // index results, which keeps a variable from being suggested inside its own declaration.
    LESSVariableDeclaration originalParentDeclaration = getParentVariableDeclaration(position);

    Collection<String> allNames = LessVariableIndex.findAllNames(project);
    Collection<VirtualFile> importedFiles = CssUtil.getImportedFiles(parameters.getOriginalFile(), position, false);
    for (String name : allNames) {
      Collection<LESSVariableDeclaration> declarations = LessVariableIndex.find(name, project, GlobalSearchScope.projectScope(project));
      for (LESSVariableDeclaration declaration : declarations) {
        if (originalParentDeclaration != declaration && position.getParent() != declaration && LessLangUtil.isVisibleDeclaration(declaration, position)) {
          boolean validResult = importedFiles.contains(declaration.getContainingFile().getVirtualFile());
          result.addElement(LESSUtil.createVariableLookupItem(declaration, validResult));
        }
      }
    }
    addArgumentsVariableVariant(result, position);
  }

  private static void addArgumentsVariableVariant(@NotNull CompletionResultSet result, @NotNull PsiElement position) {
    // Inside a LessArgument the search restarts from the nearest LESSMixin; since getParentOfType
    // is strict, the lookup below then finds the mixin enclosing that one.
    if (PsiTreeUtil.getParentOfType(position, LessArgument.class) != null) {
      LESSMixin closestMixin = PsiTreeUtil.getParentOfType(position, LESSMixin.class);
      if (closestMixin != null) position = closestMixin;
    }
    LESSMixin lessMixin = PsiTreeUtil.getParentOfType(position, LESSMixin.class);
    // The arguments item is added only for a mixin that declares arguments.
    if (lessMixin != null && lessMixin.hasArguments()) {
      result.addElement(LESSUtil.createArgumentsLookupItem(lessMixin));
    }
  }

  @Nullable
  private static LESSVariableDeclaration getParentVariableDeclaration(PsiElement variable) {
    // Returns null when the caret is not inside a variable declaration.
    LESSVariableDeclaration parentDeclaration = PsiTreeUtil.getParentOfType(variable, LESSVariableDeclaration.class);
    return parentDeclaration != null ? CompletionUtil.getOriginalElement(parentDeclaration) : null;
  }
}
