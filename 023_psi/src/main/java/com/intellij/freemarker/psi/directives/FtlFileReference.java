/*
 * A file path segment for FreeMarker string literals whose last segment matches the exact file
 * name and also localized files sharing its extension. resolveInContext resolves one segment
 * against a given directory and returns its first match, so calling code can walk a path one
 * segment at a time.
 */
package com.intellij.freemarker.psi.directives;

import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.io.FileUtilRt;
import com.intellij.psi.PsiElementResolveResult;
import com.intellij.psi.PsiFileSystemItem;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.impl.source.resolve.reference.impl.providers.FileReference;
import com.intellij.psi.impl.source.resolve.reference.impl.providers.FileReferenceSet;
import com.intellij.psi.search.PsiFileSystemItemProcessor;
import com.intellij.util.SmartList;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FtlFileReference extends FileReference {

  public FtlFileReference(final TextRange range, final int index, final String text, final FileReferenceSet fileReferenceSet) {
    super(fileReferenceSet, range, index, text);
  }

  @Nullable
  public PsiFileSystemItem resolveInContext(@NotNull PsiFileSystemItem element) {
    SmartList<ResolveResult> result = new SmartList<ResolveResult>();
    innerResolveInContext(getText(), element, result, false);
    // Only the first collected match is returned; later variants such as other locales are
    // dropped.
    return result.size() > 0 ? (PsiFileSystemItem)result.get(0).getElement() : null;
  }

  @Override
  public void innerResolveInContext(@NotNull String text, @NotNull PsiFileSystemItem context, Collection<ResolveResult> result, boolean caseSensitive) {
    if (isLast()) {
      // Requiring idx > 0 sends names with no dot, or a leading dot such as ".ftl", to the default
      // lookup.
      int idx = text.lastIndexOf('.');
      if (idx > 0) {
        // also accept localized variants such as "name_xx.ext" for "name.ext"
        final String name = text.substring(0, idx) + "_";
        // For "page.ftl" the prefix is "page_" and the extension "ftl", so "page.ftl" and
        // "page_de.ftl" match but "pager.ftl" does not.
        final String extension = text.substring(idx + 1);
        processVariants(context, new PsiFileSystemItemProcessor() {
          public boolean acceptItem(final String itemName, final boolean isDirectory) {
            if (isDirectory) {
              return false;
            }
            if (text.equals(itemName)) {
              return true;
            }
            return FileUtilRt.extensionEquals(itemName, extension) && itemName.startsWith(name);
          }
          @Override
          public boolean execute(@NotNull final PsiFileSystemItem element) {
            // Returning true keeps iterating, so every accepted file is added as its original
            // file.
            result.add(new PsiElementResolveResult(getOriginalFile(element)));
            return true;
          }
        });
        // Returning here skips the default lookup, so only the matches above are reported.
        return;
      }
    }
    super.innerResolveInContext(text, context, result, caseSensitive);
  }
}
