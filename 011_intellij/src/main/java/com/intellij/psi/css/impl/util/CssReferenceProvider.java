/*
 * Creates and caches the references for CSS tokens and strings, choosing the reference kind from
 * the parent element in the tree. Tokens in selectors resolve to selector or class/id references,
 * @import strings and url() values become file or URL references, and other tokens become
 * identifier or font-family references. An animation-name value becomes a keyframes reference
 * instead. The nested filter decides which elements reach this provider. Static helpers share the
 * URL/path logic with the HTML link provider.
 */
package com.intellij.psi.css.impl.util;

import com.google.common.collect.Lists;
import com.intellij.codeInsight.lookup.LookupItem;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.paths.PathReferenceManager;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.ElementManipulators;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiLanguageInjectionHost;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceProvider;
import com.intellij.psi.css.CssAttribute;
import com.intellij.psi.css.CssAttributeRSide;
import com.intellij.psi.css.CssClass;
import com.intellij.psi.css.CssDeclaration;
import com.intellij.psi.css.CssFileType;
import com.intellij.psi.css.CssFunction;
import com.intellij.psi.css.CssIdSelector;
import com.intellij.psi.css.CssImport;
import com.intellij.psi.css.CssPseudoClass;
import com.intellij.psi.css.CssPseudoSelector;
import com.intellij.psi.css.CssSimpleSelector;
import com.intellij.psi.css.CssString;
import com.intellij.psi.css.CssSupportLoader;
import com.intellij.psi.css.CssTerm;
import com.intellij.psi.css.CssTermList;
import com.intellij.psi.css.CssUri;
import com.intellij.psi.css.impl.CssElementTypes;
import com.intellij.psi.css.impl.CssTokenImpl;
import com.intellij.psi.css.impl.util.references.CssClassOrIdReference;
import com.intellij.psi.css.impl.util.references.CssFontFamilyReference;
import com.intellij.psi.css.impl.util.references.CssIdentifierReference;
import com.intellij.psi.css.impl.util.references.CssKeyframesReference;
import com.intellij.psi.css.impl.util.references.CssSimpleSelectorReference;
import com.intellij.psi.css.index.CssIndex;
import com.intellij.psi.css.reference.UrlReference;
import com.intellij.psi.css.util.AbstractTagUtil;
import com.intellij.psi.filters.ElementFilter;
import com.intellij.psi.impl.source.tree.injected.InjectedLanguageUtil;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.Function;
import com.intellij.util.ProcessingContext;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.xml.util.HtmlUtil;

import java.util.LinkedList;
import java.util.List;

import javax.swing.Icon;

import org.intellij.images.fileTypes.ImageFileTypeManager;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public class CssReferenceProvider extends PsiReferenceProvider {
  /**
   * User-data keys holding the last computed references and the element text they were built from;
   * both are written together and checked together.
   */
  private static final Key<PsiReference[]> cachedRefsKey = Key.create("css.cached.references");
  private static final Key<String> cachedRefsTextKey = Key.create("css.cached.references.text");

  /**
   * Built once, when the class loads, and passed as the allowed file types for url() path
   * references.
   */
  protected static final FileType[] IMAGE_FILE_TYPES = {ImageFileTypeManager.getInstance().getImageFileType()};

  @Override
  @NotNull
  public PsiReference[] getReferencesByElement(@NotNull PsiElement element, @NotNull ProcessingContext context) {
    // The cached array is reused only when the element's current text equals the text stored with
    // it; any edit produces a new computation.
    PsiReference[] refs = element.getUserData(cachedRefsKey);
    String curText = element.getText();
    if (refs != null) {
      String cachedText = element.getUserData(cachedRefsTextKey);
      if (cachedText != null && cachedText.equals(curText)) {
        return refs;
      }
    }

    final PsiElement parent = element.getParent();
    PsiReference ref = null;
    List<PsiReference> references = Lists.newArrayList();

    if (parent instanceof CssSimpleSelector) {
      ref = new CssSimpleSelectorReference(element);
    }
    else if (parent instanceof CssClass || parent instanceof CssIdSelector) {
      FileType fileType = element.getContainingFile().getFileType();
      ref = new CssClassOrIdReference(element, AbstractTagUtil.isCaseSensitive(fileType));
    }
    else if (parent instanceof CssAttributeRSide) {
      CssAttribute attribute = PsiTreeUtil.getParentOfType(parent, CssAttribute.class);
      if (attribute != null) {
        String name = attribute.getName();

        // The right side of an attribute selector named id gets an id reference that does not
        // expect a leading # mark; one named class gets a class reference. Any other attribute
        // name leaves ref null.
        if ("id".equals(name)) {
          ref = new CssClassOrIdReference(element, null, false, true) {
            @Override
            protected boolean isId() {
              return true;
            }

            @Override
            protected boolean hasExplicitIdMark() {
              return false;
            }
          };
        }
        else if ("class".equals(name)) {
          ref = new CssClassOrIdReference(element, null, false, true) {
            @Override
            protected boolean isId() {
              return false;
            }
          };
        }
      }

      // Without a reference, this element ends up with an empty array.
      if (ref == null) {
        references = Lists.newArrayList();
      }
    }
    else if (parent instanceof CssPseudoSelector) {
      // Returns before the caching step, so pseudo-selector parts are never cached and are
      // rechecked on every call.
      return PsiReference.EMPTY_ARRAY;
    }
    else if (element instanceof CssString && parent instanceof CssImport) {
      references = new LinkedList<PsiReference>();
      addFileReferences(element, references, true, CssFileType.INSTANCE);
    }
    else if (parent instanceof CssUri || (parent instanceof CssTerm && (parent.getParent() instanceof CssUri))) {
      references = new LinkedList<PsiReference>();
      addFileReferences(element, references, false, IMAGE_FILE_TYPES);
    }
    else {
      // Fallback: a string is taken as a font family, and anything else as a plain identifier.
      ref = (element instanceof CssString) ? new CssFontFamilyReference((CssString)element)
                                           : new CssIdentifierReference(element);
    }

    // Runs after the branches above and overrides their ref: in "animation: spin 1s", the
    // identifier "spin" sits in a term of an animation declaration and becomes a keyframes
    // reference.
    if (element.getNode().getElementType() == CssElementTypes.CSS_IDENT && parent instanceof CssTerm) {
      CssDeclaration declaration = PsiTreeUtil.getParentOfType(parent, CssDeclaration.class);
      if (declaration != null) {
        String name = declaration.getPropertyName();
        if ("animation-name".equalsIgnoreCase(name) || "animation".equalsIgnoreCase(name)) {
          ref = new CssKeyframesReference(element);
        }
      }
    }

    // A single ref takes precedence over the list; otherwise the list, possibly empty, becomes the
    // array.
    refs = (ref != null) ? new PsiReference[]{ref} : references.toArray(new PsiReference[references.size()]);
    element.putUserData(cachedRefsKey, refs);
    element.putUserData(cachedRefsTextKey, curText);

    return refs;
  }

  /**
   * Guard steps that may add nothing: a string with more than one child, a parent that hosts
   * injected language fragments, or a value that is empty after unquoting (for example '') yields
   * no references.
   */
  protected static void addFileReferences(PsiElement element,
                                          List<PsiReference> references,
                                          boolean typedReference,
                                          FileType... suitableFileTypes) {
    if (element instanceof CssString && element.getChildren().length > 1) {
      return;
    }

    PsiElement parent = element.getParent();
    if (parent instanceof PsiLanguageInjectionHost &&
        InjectedLanguageUtil.hasInjections((PsiLanguageInjectionHost)parent)) {
      return;
    }

    String text = StringUtil.unquoteString(element.getText());

    if (text.isEmpty()) {
      return;
    }
    genericAddUrlReferences(element, references, typedReference, suitableFileTypes);
  }

  /**
   * Three outcomes. A value with an HTML-style prefix becomes one UrlReference, carrying the CSS
   * file type only when typedReference is set. A value starting with "data:" gets nothing.
   * Anything else is handed to PathReferenceManager, limited to the given file types.
   */
  static void genericAddUrlReferences(PsiElement element,
                                      List<PsiReference> references,
                                      boolean typedReference, FileType... suitableFileTypes) {
    if (isUrlLink(element)) {
      references.add(new UrlReference(element, typedReference ? CssFileType.INSTANCE : null, !typedReference));
    }
    else if (!isDataUrl(element)) {
      PsiReference[] refArray = PathReferenceManager.getInstance()
        .createReferences(element, false, true, true, suitableFileTypes);
      ContainerUtil.addAll(references, refArray);
    }
  }

  protected static boolean isDataUrl(@NotNull PsiElement element) {
    String path = ElementManipulators.getValueText(element);
    return path.startsWith("data:");
  }

  protected static boolean isUrlLink(@NotNull PsiElement element) {
    String path = ElementManipulators.getValueText(element);
    return HtmlUtil.hasHtmlPrefix(path);
  }

  /**
   * Accepts every class up front and does all filtering per element in isAcceptable.
   */
  public static class CssReferenceFilter implements ElementFilter {
    @SuppressWarnings("unchecked")
    public boolean isClassAcceptable(Class hintClass) {
      return true;
    }

    public boolean isAcceptable(Object element, PsiElement context) {
      PsiElement psiElement = (PsiElement)element;
      PsiFile file = psiElement.getContainingFile();

      FileType fileType = file.getFileType();
      // Only elements in CSS files, or in files that support CSS resolution, can pass.
      if (fileType == CssFileType.INSTANCE ||
          CssSupportLoader.isInFileThatSupportsCssResolve(psiElement)) {
        final PsiElement parent;
        if (element instanceof CssTokenImpl) {
          parent = psiElement.getParent();
          if (parent != null) {
            if (parent instanceof CssDeclaration ||
                parent instanceof CssSimpleSelector ||
                parent instanceof CssClass ||
                parent instanceof CssIdSelector ||
                parent instanceof CssPseudoClass ||
                parent instanceof CssAttributeRSide ||
                parent instanceof CssFunction ) {
              return true;
            }

            // A token sitting one or two levels under a term list is treated as part of a property
            // value, but only when a declaration encloses it.
            PsiElement grandParent = parent.getParent();
            if (grandParent != null) {
              if (grandParent instanceof CssTermList || grandParent.getParent() instanceof CssTermList) {

                // we are somewhere in property term
                if (PsiTreeUtil.getParentOfType(parent,CssDeclaration.class) != null) {
                  return true;
                }
              }
            }

            if (parent instanceof CssUri) return true;
          }
        } else if (element instanceof CssString && isApplicableCssString((CssString)element) ||
                   element instanceof CssUri) {
          return true;
        }
      }
      return false;
    }
  }

  public static boolean isApplicableCssString(CssString string) {
    return isCssUrlString(string) || isFontFamilyPropertyValue(string) || isAttributeRSideString(string);
  }

  private static boolean isAttributeRSideString(CssString string) {
    return string.getParent() instanceof CssAttributeRSide;
  }

  private static boolean isFontFamilyPropertyValue(CssString string) {
    // The true argument starts the search above the string itself, so the string matches only if
    // some enclosing declaration is a font or font-family property.
    CssDeclaration cssDeclaration = PsiTreeUtil.getParentOfType(string, CssDeclaration.class, true);
    if (cssDeclaration != null) {
        @NonNls String propName = cssDeclaration.getPropertyName();
        if (CssIndex.isFontOrFontFamily(propName)) {
            return true;
        }
    }
    return false;
  }

  public static boolean isCssUrlString(CssString string) {
    return PsiTreeUtil.getParentOfType(string, CssImport.class) != null ||
           PsiTreeUtil.getParentOfType(string, CssUri.class) != null;
  }

  /**
   * Maps each name to a lookup item with the same icon, keeping input order; the result array has
   * the input's length.
   */
  public static LookupItem[] wrapCssReferenceNamesWithLookupItems(final String[] simpleSelectors, final Icon icon){
      return ContainerUtil.map(simpleSelectors, new Function<String, LookupItem>() {
          public LookupItem fun(String s) {
              LookupItem result = LookupItem.fromString(s);
              result.setIcon(icon);
              return result;
          }
      }, new LookupItem[simpleSelectors.length]);
  }

}
