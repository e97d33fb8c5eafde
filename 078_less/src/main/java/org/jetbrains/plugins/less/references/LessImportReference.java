/*
 * Implements one path segment of a LESS `@import` as a file reference that is more lenient than
 * the base file reference. The first segment also looks in the importing file's own directory. The
 * last segment also resolves with `.less` appended when the text has no `.less` or `.css`
 * extension and the import options name none. The same rule runs the other way for lookup text and
 * renames, which drop a `.less` suffix, and for file creation, which adds one.
 */
package org.jetbrains.plugins.less.references;

import com.google.common.collect.Sets;
import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileSystemItem;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.css.CssImport;
import com.intellij.psi.impl.source.resolve.reference.impl.providers.FileInfoManager;
import com.intellij.psi.impl.source.resolve.reference.impl.providers.FileReference;
import com.intellij.psi.impl.source.resolve.reference.impl.providers.FileReferenceSet;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.IncorrectOperationException;
import com.intellij.util.containers.ContainerUtil;

import gnu.trove.THashSet;

import java.util.Collection;
import java.util.Set;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.less.LESSBundle;
import org.jetbrains.plugins.less.psi.LESSFile;
import org.jetbrains.plugins.less.psi.impl.LessImportType;

public class LessImportReference extends FileReference {
  @NonNls
  private static final String LESS_EXT = ".less";
  @NonNls
  private static final String CSS_EXT = ".css";

  @NotNull
  @Override
  public String getUnresolvedMessagePattern() {
    return LESSBundle.message("inspections.unresolved.import");
  }

  public LessImportReference(@NotNull FileReferenceSet fileReferenceSet, TextRange range, int index, String text) {
    super(fileReferenceSet, range, index, text);
  }


  @Override
  @NotNull
  protected Collection<PsiFileSystemItem> getContexts() {
    // Only the first segment is relative to the importing file; later segments resolve against the
    // previous segment's targets.
    if (getIndex() == 0) {
      PsiFile file = getElement().getContainingFile();

      if (file != null) {
        PsiDirectory containingDirectory = file.getParent();
        if (containingDirectory != null) {
          // A set is used so the directory is not listed twice when the base contexts already
          // include it.
          final Collection<PsiFileSystemItem> result = ContainerUtil.newHashSet(super.getContexts());
          result.add(containingDirectory);

          return result;
        }
      }
    }

    return super.getContexts();
  }

  @Override
  @NotNull
  public String getFileNameToCreate() {
    final String result = super.getFileNameToCreate();

    if (!isLast()) {
      return result;
    }

    // For example, a missing last segment `mixins` gives `mixins.less`, while `base.css` or any
    // name under a `(less)`/`(css)` import is kept as is.
    return result.endsWith(LESS_EXT) || result.endsWith(CSS_EXT) || isImportTypeDefinesExtension() ? result : result + LESS_EXT;
  }

  @Override
  protected Object createLookupItem(PsiElement candidate) {
    if (candidate instanceof LESSFile) {
      final PsiFile psiFile = (PsiFile)candidate;
      // The inserted text drops `.less` (e.g. `vars.less` becomes `vars`), while the full file
      // name is shown as type text.
      final LookupElementBuilder builder =
        FileInfoManager.getFileLookupItem(psiFile, createImportTextForFileName(psiFile.getName()), psiFile.getIcon(0));

      return builder.withTypeText(psiFile.getName(), true);
    }
    return super.createLookupItem(candidate);
  }

  @Override
  public PsiElement handleElementRename(String newElementName) throws IncorrectOperationException {
    // Keeps an extensionless import extensionless after renaming the target, e.g. renaming to
    // `colors.less` writes `colors`.
    return super.handleElementRename(createImportTextForFileName(newElementName));
  }

  @Override
  protected PsiElement rename(String newName) throws IncorrectOperationException {
    return super.rename(createImportTextForFileName(newName));
  }

  @Override
  @NotNull
  protected ResolveResult[] innerResolve(boolean caseSensitive, @NotNull PsiFile containingFile) {
    final String referenceText = StringUtil.stripQuotesAroundValue(getText());

    // Base results and name-variant results are merged into one set, so a target found both ways
    // appears once.
    final Collection<ResolveResult> result = Sets.newHashSet(super.innerResolve(caseSensitive, containingFile));

    // Name variants are tried only for the final segment, and not for empty text after quotes are
    // stripped.
    if (isLast() && !referenceText.isEmpty()) {
      result.addAll(innerResolveWithNameVariants(caseSensitive, referenceText));
    }

    final int resultCount = result.size();
    return resultCount > 0 ? result.toArray(new ResolveResult[resultCount]) : ResolveResult.EMPTY_ARRAY;
  }

  private Collection<ResolveResult> innerResolveWithNameVariants(boolean caseSensitive, String referenceText) {
    Collection<ResolveResult> result = innerResolve(caseSensitive, referenceText);
    // For `theme`, both `theme` and `theme.less` are looked up in every context.
    if (!referenceText.endsWith(LESS_EXT) && !referenceText.endsWith(CSS_EXT) && !isImportTypeDefinesExtension()) {
      result.addAll(innerResolve(caseSensitive, referenceText + LESS_EXT));
    }

    return result;
  }

  private Collection<ResolveResult> innerResolve(boolean caseSensitive, String referenceText) {
    final Collection<PsiFileSystemItem> contexts = getContexts();

    Collection<ResolveResult> result = new THashSet<ResolveResult>();

    for (PsiFileSystemItem context : contexts) {
      if (context != null) {
        innerResolveInContext(referenceText, context, result, caseSensitive);
      }
    }
    return result;
  }

  /**
   * Strips `.less` only; `.css` names and names under an import type that sets the extension stay
   * unchanged.
   */
  private String createImportTextForFileName(String fileName) {
    return fileName.endsWith(LESS_EXT) && !isImportTypeDefinesExtension() ? withoutExtension(fileName) : fileName;
  }

  private static String withoutExtension(String fileName) {
    // Cuts at the last dot, so `a.b.less` becomes `a.b`; a name without a dot is returned
    // unchanged.
    int index = fileName.lastIndexOf('.');
    if (index < 0) {
      return fileName;
    }
    return fileName.substring(0, index);
  }

  private boolean isImportTypeDefinesExtension() {
    final CssImport importElement = PsiTreeUtil.getParentOfType(getElement(), CssImport.class);
    final LessImportType importType = PsiTreeUtil.getChildOfType(importElement, LessImportType.class);

    if (importType == null) {
      return false;
    }

    final Set<String> importTypes = importType.getImportTypes();
    // True for imports with options such as `(less)` or `(css)`, which fix how the file is treated
    // regardless of its name.
    return importTypes.contains("css") || importTypes.contains("less");
  }

}
