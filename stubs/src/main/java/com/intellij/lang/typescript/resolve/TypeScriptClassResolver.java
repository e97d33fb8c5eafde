// Stand-in for the JavaScript plug-in's TypeScript class lookup (index not rebuilt): declarations of a qualified name in the file the scope was made for (JSResolveUtil.FileResolveScope) and in the script files under the project's base path.
package com.intellij.lang.typescript.resolve;

import com.intellij.lang.javascript.JavascriptLanguage;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.ecmal4.JSQualifiedNamedElement;
import com.intellij.lang.javascript.psi.resolve.JSClassResolver;
import com.intellij.lang.javascript.psi.resolve.JSResolveUtil;
import com.intellij.openapi.fileTypes.LanguageFileType;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileVisitor;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class TypeScriptClassResolver extends JSClassResolver {
  private static final TypeScriptClassResolver ourInstance = new TypeScriptClassResolver();

  public static TypeScriptClassResolver getInstance() {
    return ourInstance;
  }

  public static boolean isObjectInterface(JSClass clazz) {
    return clazz != null && "Object".equals(clazz.getName());
  }

  /** The declarations named so, those of the scope's own file first. */
  public List<JSQualifiedNamedElement> findElementsByQName(String qName, GlobalSearchScope scope) {
    List<JSQualifiedNamedElement> result = new ArrayList<>();
    for (PsiFile file : files(scope)) {
      for (JSQualifiedNamedElement element : PsiTreeUtil.findChildrenOfType(file, JSQualifiedNamedElement.class)) {
        if (qName.equals(element.getQualifiedName())) result.add(element);
      }
    }
    return result;
  }

  public JSClass findAnyClassByQName(String qName, GlobalSearchScope scope) {
    Collection<JSClass> classes = findClassesByQName(qName, scope);
    return classes.isEmpty() ? null : classes.iterator().next();
  }

  @Override
  public PsiElement findClassByQName(String qName, GlobalSearchScope scope) {
    return findAnyClassByQName(qName, scope);
  }

  @Override
  public Collection<JSClass> findClassesByQName(String qName, GlobalSearchScope scope) {
    List<JSClass> result = new ArrayList<>();
    for (JSQualifiedNamedElement element : findElementsByQName(qName, scope)) {
      if (element instanceof JSClass) result.add((JSClass)element);
    }
    return result;
  }

  public List<JSQualifiedNamedElement> findChildren(String parentNs, PsiFile file) {
    return Collections.emptyList();
  }

  /** The scope's own file, then the script files under the project's base path that the scope holds. */
  public static Set<PsiFile> files(GlobalSearchScope scope) {
    Set<PsiFile> files = new LinkedHashSet<>();
    if (scope == null) return files;
    if (scope instanceof JSResolveUtil.FileResolveScope && ((JSResolveUtil.FileResolveScope)scope).file != null) {
      files.add(((JSResolveUtil.FileResolveScope)scope).file);
    }
    String base = scope.getProject() == null ? null : scope.getProject().getBasePath();
    VirtualFile root = base == null ? null : LocalFileSystem.getInstance().findFileByPath(base);
    if (root == null) return files;
    PsiManager manager = PsiManager.getInstance(scope.getProject());
    // Walks the project directory on each call, so declarations from libraries outside the base
    // path are never found here, unlike the host's index-based lookup.
    VfsUtilCore.visitChildrenRecursively(root, new VirtualFileVisitor() {
      @Override
      public boolean visitFile(VirtualFile file) {
        if (!file.isDirectory() && scope.contains(file) && file.getFileType() instanceof LanguageFileType &&
            ((LanguageFileType)file.getFileType()).getLanguage().isKindOf(JavascriptLanguage.INSTANCE)) {
          files.add(manager.findFile(file));
        }
        return true;
      }
    });
    return files;
  }
}
