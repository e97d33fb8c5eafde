// Stand-in for the JavaScript plug-in's index-walking symbol processor (resolve engine not rebuilt): plain.
package com.intellij.lang.javascript.psi.resolve;

import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSType;
import com.intellij.lang.javascript.psi.types.JSNamedType;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.ResolveResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a reference name, target file and context element, and getResults wraps each element
 * gathered in myResults as a resolve result, in list order. getTypeInfo gives null, and
 * getOriginalQualifier returns its argument unchanged. isRealFunctionSymbol counts the same item
 * types as isFunctionSymbol except ImplicitFunction.
 */
public abstract class BaseJSSymbolProcessor {
  public enum MatchMode {
    Strict, Partial
  }

  /** What a type evaluation is about: the file it runs in. */
  public static class EvaluateContext {
    public final PsiFile targetFile;

    public EvaluateContext(PsiFile targetFile) {
      this.targetFile = targetFile;
    }
  }

  /** Takes the types an evaluation finds. */
  public interface TypeProcessor {
    void process(JSType type, EvaluateContext evaluateContext, PsiElement source);

    default void setLimitedTo(PsiFile file, boolean limited) {
    }
  }

  /** The qualifier chain evaluated for a reference. */
  public static class TypeInfo {
    public static class ContextLevel {
      public final String[] myQualifiedName;
      public final int myRelativeLevel;
      public final JSNamedType.StaticOrInstance myStaticOrInstance;

      public ContextLevel(String[] qualifiedName, int relativeLevel, JSNamedType.StaticOrInstance staticOrInstance) {
        myQualifiedName = qualifiedName;
        myRelativeLevel = relativeLevel;
        myStaticOrInstance = staticOrInstance;
      }
    }

    public final List<ContextLevel> myContextLevels = new ArrayList<>();
  }

  public final PsiElement myContext;
  protected final String myReferenceName;
  protected final PsiFile myTargetFile;
  protected final List<PsiElement> myResults = new ArrayList<>();

  protected BaseJSSymbolProcessor(String referenceName, PsiFile targetFile, PsiElement context) {
    myReferenceName = referenceName;
    myTargetFile = targetFile;
    myContext = context;
  }

  public static JSExpression getOriginalQualifier(JSExpression qualifier) {
    return qualifier;
  }

  /** Adds the parts of a dotted name to the list. */
  public static void addIndexListFromQName(String qName, List<String> list) {
    for (String part : qName.split("\\.")) list.add(part);
  }

  public TypeInfo getTypeInfo() {
    return null;
  }

  public ResolveResult[] getResults() {
    ResolveResult[] results = new ResolveResult[myResults.size()];
    for (int i = 0; i < results.length; i++) results[i] = new JSResolveResult(myResults.get(i));
    return results;
  }
  public static boolean isFunctionSymbol(com.intellij.lang.javascript.index.JSNamedElementIndexItemBase.NamedItemType type) {
    return type == com.intellij.lang.javascript.index.JSNamedElementIndexItemBase.NamedItemType.Function ||
           type == com.intellij.lang.javascript.index.JSNamedElementIndexItemBase.NamedItemType.FunctionExpression ||
           type == com.intellij.lang.javascript.index.JSNamedElementIndexItemBase.NamedItemType.FunctionProperty ||
           type == com.intellij.lang.javascript.index.JSNamedElementIndexItemBase.NamedItemType.MemberFunction ||
           type == com.intellij.lang.javascript.index.JSNamedElementIndexItemBase.NamedItemType.ImplicitFunction;
  }

  public static boolean isRealFunctionSymbol(com.intellij.lang.javascript.index.JSNamedElementIndexItemBase.NamedItemType type) {
    return isFunctionSymbol(type) && type != com.intellij.lang.javascript.index.JSNamedElementIndexItemBase.NamedItemType.ImplicitFunction;
  }

}
