/*
 * Flags return statements in constructor functions whose returned expression has a primitive, null
 * or undefined type. A function counts as a constructor if the resolver says so or its name
 * follows the constructor naming rule. Functions with an explicitly declared return type are
 * exempt. The offered quick fix writes a JSDoc @return tag with the returned type into the
 * function's doc comment.
 */
package com.intellij.lang.javascript.inspections;

import com.intellij.codeInsight.FileModificationService;
import com.intellij.codeInspection.LocalInspectionToolSession;
import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.lang.javascript.DialectDetector;
import com.intellij.lang.javascript.DialectOptionHolder;
import com.intellij.lang.javascript.JSBundle;
import com.intellij.lang.javascript.documentation.JSDocumentationUtils;
import com.intellij.lang.javascript.psi.JSElementVisitor;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSReturnStatement;
import com.intellij.lang.javascript.psi.JSType;
import com.intellij.lang.javascript.psi.JSTypeUtils;
import com.intellij.lang.javascript.psi.resolve.ContextResolver;
import com.intellij.lang.javascript.psi.resolve.JSResolveUtil;
import com.intellij.lang.javascript.psi.types.JSTypeSource;
import com.intellij.lang.javascript.psi.types.primitives.JSNullType;
import com.intellij.lang.javascript.psi.types.primitives.JSPrimitiveType;
import com.intellij.lang.javascript.psi.types.primitives.JSUndefinedType;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;

public class JSConstructorReturnsPrimitiveInspection extends JSInspection {
  @Nls
  @NotNull
  public String getDisplayName() {
    return JSBundle.message("js.constructor.returns.primitive.inspection.name");
  }

  @NotNull
  @Override
  protected PsiElementVisitor createVisitor(final ProblemsHolder holder, LocalInspectionToolSession session) {
    return new JSElementVisitor() {
      @Override
      public void visitJSReturnStatement(JSReturnStatement node) {
        final DialectOptionHolder dialect = DialectDetector.dialectOfFile(node.getContainingFile());

        // Only a known non-JavaScript dialect skips the check; a null dialect still proceeds.
        if (dialect != null && !dialect.isJavaScript()) return;

        super.visitJSReturnStatement(node);

        // The nearest enclosing function is the one this return statement exits.
        JSFunction function = PsiTreeUtil.getParentOfType(node, JSFunction.class);
        if (function == null) return;

        final String name = function.getName();

        // Either test is enough to treat the function as a constructor.
        if (!ContextResolver.isDefinitivelyConstructor(function) &&
            !JSResolveUtil.isConstructorName(name)) return;

        final JSType returnType = function.getReturnType();
        JSTypeSource source;

        // An explicitly declared return type suppresses the report, even when it is primitive.
        if (returnType != null && (source = returnType.getSource()) != null && source.isExplicitlyDeclared()) {
          return;
        }

        JSExpression expression = node.getExpression();
        final JSType type = JSResolveUtil.getExpressionJSType(expression);
        // A primitive type counts only when isPrimitive() is true; null and undefined types always
        // count.
        if ((type instanceof JSPrimitiveType && ((JSPrimitiveType)type).isPrimitive()) || type instanceof JSNullType ||
            type instanceof JSUndefinedType) {

          holder.registerProblem(node,
                                 JSBundle.message("js.constructor.returns.primitive.inspection.problem"),
                                 new SetJSDocReturnTypeFix(JSTypeUtils.getNonValueTypeText(type)));
        }
      }
    };
  }

  private static class SetJSDocReturnTypeFix implements LocalQuickFix {
    private final String myType;

    private SetJSDocReturnTypeFix(String type) {
      myType = type;
    }

    @NotNull
    public String getName() {
      return JSBundle.message("js.constructor.returns.primitive.inspection.quickfix", myType);
    }

    @NotNull
    public String getFamilyName() {
      // The family name equals the display name, so it includes the type text.
      return getName();
    }

    public void applyFix(@NotNull final Project project, @NotNull ProblemDescriptor descriptor) {
      final PsiElement element = descriptor.getPsiElement();
      final PsiFile file = element.getContainingFile();
      // Stops without editing if the file cannot be made writable.
      if (!FileModificationService.getInstance().prepareFileForWrite(file)) {
        return;
      }
      Document document = PsiDocumentManager.getInstance(project).getDocument(file);
      final JSFunction function = PsiTreeUtil.getParentOfType(element, JSFunction.class);

      if (document != null && function != null) {
        // For myType "number", the tag text becomes "return {number}".
        List<String> tagsToCreate = Collections.singletonList("return {" + myType + "}");
        JSDocumentationUtils.createOrUpdateTagsInDocComment(function, document, tagsToCreate, null, null);
        // Committing makes the PSI reflect the edited document text.
        PsiDocumentManager.getInstance(project).commitDocument(document);
      }
    }
  }
}
