/*
 * Quick fix that adds an unresolved name as a parameter of the function that contains it. When
 * every reference to that function is a self reference, it edits the parameter list directly
 * inside its own write action. Otherwise it selects the reference in the editor and hands it to
 * the introduce-parameter refactoring. A type is guessed only for the ECMAScript L4 dialect, and
 * both branches use it.
 */
package com.intellij.lang.javascript.validation.fixes;

import com.intellij.codeInsight.template.Template;
import com.intellij.ide.DataManager;
import com.intellij.lang.javascript.JSBundle;
import com.intellij.lang.javascript.JSLanguageDialect;
import com.intellij.lang.javascript.JavaScriptSupportLoader;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSParameterList;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.JSTypeUtils;
import com.intellij.lang.javascript.psi.resolve.JSResolveUtil;
import com.intellij.lang.javascript.psi.util.JSUtils;
import com.intellij.lang.javascript.refactoring.introduceParameter.JSIntroduceParameterHandler;
import com.intellij.openapi.application.AccessToken;
import com.intellij.openapi.application.WriteAction;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiReference;
import com.intellij.psi.codeStyle.CodeStyleManager;
import com.intellij.psi.search.searches.ReferencesSearch;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.Processor;

import org.jetbrains.annotations.NotNull;

public class CreateJSParameterIntentionAction extends BaseCreateJSVariableIntentionAction {
  public CreateJSParameterIntentionAction(String referencedName) {
    super(referencedName);
  }

  /**
   * Returns false so applyFix is not wrapped in a write action by the caller; the direct-insert
   * branch opens its own WriteAction, and the other branch invokes the refactoring handler from
   * here.
   */
  public boolean startInWriteAction() {
    return false;
  }

  @NotNull
  public String getName() {
    return JSBundle.message("javascript.fix.create.parameter");
  }

  protected void applyFix(final Project project, PsiElement element, final PsiFile file, final Editor editor) {
    final JSReferenceExpression referenceExpression = PsiTreeUtil.getParentOfType(element, JSReferenceExpression.class);
    if (referenceExpression == null) return;

    // build can return null, for example when no enclosing function can take a parameter, and then
    // the fix does nothing.
    final JSParameterInserter insertProvider = JSParameterInserter.build(referenceExpression);
    if (insertProvider == null) return;

    // true when every reference to the function is a self reference
    final boolean hasReferences = ReferencesSearch.search(insertProvider.getFunction()).forEach(new Processor<PsiReference>() {
      public boolean process(PsiReference jsReference) {
        return JSResolveUtil.isSelfReference(jsReference.getElement());
      }
    });
    JSLanguageDialect dialect = JSUtils.getDialect(file);
    final String type;

    // Only the L4 dialect gets a guessed type; in any other dialect type stays null, so there is
    // no type decoration and the refactoring is given a null expression type.
    if(dialect == JavaScriptSupportLoader.ECMA_SCRIPT_L4) {
      type = BaseCreateFix.guessTypeForExpression(referenceExpression, file, false);
    } else {
      type = null;
    }
    if (hasReferences) {
      String typeDecoration = "";

      if (dialect == JavaScriptSupportLoader.ECMA_SCRIPT_L4 && type != null) {
        typeDecoration += ":" + type;
      }
      // The text is name, then optional ":type", then "=" and the type's default value when the
      // parameter must be optional; for a reference named count with guessed type int that must be
      // optional, this gives count:int= followed by the default for int.
      boolean optional = insertProvider.mustBeOptional();
      String text = referenceExpression.getReferencedName() + typeDecoration;

      if (optional) {
        text += "=" + JSTypeUtils.defaultValueOfType(type);
      }
      final String finalText = text;
      // The token is released in finally so the write action ends even if the insertion or
      // reformat throws.
      final AccessToken accessToken = WriteAction.start();
      try {
        // doInsert returns the modified parameter list, and only that list is reformatted.
        JSParameterList list = insertProvider.doInsert(finalText, optional, "");
        CodeStyleManager.getInstance(project).reformat(list);
      }
      finally {
        accessToken.finish();
      }
    }
    else {
      // The handler is invoked on the editor, so the reference's range is selected first;
      // findIntroducedExpression is overridden to return the reference whatever offsets it is
      // given.
      TextRange referenceRange = referenceExpression.getTextRange();
      editor.getSelectionModel().setSelection(referenceRange.getStartOffset(), referenceRange.getEndOffset());

      // Other call sites exist: introduce the parameter through the refactoring on the selected reference
      new JSIntroduceParameterHandler() {
        protected JSExpression findIntroducedExpression(PsiFile psiFile, int start, int end, Editor editor) {
          return referenceExpression;
        }

        protected String getExpressionType(JSExpression expression) {
          return type;
        }
      }.invoke(project, editor, file, DataManager.getInstance().getDataContext());
    }
  }

  /**
   * Left empty because applyFix builds its text directly and never uses a template.
   */
  protected void buildTemplate(Template template, JSReferenceExpression referenceExpression, boolean ecma, boolean staticContext, PsiFile file, PsiElement anchorParent) {
  }
}
