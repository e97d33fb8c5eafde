/*
 * Registers reference providers for LESS files on top of the CSS contributor. The XML hook is
 * overridden empty. The CSS hook registers the CSS provider only for tokens and strings that pass
 * a filter limited to LESS files. LESS namespaces, mixin invocations and variables, strings in
 * LESS files and filtered CSS tokens all get the LESS provider. Both nested filters reject any
 * element whose file type is not LESS. The only-LESS filter also accepts strings that carry
 * data-URI argument references.
 */
package org.jetbrains.plugins.less.references;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.patterns.PlatformPatterns;
import com.intellij.patterns.PsiElementPattern;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReferenceProvider;
import com.intellij.psi.PsiReferenceRegistrar;
import com.intellij.psi.css.CssAttributeRSide;
import com.intellij.psi.css.CssClass;
import com.intellij.psi.css.CssDeclaration;
import com.intellij.psi.css.CssFunction;
import com.intellij.psi.css.CssIdSelector;
import com.intellij.psi.css.CssImport;
import com.intellij.psi.css.CssPseudoClass;
import com.intellij.psi.css.CssReferenceContributor;
import com.intellij.psi.css.CssSimpleSelector;
import com.intellij.psi.css.CssString;
import com.intellij.psi.css.CssTermList;
import com.intellij.psi.css.CssUri;
import com.intellij.psi.css.impl.CssElementTypes;
import com.intellij.psi.css.impl.CssTokenImpl;
import com.intellij.psi.css.impl.util.CssReferenceProvider;
import com.intellij.psi.filters.position.FilterPattern;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.less.LESSElementTypes;
import org.jetbrains.plugins.less.LESSFileType;
import org.jetbrains.plugins.less.psi.LESSFile;
import org.jetbrains.plugins.less.psi.impl.LESSMixinName;

import static com.intellij.patterns.PlatformPatterns.psiElement;

public class LESSReferenceContributor extends CssReferenceContributor {

  @Override
  public void registerReferenceProviders(@NotNull final PsiReferenceRegistrar registrar) {
    // The base class's registration runs first; the LESS providers are added after it.
    super.registerReferenceProviders(registrar);

    registerLESSReferenceProviders(registrar);
  }

  /**
   * Left empty, so this contributor adds no XML reference providers through this hook.
   */
  @Override
  protected void registerXmlReferenceProviders(PsiReferenceRegistrar registrar) {
  }

  @Override
  protected void registerCssReferenceProviders(PsiReferenceRegistrar registrar) {
    final CssReferenceProvider.CssReferenceFilter elementFilter = new LESSReferenceFilter();
    final CssReferenceProvider CssReferenceProvider = new CssReferenceProvider();
    // Identifiers directly under a simple selector or a declaration are excluded below, so the CSS
    // provider does not handle them.
    final PsiElementPattern.Capture<PsiElement> unknownValue = PlatformPatterns
      .psiElement(CssElementTypes.CSS_IDENT)
      .withParent(CssSimpleSelector.class);

    final PsiElementPattern.Capture<PsiElement> declPropName = PlatformPatterns
      .psiElement(CssElementTypes.CSS_IDENT)
      .withParent(CssDeclaration.class);

    // Any other CSS token that passes the LESS filter gets the CSS provider. The same token can
    // also get the LESS provider at the last registration below.
    registrar.registerReferenceProvider(psiElement(CssTokenImpl.class).andNot(unknownValue).andNot(declPropName).and(new FilterPattern(elementFilter)),
                                        CssReferenceProvider
    );

    // Strings inside an @import are excluded from the CSS provider.
    registrar.registerReferenceProvider(psiElement(CssString.class).andNot(psiElement().inside(CssImport.class)).and(new FilterPattern(elementFilter)), CssReferenceProvider);
  }

  private static void registerLESSReferenceProviders(PsiReferenceRegistrar registrar) {
    final CssReferenceProvider.CssReferenceFilter elementFilter = new LESSReferenceFilter();
    final CssReferenceProvider.CssReferenceFilter lessOnlyReferenceFilter = new LessOnlyReferenceFilter();
    final PsiReferenceProvider lessReferenceProvider = new LESSReferenceProvider();

    registrar.registerReferenceProvider(psiElement(LESSElementTypes.LESS_NAMESPACE), lessReferenceProvider);
    registrar.registerReferenceProvider(psiElement(LESSElementTypes.LESS_MIXIN_INVOCATION), lessReferenceProvider);
    registrar.registerReferenceProvider(psiElement(LESSElementTypes.LESS_VARIABLE), lessReferenceProvider);
    // Strings in LESS files are filtered with the only-LESS filter, which also accepts strings
    // that have data-URI argument references.
    registrar.registerReferenceProvider(inLessFile(CssString.class).and(new FilterPattern(lessOnlyReferenceFilter)),
                                        lessReferenceProvider
    );
    registrar.registerReferenceProvider(psiElement(CssTokenImpl.class).and(new FilterPattern(elementFilter)),
                                        lessReferenceProvider
    );
  }

  /**
   * Matches elements of class c only when their containing file is a LESSFile.
   */
  private static PsiElementPattern.Capture<? extends PsiElement> inLessFile(Class<? extends PsiElement> c) {
    return psiElement(c).inFile(PlatformPatterns.psiFile(LESSFile.class));
  }

  /**
   * Accepts only elements from LESS files: CSS tokens by the kind of their parent and grandparent,
   * plus applicable strings, URIs and functions.
   */
  private static class LESSReferenceFilter extends CssReferenceProvider.CssReferenceFilter {
    @Override
    public boolean isAcceptable(Object element, PsiElement context) {
      final PsiElement psiElement = (PsiElement) element;
      final FileType fileType = psiElement.getContainingFile().getFileType();
      if (fileType != LESSFileType.LESS) {
        return false;
      }
      if (element instanceof CssTokenImpl) {
        final PsiElement parent = psiElement.getParent();
        if (parent != null) {
          final PsiElement grandParent = parent.getParent();
          // A token inside a mixin name is rejected before the parent checks, even when its parent
          // would otherwise match.
          if (grandParent instanceof LESSMixinName) {
            return false;
          }

          // A term list may be the grandparent or the great-grandparent. The null check on the
          // grandparent guards the chained getParent call.
          if (parent instanceof CssDeclaration ||
              grandParent instanceof CssTermList ||
              grandParent != null && grandParent.getParent() instanceof CssTermList ||
              parent instanceof CssSimpleSelector ||
              parent instanceof CssClass ||
              parent instanceof CssIdSelector ||
              parent instanceof CssAttributeRSide ||
              parent instanceof CssPseudoClass) {
            return true;
          }

          if (parent instanceof CssUri) {
            return true;
          }
        }
        // Tokens with no parent, or with a parent of any other kind, are rejected.
        return false;
      }
      else if (element instanceof CssString && CssReferenceProvider.isApplicableCssString((CssString)element) || element instanceof CssUri) {
        return true;
      }
      else if (element instanceof CssFunction) {
        return true;
      }
      return false;
    }
  }

  /**
   * Accepts a string in a LESS file when findReferencesForDataUriArgument returns at least one
   * reference. Anything else falls back to the LESS filter's rules.
   */
  private static class LessOnlyReferenceFilter extends LESSReferenceFilter {
    @Override
    public boolean isAcceptable(Object element, PsiElement context) {
      final PsiElement psiElement = (PsiElement) element;
      final FileType fileType = psiElement.getContainingFile().getFileType();
      if (fileType == LESSFileType.LESS && element instanceof CssString
          && LESSReferenceProvider.findReferencesForDataUriArgument((CssString)element).length > 0) {
        return true;
      }
      return super.isAcceptable(element, context);
    }
  }
}
