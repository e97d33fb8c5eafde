/*
 * Runs the TypeScript annotating visitor but sends its problems through a reporter that drops them
 * for files covered by a tsc watcher task. initTypeCheckers builds that reporter first, then
 * builds the type checker and the function signature checker on top of it. As a result, problems
 * from both checkers pass through the same filter. skipAnnotator returning false keeps the
 * annotator running.
 */
package com.intellij.lang.javascript.watcher;

import com.intellij.codeHighlighting.HighlightDisplayLevel;
import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemHighlightType;
import com.intellij.lang.annotation.Annotation;
import com.intellij.lang.javascript.ecmascript6.TypeScriptAnnotatingVisitor;
import com.intellij.lang.javascript.validation.JSAnnotatorProblemReporter;
import com.intellij.lang.typescript.validation.TypeScriptFunctionSignatureChecker;
import com.intellij.lang.typescript.validation.TypeScriptTypeChecker;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.plugins.watcher.model.ProjectTasksOptions;
import com.intellij.plugins.watcher.model.TaskOptions;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.tools.FilterInfo;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TypeScriptFileWatcherBasedAnnotator extends TypeScriptAnnotatingVisitor {

  @Override
  protected void initTypeCheckers() {
    myProblemReporter = new JSAnnotatorProblemReporter(myHolder) {
      @Nullable
      @Override
      public Annotation registerProblem(PsiElement psiElement,
                                        String message,
                                        @Nullable ProblemHighlightType highlightType,
                                        @Nullable HighlightDisplayLevel highlightDisplayLevel,
                                        @NotNull String inspectionShortName,
                                        LocalQuickFix... fixes) {
        // For each reported problem, the watcher tasks registered for the element's file are
        // looked up.
        final PsiFile containingFile = psiElement.getContainingFile();
        final VirtualFile virtualFile = containingFile.getVirtualFile();
        final List<TaskOptions> tasks = ProjectTasksOptions.getInstance(containingFile.getProject()).findTasksForFile(virtualFile);
        // problems are left to a tsc watcher task when one with the tsc filter covers this file
        for (TaskOptions task : tasks) {
          for (FilterInfo filterInfo : task.getOutputFilters()) {
            // A filter counts only if its name is tsc and its regular expression equals the
            // pattern TypeScriptTaskConsumer installs; a renamed or edited filter lets the problem
            // through. Returning null registers no annotation.
            if ("tsc".equals(filterInfo.getName()) && TypeScriptTaskConsumer.getPattern().equals(filterInfo.getRegExp())) {
              return null;
            }
          }
        }
        return super.registerProblem(psiElement, message, highlightType, highlightDisplayLevel, inspectionShortName, fixes);
      }
    };
    // Both checkers take the reporter when they are constructed, so they must be built after
    // myProblemReporter is set. Otherwise they would not use the filtering reporter.
    myTypeChecker = new TypeScriptTypeChecker(myProblemReporter);
    myFunctionSignatureChecker = new TypeScriptFunctionSignatureChecker(myTypeChecker, myProblemReporter);
  }

  @Override
  protected boolean skipAnnotator() {
    return false;
  }
}
