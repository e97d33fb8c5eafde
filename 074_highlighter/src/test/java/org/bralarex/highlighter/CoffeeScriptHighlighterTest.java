/*
 * Tests the CoffeeScript highlighting parts that the plugin descriptor registers, by building
 * JavaScript or hand-made PSI and passing it to them. registered finds an extension instance by
 * its extension point name, and walk visits every element. retype swaps a child token for a leaf
 * of another type and text, so JavaScript PSI can carry CoffeeScript tokens such as a word
 * operator or a splat. The tests cover the annotator, the error filter for injected CSS, and the
 * intention and inspection filter.
 */
package org.bralarex.highlighter;

import com.intellij.idea.HostProject;
import com.intellij.idea.PluginDescriptors;
import com.intellij.idea.Registration;
import com.intellij.codeInsight.highlighting.HighlightErrorFilter;
import com.intellij.lang.ASTNode;
import com.intellij.lang.annotation.Annotation;
import com.intellij.lang.annotation.AnnotationHolder;
import com.intellij.lang.annotation.Annotator;
import com.intellij.lang.css.CSSLanguage;
import com.intellij.lang.injection.MultiHostRegistrar;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.lang.javascript.JavaScriptSupportLoader;
import com.intellij.lang.javascript.highlighting.IntentionAndInspectionFilter;
import com.intellij.lang.javascript.psi.JSArgumentList;
import com.intellij.lang.javascript.psi.JSBinaryExpression;
import com.intellij.lang.javascript.psi.JSParameter;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiErrorElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import com.intellij.psi.PsiLanguageInjectionHost;
import com.intellij.psi.PsiManager;
import com.intellij.psi.SingleRootFileViewProvider;
import com.intellij.psi.impl.source.PsiFileImpl;
import com.intellij.psi.impl.source.tree.CompositeElement;
import com.intellij.psi.impl.source.tree.FileElement;
import com.intellij.psi.impl.source.tree.LeafPsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.psi.util.PsiTreeUtil;
import org.bralarex.CoffeeScriptLanguage;
import org.bralarex.lang.lexer.CoffeeScriptTokenTypes;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import static org.junit.jupiter.api.Assertions.*;

/** The CoffeeScript highlighting tweaks as 074's descriptor registers them, on JavaScript PSI given CoffeeScript tokens. */
class CoffeeScriptHighlighterTest {
  /**
   * Returns the first registration of that kind, and fails the test with the kind as message when
   * none exists.
   */
  private static Object registered(String kind) {
    for (Registration r : PluginDescriptors.part("074_highlighter")) {
      if (r.kind.equals(kind)) return r.instance();
    }
    throw new AssertionError(kind);
  }

  /**
   * Pre-order: each element reaches the action before its children, and the children come in
   * source order.
   */
  private static void walk(PsiElement element, Consumer<PsiElement> action) {
    action.accept(element);
    for (PsiElement child = element.getFirstChild(); child != null; child = child.getNextSibling()) walk(child, action);
  }

  /**
   * findChildByType returns the first matching child, so only the first such token of the node is
   * replaced. Swapping one leaf for another leaves the rest of the tree as it was.
   */
  private static void retype(PsiElement parent, IElementType oldType, IElementType newType, String text) {
    ASTNode old = parent.getNode().findChildByType(oldType);
    ((CompositeElement)parent.getNode()).replaceChild(old, new LeafPsiElement(newType, text));
  }

  /** Word operators get keyword colour; arity of class constructors as a range; splats and variable calls unchecked; returns not validated. */
  @Test
  void annotatingVisitorColoursWordOperatorsAndChecksArity() {
    Annotator annotator = (Annotator)registered("com.intellij.annotator");
    PsiFile file = PsiFileFactory.getInstance(HostProject.getDefault()).createFileFromText(JavaScriptSupportLoader.ECMA_SCRIPT_6,
      "a && b; c || d;\n" +
      "class C { constructor(x, y = 1, z = 2) {} }\n" +
      "new C(); new C(1, 2);\n" +
      "function f(x) {}\n" +
      "f(1, 2); f(u, v);\n" +
      "var h = function(x) {}; h(1, 2, 3);\n");
    List<JSBinaryExpression> binaries = new ArrayList<>(PsiTreeUtil.findChildrenOfType(file, JSBinaryExpression.class));
    // Keeps the token type but changes its text to "and", so the first expression looks like a
    // CoffeeScript word operator. The || expression keeps its symbol and gets no annotation.
    retype(binaries.get(0), JSTokenTypes.ANDAND, JSTokenTypes.ANDAND, "and");
    List<JSArgumentList> arguments = new ArrayList<>(PsiTreeUtil.findChildrenOfType(file, JSArgumentList.class));
    // The argument lists in order are new C(), new C(1, 2), f(1, 2), f(u, v) and h(1, 2, 3). Index
    // 3 is f(u, v), whose comma becomes a splat.
    retype(arguments.get(3), JSTokenTypes.COMMA, CoffeeScriptTokenTypes.SPLAT, "...");
    AnnotationHolder holder = new AnnotationHolder();
    walk(file, e -> annotator.annotate(e, holder));
    List<String> found = new ArrayList<>();
    for (Annotation a : holder.getAnnotations()) {
      found.add(a.getElement().getText() + " | " + a.getMessage() + (a.getTextAttributes() == null ? "" : " | " + a.getTextAttributes()));
    }
    // The first entry is the word operator, coloured as a keyword with no message. Next, new C()
    // falls below 1..3, because x is required and y and z have defaults. Last, f(1, 2) exceeds the
    // single parameter of f. The splat call and h(1, 2, 3) get nothing.
    assertEquals(List.of("and | null | " + CoffeeScriptSyntaxHighlighter.KEYWORD,
                         "() | Invalid number of parameters: 1..3",
                         "(1, 2) | Invalid number of parameters: 1"), found);
  }

  /** CSS errors of a fragment injected into CoffeeScript code are hidden; elsewhere they show. */
  @Test
  void errorFilterHidesCssErrorsInjectedIntoCoffeeScript() {
    HighlightErrorFilter filter = (HighlightErrorFilter)registered("com.intellij.highlightErrorFilter");
    // Builds a minimal CoffeeScript file by hand: a file element whose only child is the string
    // host, inside a PSI file that returns that tree.
    IFileElementType type = new IFileElementType(CoffeeScriptLanguage.INSTANCE);
    FileElement tree = new FileElement(type);
    Host host = new Host(new IElementType("STRING", CoffeeScriptLanguage.INSTANCE), "'a {'");
    tree.rawAddChildren(host);
    PsiFileImpl coffee = new PsiFileImpl(type, type, new SingleRootFileViewProvider(PsiManager.getInstance(HostProject.getDefault()), null,
                                                                                     host.getText(), CoffeeScriptLanguage.INSTANCE)) {
      @Override
      public CompositeElement getTreeElement() {
        return tree;
      }
    };
    tree.setPsi(coffee);
    MultiHostRegistrar registrar = new MultiHostRegistrar();
    // The range 1 to length-1 drops the quotes: for "'a {'" of length 5 it is 1..4, giving "a {".
    // That fragment is incomplete CSS, so it yields an error element.
    registrar.startInjecting(CSSLanguage.INSTANCE).addPlace(null, null, host, new TextRange(1, host.getTextLength() - 1)).doneInjecting();
    PsiErrorElement injected = PsiTreeUtil.findChildOfType(registrar.getInjectedFiles().get(0), PsiErrorElement.class);
    assertFalse(filter.shouldHighlightErrorElement(injected));
    // The same text as a standalone CSS file must still show its error, so the filter goes by
    // where the error is injected, not by its language.
    PsiFile css = PsiFileFactory.getInstance(HostProject.getDefault()).createFileFromText(CSSLanguage.INSTANCE, "a {");
    assertTrue(filter.shouldHighlightErrorElement(PsiTreeUtil.findChildOfType(css, PsiErrorElement.class)));
  }

  private static class Host extends LeafPsiElement implements PsiLanguageInjectionHost {
    Host(IElementType type, CharSequence text) {
      super(type, text);
    }
  }

  /** No intentions and only four inspections on CoffeeScript, found through the registered filter of its language. */
  @Test
  void inspectionFilterKeepsFourInspections() {
    // Looks the filter up through the language extension rather than the registration list, which
    // also checks that it is bound to CoffeeScript.
    IntentionAndInspectionFilter filter = IntentionAndInspectionFilter.INSTANCE.forLanguage(CoffeeScriptLanguage.INSTANCE);
    assertFalse(filter.isSupportedIntention(Object.class));
    assertTrue(filter.isSupportedInspection("JSCheckFunctionSignatures"));
    assertTrue(filter.isSupportedInspection("PointlessArithmeticExpressionJS"));
    assertTrue(filter.isSupportedInspection("JSUnresolvedVariable"));
    assertTrue(filter.isSupportedInspection("SpellChecking"));
    assertFalse(filter.isSupportedInspection("JSValidateTypes"));
  }
}
