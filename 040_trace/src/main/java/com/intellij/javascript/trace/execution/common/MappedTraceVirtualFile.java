/*
 * Maps runtime trace elements, whose positions come from source maps, onto text ranges in the PSI
 * of the editor's file, for a trace virtual file whose type and language are chosen from the URL's
 * extension. Each public range method hands findRange a locator; findRange turns the element's
 * mapped row and column into a document offset, takes the PSI element there, and returns the text
 * range of whatever the locator picks. Most locators walk upward through getFirstParent with a
 * match test and a stop test, so the search stays inside the nearest block or function. The
 * CoffeeScript flag, fixed in the constructor, widens both the accepted candidates and the
 * stopping points.
 */
package com.intellij.javascript.trace.execution.common;

import com.intellij.internal.statistic.UsageTrigger;
import com.intellij.javascript.trace.TraceBundle;
import com.intellij.javascript.trace.execution.Utils;
import com.intellij.javascript.trace.execution.code.CodeElement;
import com.intellij.javascript.trace.execution.code.CodeRange;
import com.intellij.javascript.trace.execution.code.MappedCodePosition;
import com.intellij.javascript.trace.execution.code.StaticAnotherStatement;
import com.intellij.javascript.trace.execution.code.StaticCodeElement;
import com.intellij.javascript.trace.execution.code.StaticConditionalAlternate;
import com.intellij.javascript.trace.execution.code.StaticConditionalConsequent;
import com.intellij.javascript.trace.execution.code.StaticElementVisitor;
import com.intellij.javascript.trace.execution.code.StaticLogicalLeft;
import com.intellij.javascript.trace.execution.code.StaticLogicalRight;
import com.intellij.javascript.trace.execution.code.StaticReturn;
import com.intellij.javascript.trace.execution.code.StaticSwitch;
import com.intellij.javascript.trace.execution.code.StaticTest;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.lang.javascript.JavaScriptFileType;
import com.intellij.lang.javascript.JavaScriptSupportLoader;
import com.intellij.lang.javascript.psi.JSArgumentList;
import com.intellij.lang.javascript.psi.JSBinaryExpression;
import com.intellij.lang.javascript.psi.JSBlockStatement;
import com.intellij.lang.javascript.psi.JSCaseClause;
import com.intellij.lang.javascript.psi.JSCatchBlock;
import com.intellij.lang.javascript.psi.JSConditionalExpression;
import com.intellij.lang.javascript.psi.JSDoWhileStatement;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSExpressionStatement;
import com.intellij.lang.javascript.psi.JSForStatement;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSFunctionExpression;
import com.intellij.lang.javascript.psi.JSIfStatement;
import com.intellij.lang.javascript.psi.JSParameter;
import com.intellij.lang.javascript.psi.JSReturnStatement;
import com.intellij.lang.javascript.psi.JSStatement;
import com.intellij.lang.javascript.psi.JSSwitchStatement;
import com.intellij.lang.javascript.psi.JSWhileStatement;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.fileTypes.FileTypeRegistry;
import com.intellij.openapi.fileTypes.LanguageFileType;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.util.PsiUtilBase;
import com.intellij.psi.util.PsiUtilCore;
import com.intellij.util.Function;
import com.intellij.util.containers.ContainerUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MappedTraceVirtualFile extends TraceVirtualFile {
  private static final Logger LOG = Logger.getInstance(MappedTraceVirtualFile.class);
  /**
   * True only when the URL's extension is exactly "coffee"; the locator lambdas read it to accept
   * expression statements and to also stop at catch blocks and case clauses.
   */
  private final boolean myIsCoffeeScript;

  public MappedTraceVirtualFile(String url, String content, VirtualFile localFile, String streamId) {
    super(url, content, localFile, streamId);
    // Null when the URL's file name is empty or has no dot; the file type then falls back to
    // JavaScript below.
    String extension = getFileNameExtension(url);
    myIsCoffeeScript = "coffee".equals(extension);
    FileType fileType = extension != null ? FileTypeRegistry.getInstance().getFileTypeByExtension(extension) : JavaScriptFileType.INSTANCE;
    setFileType(fileType);
    // Plain JavaScript and any file type that carries no language both end up as ECMAScript 6, so
    // "app.js" gets ES6 parsing while "app.coffee" gets the language registered for that
    // extension.
    if (fileType instanceof LanguageFileType && !JavaScriptFileType.INSTANCE.equals(fileType)) {
      setLanguage(((LanguageFileType)fileType).getLanguage());
    }
    else {
      setLanguage(JavaScriptSupportLoader.ECMA_SCRIPT_6);
    }
    // A null extension is concatenated as the text "null".
    UsageTrigger.trigger(TraceBundle.message("usage.source.maps.use") + extension);
  }

  @Nullable
  private static String getFileNameExtension(String url) {
    String nameWithExtension = Utils.getFileNameWithExtension(url);
    if (StringUtil.isEmpty(nameWithExtension)) return null;
    // lastIndexOf takes only the final suffix, so "lib.min.js" yields "js".
    int i = nameWithExtension.lastIndexOf('.');
    if (i < 0) return null;
    return nameWithExtension.substring(i + 1);
  }

  @Override
  @NotNull
  public TextRange getFunctionRange(@NotNull Editor editor, @NotNull RuntimeFunctionScope functionScope) {
    // For the program scope the whole file is the range; otherwise the first function found among
    // the descendants of the hit element's parent wins, and only when there is none does the
    // nearest enclosing function serve.
    TextRange textRange = findRange(editor, functionScope, elementAtOffset -> {
      if (functionScope.isProgram()) {
        return elementAtOffset.getContainingFile();
      }
      PsiElement ret = PsiTreeUtil.findChildOfType(elementAtOffset.getParent(), JSFunction.class);
      return ret != null ? ret : PsiTreeUtil.findFirstParent(elementAtOffset, element -> element instanceof JSFunction);
    });

    return textRange;
  }

  @Override
  @NotNull
  public TextRange getStatementRange(@NotNull Editor editor,
                                     @NotNull RuntimeFunctionScope functionScope,
                                     @NotNull StaticCodeElement element) {
    // A CoffeeScript program with a single statement gets no statement range at all.
    if (myIsCoffeeScript && functionScope.getStatements().length == 1 && functionScope.isProgram()) return TextRange.EMPTY_RANGE;
    // One-element array so the anonymous visitor can write the result; it stays EMPTY_RANGE if no
    // visit method sets it.
    final TextRange[] ret = new TextRange[]{TextRange.EMPTY_RANGE};
    StaticElementVisitor statementVisitor = new StaticElementVisitor() {
      @Override
      public void visit(StaticConditionalAlternate element) {
        // Branch of a ternary or an if: the nearest expression whose direct parent is a
        // conditional expression or an if statement.
        ret[0] = findLastExpressionRangeWithinBlockBeforeParentOfType(editor, element, JSConditionalExpression.class,
                                                                      JSIfStatement.class);
      }

      @Override
      public void visit(StaticConditionalConsequent element) {
        ret[0] = findLastExpressionRangeWithinBlockBeforeParentOfType(editor, element, JSConditionalExpression.class,
                                                                      JSIfStatement.class);
      }

      @Override
      public void visit(StaticTest element) {
        // Loop or if condition: the expression sitting directly under an if, for, do-while or
        // while statement.
        ret[0] = findLastExpressionRangeWithinBlockBeforeParentOfType(editor, element, JSIfStatement.class,
                                                                      JSForStatement.class, JSDoWhileStatement.class, JSWhileStatement.class);
      }

      @Override
      public void visit(StaticSwitch element) {
        // Switch discriminant: the expression sitting directly under a switch statement.
        ret[0] = findLastExpressionRangeWithinBlockBeforeParentOfType(editor, element, JSSwitchStatement.class);
      }

      @Override
      public void visit(StaticLogicalLeft element) {
        setLogicalExpressionPartRange();
      }

      @Override
      public void visit(StaticLogicalRight element) {
        setLogicalExpressionPartRange();
      }

      @Override
      public void visit(StaticReturn element) {
        setStandardStatementRange();
      }

      @Override
      public void visit(StaticAnotherStatement element) {
        setStandardStatementRange();

      }

      private void setStandardStatementRange() {
        // Uses the outer method's element, which is the same object being visited, and picks the
        // nearest enclosing JS statement inside the current block or function.
        ret[0] = findParentWithinBlock(editor, element, candidate -> candidate instanceof JSStatement);
      }

      private void setLogicalExpressionPartRange() {
        // Accepts only an expression that is a direct operand of a || or && binary expression, so
        // for a || b a hit on b yields the range of b rather than of the whole condition.
        ret[0] = findParentWithinBlock(editor, element, candidate -> {
          PsiElement parent = candidate.getParent();
          if (parent == null) return false;
          if (!(candidate instanceof JSExpression)) return false;
          if (!(parent instanceof JSBinaryExpression)) return false;
          JSBinaryExpression binaryExpression = (JSBinaryExpression)parent;
          IElementType opType = binaryExpression.getOperationSign();
          return JSTokenTypes.OROR == opType || JSTokenTypes.ANDAND == opType;
        });
      }
    };
    // Dispatch picks one visit method by the element's runtime kind.
    element.accept(statementVisitor);
    return ret[0];
  }

  @Override
  @NotNull
  public TextRange getReturnStatementRange(@NotNull Editor editor, @NotNull RuntimeReturnStatement returnStatement) {
    // Three attempts in order: the statement's own position as a return statement, then the
    // enclosing return position as an expression directly inside a function expression, then the
    // enclosing return position as a return statement. Only the EMPTY_RANGE constant itself counts
    // as a miss, since the check compares by identity.
    TextRange range = getReturnRange(editor, returnStatement, false);
    if (range != TextRange.EMPTY_RANGE) return range;
    range = getReturnRange(editor, returnStatement.getInReturnStatement(), true);
    if (range != TextRange.EMPTY_RANGE) return range;
    range = getReturnRange(editor, returnStatement.getInReturnStatement(), false);
    return range;
  }

  private TextRange findParentWithinBlock(Editor editor, CodeElement codeElement, Condition<PsiElement> elementFinder) {
    // The stop test halts the walk at the first block or function, and for CoffeeScript also at a
    // catch block or case clause, so a match lying outside that scope gives EMPTY_RANGE because
    // getFirstParent returns null.
    return findRange(editor, codeElement, elementAtOffset -> getFirstParent(elementAtOffset, elementFinder,
                                                                            candidate -> (candidate instanceof JSBlockStatement) ||
                                                                                         (candidate instanceof JSFunction) ||
                                                                                         myIsCoffeeScript &&
                                                                                         ((candidate instanceof JSCatchBlock) || (candidate instanceof JSCaseClause))));
  }

  private TextRange findLastExpressionRangeWithinBlockBeforeParentOfType(Editor editor, CodeElement codeElement, final Class... classes) {
    // A candidate matches when it is an expression, or for CoffeeScript an expression statement,
    // whose immediate parent is an instance of one of the given classes; isAssignableFrom lets
    // subclasses of those PSI types count too.
    return findParentWithinBlock(editor, codeElement,
                                 element -> (element instanceof JSExpression ||
                                             myIsCoffeeScript && element instanceof JSExpressionStatement) &&
                                            element.getParent() != null &&
                                            ContainerUtil.find(classes, aClass -> aClass.isAssignableFrom(element.getParent().getClass())) != null);
  }

  private TextRange getReturnRange(Editor editor,
                                   RuntimeStatement returnStatement, final boolean arrowFunction) {
    // With arrowFunction set, the target is an expression sitting directly in a function
    // expression; otherwise it is a return statement, or in CoffeeScript any expression statement.
    return findParentWithinBlock(editor, returnStatement, element -> arrowFunction ? (element instanceof JSExpression ||
                                                                                      myIsCoffeeScript && element instanceof JSExpressionStatement) &&
                                                                                     element.getParent() != null &&
                                                                                     element.getParent() instanceof JSFunctionExpression
                                                                                   : element instanceof JSReturnStatement ||
                                                                                     myIsCoffeeScript && element instanceof JSExpressionStatement);
  }

  @Override
  @NotNull
  public TextRange getParamRange(@NotNull Editor editor, @NotNull RuntimeFunctionArgument argument) {
    // Walks up to the nearest parameter declaration but gives up at an argument list, so a
    // position that lands in call arguments yields EMPTY_RANGE.
    return findRange(editor, argument, elementAtOffset -> getFirstParent(elementAtOffset, element -> element instanceof JSParameter, element -> element instanceof JSArgumentList));
  }

  // Walks up from start; returns null when the limit is reached before a matching element.
  @Nullable
  private static PsiElement getFirstParent(@NotNull PsiElement start, @NotNull Condition<PsiElement> elementFinder, @NotNull Condition<PsiElement> limitChecker) {
    // The flag tells apart the two reasons findFirstParent can stop: a match sets it, while
    // reaching the limit leaves it false. An element that meets both tests counts as a match,
    // because the finder is checked first.
    boolean[] find = new boolean[]{false};
    PsiElement mayBeElement = PsiTreeUtil.findFirstParent(start, element -> {
      boolean found = elementFinder.value(element);
      if (!found) return limitChecker.value(element);
      find[0] = true;
      return true;
    });
    return find[0] ? mayBeElement : null;
  }

  @NotNull
  private static TextRange findRange(@NotNull Editor editor, @NotNull CodeElement codeElement,
                                     @NotNull Function<PsiElement, PsiElement> psiElementLocator) {
    // No project, no PSI file for the editor, or no mapped start position all mean there is
    // nothing to locate, and each gives EMPTY_RANGE.
    Project project = editor.getProject();
    if (project == null) return TextRange.EMPTY_RANGE;
    PsiFile file = PsiUtilBase.getPsiFileInEditor(editor, project);
    if (file == null) return TextRange.EMPTY_RANGE;

    Document document = editor.getDocument();
    CodeRange functionRange = codeElement.getCodeRange();
    MappedCodePosition start = functionRange.getMappedCodePosition();
    if (start == null) return TextRange.EMPTY_RANGE;

    // The row is 1-based and the column is an offset from the line start: row 3, column 4 becomes
    // the start offset of document line index 2 plus 4.
    int row = start.getRow();
    int column = start.getColumn();

    TextRange textRange;
    try {
      // An out-of-range row makes getLineStartOffset throw, as can the locator; the catch logs it
      // and returns EMPTY_RANGE instead of propagating.
      PsiElement elementAtOffset = PsiUtilCore.getElementAtOffset(file, document.getLineStartOffset(row - 1) + column);
      PsiElement target = psiElementLocator.fun(elementAtOffset);
      // A locator returning null, as getFirstParent does when it reaches its limit, maps to
      // EMPTY_RANGE.
      textRange = target == null ? TextRange.EMPTY_RANGE : target.getTextRange();
    }
    catch (Exception ex) {
      LOG.warn(ex);
      return TextRange.EMPTY_RANGE;
    }
    return textRange;
  }
}
