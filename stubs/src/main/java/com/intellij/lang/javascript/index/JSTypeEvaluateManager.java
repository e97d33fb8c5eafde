// Stand-in for the JavaScript plug-in's typedef and hierarchy lookups over the symbol index (not rebuilt): names stay as written.
package com.intellij.lang.javascript.index;

import com.intellij.lang.javascript.psi.JSLiteralExpression;
import com.intellij.lang.javascript.psi.JSNamedElement;
import com.intellij.lang.javascript.psi.JSType;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.util.TreeItem;

import java.util.Collections;
import java.util.List;

public class JSTypeEvaluateManager {
  /** The name of instances of a type: the name itself. */
  public static String getInstanceNameByType(String type) {
    return type;
  }

  /** The type a typedef of the name stands for; none. */
  public static JSType expandTypedefs(PsiFile scope, String qName) {
    return null;
  }

  public static boolean isArrayType(String type) {
    return type != null && type.endsWith("[]");
  }

  public static String getComponentType(String type) {
    return isArrayType(type) ? type.substring(0, type.length() - 2) : type;
  }

  public static TreeItem<String> buildSuperClassesHierarchy(PsiElement scope, String qName) {
    return new TreeItem<>(qName);
  }

  public static TreeItem<String> findSuperClass(TreeItem<String> root, String name) {
    return null;
  }

  public static List<JSNamespace> findNsesByText(String qName, PsiFile file) {
    return Collections.emptyList();
  }

  public static List<JSNamedElement> findNearestExtendedJSTypes(JSNamedElement element, String name) {
    return Collections.emptyList();
  }

  /** Walks the types below the named one; none are known here. */
  public static boolean iterateSubclasses(PsiElement context, String qName, NamespaceProcessor processor) {
    return true;
  }

  public static JSNamespace findNs(JSIndexEntry entry, String qName) {
    return null;
  }

  public static JSType getTypedefValue(JSLiteralExpression expression, String name) {
    return null;
  }
  /** Walks the types above the named one; none are known here. */
  public static boolean iterateTypeHierarchy(PsiElement context, String qName, NamespaceProcessor processor) {
    return true;
  }

  /** Walks the types above the named ones (with the named ones themselves unless skipped); none are known here. */
  public static boolean iterateTypeHierarchy(PsiElement context, java.util.Collection<String> qNames, boolean skipSelf, NamespaceProcessor processor) {
    return true;
  }

  /** Takes the serialized types met in a hierarchy walk; false stops it. */
  public interface NamespaceProcessor {
    boolean process(String serializedType, com.intellij.openapi.vfs.VirtualFile file);
  }

}
