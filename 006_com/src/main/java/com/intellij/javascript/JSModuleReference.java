/*
 * Resolves JavaScript module specifiers whose last path segment may omit its extension: implicit
 * extensions are tried before the bare name, and the written form stays extensionless on rename
 * and file creation. Segments other than the last, as decided by isLast(), keep plain
 * FileReference behaviour. calcRoot is a separate helper that climbs to the folder holding
 * package.json.
 */
package com.intellij.javascript;

import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileSystemItem;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.impl.source.resolve.reference.impl.providers.FileReference;
import com.intellij.psi.impl.source.resolve.reference.impl.providers.FileReferenceSet;
import com.intellij.util.IncorrectOperationException;

import java.util.Collection;
import java.util.Iterator;

import org.jetbrains.annotations.NotNull;

public class JSModuleReference extends FileReference {
  private static final String[] IMPLICIT_EXTENSIONS = {".coffee", ".ts", ".d.ts", ".js"};
  public static final String PACKAGE_JSON = "package.json";
  private final String[] myImplicitExtensions;

  public JSModuleReference(String text, int index, TextRange range, FileReferenceSet fileReferenceSet) {
    this(text, index, range, fileReferenceSet, IMPLICIT_EXTENSIONS);
  }

  public JSModuleReference(String text, int index, TextRange range, FileReferenceSet fileReferenceSet, String[] implicitExtensions) {
    super(fileReferenceSet, range, index, text);
    myImplicitExtensions = implicitExtensions;
  }

  /**
   * Returns the parent of the nearest directory at or above curdir that contains package.json, so
   * /a/b/c with package.json in /a/b gives /a; null if curdir is null, none is found, or that
   * directory has no parent.
   */
  public static VirtualFile calcRoot(VirtualFile curdir) {
    while (curdir != null && curdir.findChild(PACKAGE_JSON) == null) {
      curdir = curdir.getParent();
    }

    if (curdir != null) {
      return curdir.getParent();
    }

    return null;
  }

  @Override
  protected void innerResolveInContext(@NotNull String text, @NotNull PsiFileSystemItem context, Collection<ResolveResult> result, boolean caseSensitive) {
    // Baseline size; the later checks compare with it to see whether this call has added anything.
    int oldLen = result.size();
    boolean lastRef = isLast();

    if (!lastRef) {
      super.innerResolveInContext(text, context, result, caseSensitive);
      return;
    }

    // An empty last segment, as after a trailing slash, resolves normally when the set allows an
    // ending slash.
    if (text.isEmpty() && !getFileReferenceSet().isEndingSlashNotAllowed()) {
      super.innerResolveInContext(text, context, result, caseSensitive);
      return;
    }

    String str = getText();
    // Extensions are tried in array order until one adds a result, so segment foo tries
    // foo.coffee, foo.ts, foo.d.ts, then foo.js; an extension the segment already ends with is
    // skipped.
    for (String ext : myImplicitExtensions) {
      if (oldLen == result.size() && text.endsWith(str) && !str.endsWith(ext)) {
        super.innerResolveInContext(str + ext, context, result, caseSensitive);
      }
    }

    // The bare name is tried only when no extension matched, and directories it yields are dropped
    // so a folder never stands in for a module.
    if (oldLen == result.size()) {
      super.innerResolveInContext(text, context, result, caseSensitive);

      // drop directories among the newly added results
      Iterator<ResolveResult> iter = result.iterator();
      // Skips the entries present before this call, which relies on the collection iterating in
      // insertion order.
      for (int i = 0; i < oldLen && iter.hasNext(); i++) {
        iter.next();
      }
      while (iter.hasNext()) {
        ResolveResult rr = iter.next();
        if (rr.getElement() instanceof PsiDirectory) {
          iter.remove();
        }
      }
    }
  }

  @Override
  @NotNull
  public String getFileNameToCreate() {
    final String text = getText();
    // An extensionless last segment takes the referring file's extension: util referenced from
    // main.ts creates util.ts.
    if (!StringUtil.containsChar(text, '.') && isLast()) {
      final PsiFile file = getElement().getContainingFile();
      if (file != null) {
        final VirtualFile vFile = file.getVirtualFile();
        if (vFile != null) {
          return text + "." + vFile.getExtension();
        }
      }
    }
    return super.getFileNameToCreate();
  }

  @Override
  protected PsiElement rename(String newElementName) throws IncorrectOperationException
  {
    if (!isLast()) return super.rename(newElementName);

    newElementName = fixExtension(newElementName);

    if (!getFileReferenceSet().isAbsolutePathReference()) {
      FileReference sibling = getFileReferenceSet().getReference(0);

      // A relative path whose first segment is . gets ./ put back in front of the new name.
      if (".".equals(sibling.getText())) newElementName = "./" + newElementName;
    }
    return super.rename(newElementName);
  }

  /**
   * Strips the new name's last extension only when the current text has no dot, so bar.min.js
   * becomes bar.min; otherwise the name is kept whole.
   */
  private String fixExtension(String newElementName) {
    String text = getText();

    if (text.indexOf('.') == -1) {
      int i = newElementName.lastIndexOf('.');
      if (i != -1) newElementName = newElementName.substring(0, i);
    }
    return newElementName;
  }

  @Override
  protected PsiElement fixRefText(String text) {
    return super.fixRefText(fixExtension(text));
  }
}
