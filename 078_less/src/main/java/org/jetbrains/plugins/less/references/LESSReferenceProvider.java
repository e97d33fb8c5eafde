package org.jetbrains.plugins.less.references;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceProvider;
import com.intellij.psi.css.CssFunction;
import com.intellij.psi.css.CssImport;
import com.intellij.psi.css.CssString;
import com.intellij.psi.impl.source.resolve.reference.impl.providers.FileReference;
import com.intellij.psi.impl.source.resolve.reference.impl.providers.FileReferenceSet;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.ProcessingContext;
import org.jetbrains.plugins.less.psi.LESSMixinInvocation;
import org.jetbrains.plugins.less.psi.impl.LESSNamespace;
import org.jetbrains.plugins.less.psi.impl.LESSVariableImpl;

/**
 * The references of LESS elements: a namespace and a mixin invocation to their mixins, a variable to its declarations,
 * an import's path to its files (".less" may be left out) and a data-uri() argument to its file.
 */
public class LESSReferenceProvider extends PsiReferenceProvider {
  @Override
  public PsiReference[] getReferencesByElement(PsiElement element, ProcessingContext context) {
    if (element instanceof LESSNamespace) return new PsiReference[]{new LESSNamespaceReference((LESSNamespace)element)};
    if (element instanceof LESSMixinInvocation) return new PsiReference[]{new LESSMixinReference((LESSMixinInvocation)element)};
    if (element instanceof LESSVariableImpl) return new PsiReference[]{new LESSVariableReference((LESSVariableImpl)element)};
    if (element instanceof CssString && PsiTreeUtil.getParentOfType(element, CssImport.class) != null) {
      return pathReferences((CssString)element, true);
    }
    if (element instanceof CssString) return findReferencesForDataUriArgument((CssString)element);
    return PsiReference.EMPTY_ARRAY;
  }

  /** The file references of the string argument of data-uri(...); none for another string. */
  public static PsiReference[] findReferencesForDataUriArgument(CssString string) {
    CssFunction function = PsiTreeUtil.getParentOfType(string, CssFunction.class);
    if (function == null || !"data-uri".equalsIgnoreCase(function.getName())) return PsiReference.EMPTY_ARRAY;
    return pathReferences(string, false);
  }

  /** The path inside the quotes, one reference a part. */
  private static PsiReference[] pathReferences(CssString string, boolean lessImport) {
    String text = string.getText();
    int start = text.length() > 0 && (text.charAt(0) == '"' || text.charAt(0) == '\'') ? 1 : 0;
    int end = text.length() > start && text.charAt(text.length() - 1) == text.charAt(0) ? text.length() - 1 : text.length();
    FileReferenceSet set = new FileReferenceSet(text.substring(start, end), string, start, null, true) {
      @Override
      public FileReference createFileReference(TextRange range, int index, String text) {
        return lessImport ? new LessImportReference(this, range, index, text) : super.createFileReference(range, index, text);
      }
    };
    return set.getAllReferences();
  }
}
