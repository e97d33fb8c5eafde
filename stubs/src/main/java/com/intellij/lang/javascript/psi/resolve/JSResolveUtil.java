// Stand-in for the JavaScript plug-in's resolve utilities (resolve engine and symbol index not rebuilt): tree-local answers where they follow from the tree, else plain.
package com.intellij.lang.javascript.psi.resolve;

import com.intellij.lang.javascript.psi.JSArgumentList;
import com.intellij.lang.javascript.psi.JSElement;
import com.intellij.lang.javascript.psi.JSElementVisitor;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSFile;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSNamedElement;
import com.intellij.lang.javascript.psi.JSParameter;
import com.intellij.lang.javascript.psi.JSParameterList;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.JSType;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeList;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.ecmal4.JSQualifiedNamedElement;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.psi.search.GlobalSearchScope;

import java.util.Collection;
import java.util.Collections;

public class JSResolveUtil {
  /** Resolves one reference. */
  public interface Resolver<T> {
    ResolveResult[] doResolve();
  }

  /** "Vector.<int>": the generic type and its argument. */
  public static class GenericSignature {
    public final String elementType;
    public final String genericType;

    public GenericSignature(String elementType, String genericType) {
      this.elementType = elementType;
      this.genericType = genericType;
    }
  }

  /** Visits the parameters and variables of a destructuring pattern. */
  public static class DestructuringVisitor extends JSElementVisitor {
    @Override
    public void visitJSParameterList(JSParameterList node) {
      walk(node);
    }

    @Override
    public void visitElement(PsiElement element) {
      walk(element);
    }

    private void walk(PsiElement element) {
      for (PsiElement child = element.getFirstChild(); child != null; child = child.getNextSibling()) child.accept(this);
    }
  }

  public static GenericSignature extractGenericSignature(String typeText) {
    int start = typeText == null ? -1 : typeText.indexOf(".<");
    if (start < 0 || !typeText.endsWith(">")) return null;
    return new GenericSignature(typeText.substring(0, start), typeText.substring(start + 2, typeText.length() - 1));
  }

  /** The element's project, every file of it; the scope also names the element's file, which may be in memory only. */
  public static GlobalSearchScope getResolveScope(PsiElement element) {
    Project project = element == null ? null : element.getProject();
    return project == null ? null : new FileResolveScope(project, element.getContainingFile());
  }

  /** Every file of the project, with the file that the resolve started from. */
  public static class FileResolveScope extends GlobalSearchScope {
    public final PsiFile file;

    FileResolveScope(Project project, PsiFile file) {
      super(project);
      this.file = file;
    }

    @Override
    public boolean contains(com.intellij.openapi.vfs.VirtualFile virtualFile) {
      return true;
    }
  }

  public static GlobalSearchScope getJavaScriptSymbolsResolveScope(Project project) {
    return GlobalSearchScope.allScope(project);
  }

  /** The declaration's parent that holds it: the file, class or module; blocks are skipped. */
  public static PsiElement findParent(PsiElement element) {
    PsiElement parent = element.getParent();
    while (parent != null && !(parent instanceof JSFile) && !(parent instanceof JSClass) && !(parent instanceof JSFunction) &&
           !(parent instanceof JSQualifiedNamedElement)) {
      parent = parent.getParent();
    }
    return parent;
  }

  public static PsiElement unwrapProxy(PsiElement element) {
    return element;
  }

  public static boolean isObjectClass(JSClass clazz) {
    return clazz != null && "Object".equals(clazz.getQualifiedName());
  }

  public static boolean isConstructorName(String name) {
    return name != null && !name.isEmpty() && Character.isUpperCase(name.charAt(0));
  }

  public static PsiElement findType(String name, PsiElement context, boolean ecma) {
    return null;
  }

  public static boolean calculateStaticFromContext(PsiElement context) {
    return false;
  }

  /** The type's last dotted component ("a.b.C" gives "C"); "*" for none. */
  public static String getShortTypeName(String type, boolean fromEcmaScript4) {
    if (type == null || type.isEmpty()) return "*";
    int dot = type.lastIndexOf('.');
    return dot >= 0 ? type.substring(dot + 1) : type;
  }

  /** Whether the short name could mean another type at the place; imports are not resolved, so only when it drops a package. */
  public static boolean shortReferenceIsAmbiguousOrUnequal(String shortName, PsiElement place, String qualifiedName, boolean fromEcmaScript4) {
    return false;
  }

  public static String getShortenedType(String type, PsiElement context) {
    return type;
  }

  /** The type of a literal (number, string, boolean, null, regular expression) or of "undefined"; other expressions are not evaluated. */
  public static JSType getExpressionJSType(JSExpression expression) {
    com.intellij.lang.javascript.psi.types.JSTypeSource source = com.intellij.lang.javascript.psi.types.JSTypeSource.EMPTY;
    com.intellij.lang.javascript.psi.types.JSNamedType.StaticOrInstance instance = com.intellij.lang.javascript.psi.types.JSNamedType.StaticOrInstance.INSTANCE;
    if (expression instanceof com.intellij.lang.javascript.psi.JSReferenceExpression && "undefined".equals(expression.getText())) {
      return new com.intellij.lang.javascript.psi.types.primitives.JSUndefinedType(source);
    }
    if (!(expression instanceof com.intellij.lang.javascript.psi.JSLiteralExpression)) return null;
    com.intellij.lang.javascript.psi.JSLiteralExpression literal = (com.intellij.lang.javascript.psi.JSLiteralExpression)expression;
    String text = expression.getText();
    if (literal.isNumericLiteral()) return new com.intellij.lang.javascript.psi.types.primitives.JSNumberType(true, source, instance);
    if (literal.isQuotedLiteral()) return new com.intellij.lang.javascript.psi.types.primitives.JSStringType(true, source, instance);
    if ("true".equals(text) || "false".equals(text)) return new com.intellij.lang.javascript.psi.types.primitives.JSBooleanType(true, source, instance);
    if ("null".equals(text)) return new com.intellij.lang.javascript.psi.types.primitives.JSNullType(source);
    return null;
  }

  public static String getQualifiedExpressionType(JSExpression expression, PsiFile file) {
    return null;
  }

  public static String getExpressionType(JSExpression expression, PsiFile file) {
    return null;
  }

  public static String getQNameToStartHierarchySearch(JSNamedElement element) {
    return null;
  }

  public static String evalQualifiedName(JSQualifiedNamedElement element) {
    return element.getQualifiedName();
  }

  public static Collection<JSNamedElement> findElementsByQName(String qName, PsiFile file) {
    return Collections.emptyList();
  }

  /**
   * The declarations of the name that the scope holds itself (not through a function, class or module inside it); for a file
   * that holds none, those that the project's other script files hold.
   */
  public static Collection<JSElement> findNamedElementsInScope(String name, JSElement context) {
    Collection<JSElement> result = findNamedElementsDeclaredIn(name, context);
    if (!result.isEmpty() || !(context instanceof PsiFile)) return result;
    for (PsiFile file : com.intellij.lang.typescript.resolve.TypeScriptClassResolver.files(getResolveScope(context))) {
      result = findNamedElementsDeclaredIn(name, file);
      if (!result.isEmpty()) break;
    }
    return result;
  }

  private static Collection<JSElement> findNamedElementsDeclaredIn(String name, PsiElement scope) {
    java.util.List<JSElement> result = new java.util.ArrayList<>();
    for (JSNamedElement element : com.intellij.psi.util.PsiTreeUtil.findChildrenOfType(scope, JSNamedElement.class)) {
      if (name.equals(element.getName()) && com.intellij.psi.util.PsiTreeUtil.getParentOfType(
        element, JSFunction.class, JSClass.class, com.intellij.lang.javascript.psi.ecma6.TypeScriptModule.class, JSFile.class) == scope) {
        result.add(element);
      }
    }
    return result;
  }

  public static PsiElement getClassReferenceForXmlFromContext(PsiElement element) {
    return element;
  }

  public static PsiElement getTopReferenceParent(PsiElement parent) {
    return parent;
  }

  public static boolean isSelfReference(PsiElement parent) {
    return false;
  }

  /** Whether the reference is the name of the declaration it sits in (the name node of a named JavaScript element). */
  public static boolean isSelfReference(PsiElement parent, PsiElement reference) {
    com.intellij.lang.ASTNode name = parent instanceof com.intellij.lang.javascript.psi.JSNamedElement
                                     ? ((com.intellij.lang.javascript.psi.JSNamedElement)parent).findNameIdentifier() : null;
    return name != null && reference != null && name == reference.getNode();
  }

  public static boolean isEcmaScript5(PsiElement element) {
    return false;
  }

  public static JSParameter findParameterForUsedArgument(JSExpression argument, JSArgumentList argumentList) {
    return null;
  }

  public static PsiElement findNonMirrorParameterForUsedArgument(JSExpression argument, JSArgumentList argumentList) {
    return null;
  }

  public static boolean isSameReference(JSReferenceExpression reference, PsiElement element) {
    return false;
  }

  public static boolean processDeclarationsInScope(PsiElement element, PsiScopeProcessor processor, ResolveState state, PsiElement lastParent,
                                                   PsiElement place) {
    return true;
  }

  public static boolean treeWalkUp(PsiScopeProcessor processor, PsiElement element, PsiElement lastParent, PsiElement place) {
    return true;
  }

  /**
   * Offers the processor the declarations of the element and of each parent up to the scope (the
   * scope included), each told the child the walk came from; false when the processor stopped it.
   */
  public static boolean treeWalkUp(PsiScopeProcessor processor, PsiElement element, PsiElement lastParent, PsiElement place, PsiElement scope) {
    for (PsiElement e = element; e != null; lastParent = e, e = e == scope ? null : e.getParent()) {
      if (!e.processDeclarations(processor, com.intellij.psi.ResolveState.initial(), lastParent, place)) return false;
    }
    return true;
  }

  public static boolean isExprInStrictTypeContext(JSReferenceExpression expression) {
    return false;
  }

  public static boolean isExprInJSTypeContext(JSReferenceExpression expression) {
    return false;
  }

  public static JSClass getClassOfContext(PsiElement element) {
    return null;
  }

  public static String getPackageNameFromPlace(PsiElement place) {
    return "";
  }

  public static boolean hasExcludeClassMetadata(JSClass clazz) {
    return false;
  }

  public static boolean isAccessibleFromCurrentPackage(JSClass clazz, String packageName, PsiElement place) {
    return true;
  }

  public static String getNamespaceValue(JSAttributeList attributeList) {
    return null;
  }

  public static boolean isAssignableType(String expectedType, String type, PsiFile context) {
    return expectedType != null && expectedType.equals(type);
  }

  public static boolean isAssignableJSType(JSType expectedType, JSType type) {
    return expectedType != null && expectedType.isDirectlyAssignableType(type, null);
  }
  public static <T> ResolveResult[] resolve(PsiFile file, com.intellij.psi.PsiReference reference, Resolver<T> resolver) {
    return resolver.doResolve();
  }

}
