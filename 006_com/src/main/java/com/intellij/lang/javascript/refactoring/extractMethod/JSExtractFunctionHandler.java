package com.intellij.lang.javascript.refactoring.extractMethod;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.DialectDetector;
import com.intellij.lang.javascript.JSLanguageDialect;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.lang.javascript.JavaScriptSupportLoader;
import com.intellij.lang.javascript.psi.JSFile;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSObjectLiteralExpression;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.JSSourceElement;
import com.intellij.lang.javascript.psi.JSType;
import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.impl.JSChangeUtil;
import com.intellij.lang.javascript.psi.util.JSUtils;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiWhiteSpace;
import com.intellij.psi.impl.source.tree.PsiWhiteSpaceImpl;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.refactoring.RefactoringActionHandler;
import com.intellij.refactoring.util.CommonRefactoringUtil;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Extract Function for JavaScript: the whole statements selected in one block become a new function (a method when
 * they are in a class's method, else a function of the file after the statement holding them), taking as parameters
 * the local variables they use that are declared outside them, and are replaced by its call.
 */
public class JSExtractFunctionHandler implements RefactoringActionHandler {
  /** The selected statements and the variables they read from outside. */
  public static class ContextInfo {
    public final PsiElement[] elements;
    public final JSExtractFunctionSettings.ParametersInfo parametersInfo;

    public ContextInfo(PsiElement[] elements, JSExtractFunctionSettings.ParametersInfo parametersInfo) {
      this.elements = elements;
      this.parametersInfo = parametersInfo;
    }
  }

  /** The place the new function is introduced in, and the type the extracted code returns. */
  public static class IntroductionScope {
    public final PsiElement parent;
    public final String returnType;

    public IntroductionScope(PsiElement parent, String returnType) {
      this.parent = parent;
      this.returnType = returnType;
    }

    /** Whether the function becomes a member of a class. */
    public boolean isClassContext() {
      return parent instanceof JSClass;
    }

    public PsiElement getParent() {
      return parent;
    }
  }

  @Override
  public void invoke(@NotNull Project project, Editor editor, PsiFile file, DataContext dataContext) {
    ContextInfo contextInfo = findContextInfo(file, editor.getSelectionModel().getSelectionStart(), editor.getSelectionModel().getSelectionEnd());
    if (contextInfo == null) {
      CommonRefactoringUtil.showErrorHint(project, editor, "Select whole statements of one block to extract", "Extract Function", null);
      return;
    }
    JSVariable usedAfter = findVariableUsedAfter(contextInfo.elements);
    if (usedAfter != null) {
      CommonRefactoringUtil.showErrorHint(project, editor, "Variable " + usedAfter.getName() + " declared in the selection is used after it",
                                          "Extract Function", null);
      return;
    }
    PsiElement first = contextInfo.elements[0];
    JSFunction function = PsiTreeUtil.getParentOfType(first, JSFunction.class);
    // whole statements are extracted, so the function returns nothing
    IntroductionScope scope = new IntroductionScope(function != null && function.getParent() instanceof JSClass ? function.getParent() : file, "void");
    ExtractedFunctionSignatureGenerator signatureGenerator = getSignatureGenerator();
    JSExtractFunctionSettings settings = showDialog(file, contextInfo, signatureGenerator, scope);
    if (settings == null) return;

    PsiElement last = contextInfo.elements[contextInfo.elements.length - 1];
    String body = file.getText().substring(first.getTextRange().getStartOffset(), last.getTextRange().getEndOffset());
    boolean typed = file.getLanguage() == JavaScriptSupportLoader.ECMA_SCRIPT_L4 || DialectDetector.isTypeScript(file);
    String text = signatureGenerator.fun(settings, typed, first) + " {\n" + body + "\n}";
    ASTNode functionNode = createAstNodeForIntroducedFunctionText(project, scope, text);
    // the new function goes after the member or top-level statement that holds the selection
    PsiElement anchor = first;
    while (anchor.getParent() != scope.parent) anchor = anchor.getParent();
    ASTNode container = scope.parent.getNode();
    ASTNode next = anchor.getNode().getTreeNext();
    container.addChild(new PsiWhiteSpaceImpl(JSTokenTypes.WHITE_SPACE, "\n"), next);
    container.addChild(functionNode, next);

    StringBuilder arguments = new StringBuilder();
    JSExtractFunctionSettings.ParametersInfo parametersInfo = getNotNullParametersInfo(settings);
    for (JSVariable variable : getOrderedParameters(parametersInfo)) {
      JSExtractFunctionSettings.ParameterInfo info = parametersInfo.variableOptions.get(variable);
      if (info != null && !info.used) continue;
      if (arguments.length() > 0) arguments.append(", ");
      arguments.append(variable.getName());
    }
    String call = createMethodCallStringAfterExtractMethod(settings, contextInfo, arguments.toString(), "") + ";";
    ASTNode block = first.getParent().getNode();
    ASTNode callNode = JSChangeUtil.createStatementFromText(project, call, dialect(file));
    for (ASTNode node = first.getNode().getTreeNext(), end = last.getNode().getTreeNext(); node != null && node != end; ) {
      ASTNode following = node.getTreeNext();
      block.removeChild(node);
      node = following;
    }
    block.replaceChild(first.getNode(), callNode);
  }

  @Override
  public void invoke(@NotNull Project project, @NotNull PsiElement[] elements, DataContext dataContext) {
  }

  /**
   * The statements from the one at the start of the range to the one at its end, when both are children of the same
   * block; null otherwise. Their parameters are the variables they reference that are declared in a function around
   * them but outside them (each once, in order of use).
   */
  @Nullable
  protected ContextInfo findContextInfo(PsiFile file, int start, int end) {
    PsiElement first = statementAt(file, start, true);
    PsiElement last = statementAt(file, end - 1, false);
    if (first == null || last == null || first.getParent() != last.getParent() ||
        first.getTextRange().getStartOffset() > last.getTextRange().getStartOffset()) {
      return null;
    }
    List<PsiElement> elements = new ArrayList<PsiElement>();
    for (PsiElement e = first; e != last.getNextSibling(); e = e.getNextSibling()) {
      if (!(e instanceof PsiWhiteSpace) && !(e instanceof PsiComment)) elements.add(e);
    }
    TextRange selected = new TextRange(first.getTextRange().getStartOffset(), last.getTextRange().getEndOffset());
    JSExtractFunctionSettings.ParametersInfo parametersInfo = new JSExtractFunctionSettings.ParametersInfo();
    for (PsiElement element : elements) {
      for (JSReferenceExpression reference : PsiTreeUtil.findChildrenOfType(element, JSReferenceExpression.class)) {
        PsiElement resolved = reference.getQualifier() == null ? reference.resolve() : null;
        if (resolved instanceof JSVariable && !selected.contains(resolved.getTextRange()) &&
            PsiTreeUtil.getParentOfType(resolved, JSFunction.class) != null && !parametersInfo.variableOptions.containsKey(resolved)) {
          JSVariable variable = (JSVariable)resolved;
          JSType type = variable.getType();
          parametersInfo.variableOptions.put(variable, new JSExtractFunctionSettings.ParameterInfo(
            variable.getName(), type != null ? type.getTypeText(JSType.TypeTextFormat.CODE) : null, true));
        }
      }
    }
    return new ContextInfo(elements.toArray(PsiElement.EMPTY_ARRAY), parametersInfo);
  }

  /** A variable the statements declare that a later statement of their block reads; null if none. */
  @Nullable
  private static JSVariable findVariableUsedAfter(PsiElement[] elements) {
    PsiElement last = elements[elements.length - 1];
    for (PsiElement element : elements) {
      for (JSVariable variable : PsiTreeUtil.findChildrenOfType(element, JSVariable.class)) {
        for (PsiElement after = last.getNextSibling(); after != null; after = after.getNextSibling()) {
          for (JSReferenceExpression reference : PsiTreeUtil.findChildrenOfType(after, JSReferenceExpression.class)) {
            if (reference.getQualifier() == null && reference.resolve() == variable) return variable;
          }
        }
      }
    }
    return null;
  }

  /** The outermost source element that starts (or ends) at the offset inside a block or file. */
  @Nullable
  private static PsiElement statementAt(PsiFile file, int offset, boolean starting) {
    PsiElement element = file.findElementAt(offset);
    while (element instanceof PsiWhiteSpace) {
      element = starting ? element.getNextSibling() : element.getPrevSibling();
    }
    PsiElement statement = null;
    for (PsiElement e = element; e != null && !(e instanceof PsiFile); e = e.getParent()) {
      if (e instanceof JSSourceElement && (e.getParent() instanceof JSFile || e.getParent().getNode().findChildByType(JSTokenTypes.LBRACE) != null)) {
        statement = e;
        break;
      }
    }
    return statement;
  }

  /**
   * The new function's declaration made from its text, in the scope's dialect.
   */
  protected ASTNode createAstNodeForIntroducedFunctionText(Project project, IntroductionScope introductionScope, String introducedFunctionText) {
    return JSChangeUtil.createStatementFromText(project, introducedFunctionText, dialect(introductionScope.parent.getContainingFile()));
  }

  /**
   * The settings the user chose in the dialog, null when it was cancelled.
   */
  @Nullable
  protected JSExtractFunctionSettings showDialog(PsiFile file, ContextInfo ci, ExtractedFunctionSignatureGenerator signatureGenerator,
                                                 @NotNull IntroductionScope scope) {
    JSExtractFunctionDialog dialog = new JSExtractFunctionDialog(file, signatureGenerator, ci, scope);
    dialog.show();
    return dialog.getExitCode() == JSExtractFunctionDialog.OK_EXIT_CODE ? dialog : null;
  }

  /**
   * The text of the call that replaces the extracted statements.
   */
  protected String createMethodCallStringAfterExtractMethod(JSExtractFunctionSettings settings, ContextInfo contextInfo, String callArgs,
                                                            String callPrefix) {
    return callPrefix + settings.getMethodName() + "(" + callArgs + ")";
  }

  @NotNull
  protected ExtractedFunctionSignatureGenerator getSignatureGenerator() {
    return new ExtractedFunctionSignatureGenerator();
  }

  private static JSLanguageDialect dialect(PsiFile file) {
    JSLanguageDialect dialect = JSUtils.getDialect(file);
    return dialect != null ? dialect : JavaScriptSupportLoader.ECMA_SCRIPT_6;
  }

  /** Whether the function becomes a property of an object literal ("name: function"). */
  public static boolean isPropertyContext(PsiElement parent) {
    return parent instanceof JSObjectLiteralExpression;
  }

  public static JSExtractFunctionSettings.ParametersInfo getNotNullParametersInfo(JSExtractFunctionSettings settings) {
    JSExtractFunctionSettings.ParametersInfo info = settings.getParametersInfo();
    return info != null ? info : new JSExtractFunctionSettings.ParametersInfo();
  }

  /** The parameter variables in the order they are passed. */
  public static List<JSVariable> getOrderedParameters(JSExtractFunctionSettings.ParametersInfo parametersInfo) {
    return new ArrayList<>(parametersInfo.variableOptions.keySet());
  }

  /** The implicit "arguments" object of the enclosing function. */
  public static boolean isArgumentsReference(JSVariable variable) {
    return "arguments".equals(variable.getName());
  }
}
