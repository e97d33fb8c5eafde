/*
 * Supplies CSS documentation, specification links and quick navigation text for the element under
 * the caret, for lookup items and for documentation links. generateDoc and getUrlFor first resolve
 * the element through findDocumentationElement and getDocumentationElement, which climb the PSI
 * contexts to a descriptor owner or a leading identifier. They then read descriptors that are
 * filtered by context and sorted. When no CSS documentation exists, a tag name inside a simple
 * selector falls back to the HTML provider. For lookup items and links, createNavigationElement
 * builds synthetic PSI through CssElementFactory or a one-token dummy identifier, so that
 * documentation can be asked for text that has no element in the source.
 */
package com.intellij.psi.css.impl.util;

import com.google.common.collect.Lists;
import com.intellij.codeInsight.documentation.DocumentationManager;
import com.intellij.codeInsight.template.impl.LiveTemplateLookupElement;
import com.intellij.css.util.CssPsiUtil;
import com.intellij.lang.LanguageDocumentation;
import com.intellij.lang.documentation.DocumentationProvider;
import com.intellij.lang.documentation.DocumentationProviderEx;
import com.intellij.lang.html.HTMLLanguage;
import com.intellij.navigation.ItemPresentation;
import com.intellij.navigation.NavigationItem;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.SmartPointerManager;
import com.intellij.psi.css.CssBlock;
import com.intellij.psi.css.CssBundle;
import com.intellij.psi.css.CssClass;
import com.intellij.psi.css.CssDeclaration;
import com.intellij.psi.css.CssDescriptorOwner;
import com.intellij.psi.css.CssElement;
import com.intellij.psi.css.CssElementDescriptorProvider;
import com.intellij.psi.css.CssElementFactory;
import com.intellij.psi.css.CssIdSelector;
import com.intellij.psi.css.CssMediaFeatureDescriptor;
import com.intellij.psi.css.CssPropertyDescriptor;
import com.intellij.psi.css.CssSimpleSelector;
import com.intellij.psi.css.CssStylesheet;
import com.intellij.psi.css.descriptor.CssCompositeElementDescriptor;
import com.intellij.psi.css.descriptor.CssElementDescriptor;
import com.intellij.psi.css.descriptor.CssFunctionDescriptor;
import com.intellij.psi.css.descriptor.CssPseudoClassDescriptor;
import com.intellij.psi.css.descriptor.CssPseudoElementDescriptor;
import com.intellij.psi.css.descriptor.CssPseudoSelectorDescriptor;
import com.intellij.psi.css.impl.CssElementTypes;
import com.intellij.psi.css.impl.CssTreeElementFactory;
import com.intellij.psi.css.impl.util.table.CssDescriptorsUtil;
import com.intellij.psi.impl.source.DummyHolderFactory;
import com.intellij.psi.impl.source.tree.FileElement;
import com.intellij.psi.impl.source.tree.LeafElement;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.xml.XmlAttributeValue;
import com.intellij.psi.xml.XmlToken;
import com.intellij.util.ArrayUtil;
import com.intellij.util.CharTable;
import com.intellij.util.Function;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.xml.util.ColorSampleLookupValue;
import com.intellij.xml.util.HtmlUtil;
import com.intellij.xml.util.documentation.HtmlDocumentationProvider;

import java.awt.Color;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Extending DocumentationProviderEx lets the IDE ask this provider for a custom documentation
 * element at the caret, through getCustomDocumentationElement.
 */
public class CssDocumentationProvider extends DocumentationProviderEx {
  /**
   * Documentation provider registered for HTML, which generateDoc uses when the element is a tag
   * name inside a simple selector.
   */
  @NotNull private final DocumentationProvider htmlProvider = LanguageDocumentation.INSTANCE.forLanguage(HTMLLanguage.INSTANCE);

  @NotNull
  public static String[] getUrlsFor(@NotNull String descriptorText, PsiElement context) {
    // Descriptors are looked up by property name only and then sorted, so the URLs come back in
    // sort order.
    Collection<? extends CssElementDescriptor> descriptors =
      CssDescriptorsUtil.sortDescriptors(CssDescriptorsUtil.getPropertyDescriptors(descriptorText, context));

    if (!descriptors.isEmpty()) {
      // Produces one entry per descriptor, in sorted order; unlike getUrlFor, entries whose
      // specification URL is null are not filtered out here.
      String[] ss = ContainerUtil.map2Array(descriptors, String.class, new Function<CssElementDescriptor, String>() {
        @Override
        public String fun(CssElementDescriptor descriptor) {
          return descriptor.getSpecificationUrl();
        }
      });

      return ss;
    }

    // An empty array rather than null when no property matches, which keeps the @NotNull contract.
    String[] ss = ArrayUtil.EMPTY_STRING_ARRAY;

    return ss;
  }

  @Nullable
  public String getQuickNavigateInfo(PsiElement element, PsiElement originalElement) {
    // Only classes and id selectors get quick info; the cast relies on both types being
    // NavigationItem, and a null presentation gives null.
    if (element instanceof CssClass || element instanceof CssIdSelector) {
      ItemPresentation presentation = ((NavigationItem)element).getPresentation();
      if (presentation != null) {
        String fileName = null;
        // The presence of a file name selects the message key with a file, so the text names the
        // containing file when there is one.
        if (element.getContainingFile() != null) {
          fileName = element.getContainingFile().getName();
        }

        if (element instanceof CssClass) {
          return CssBundle.message(fileName == null ? "css.class.term" : "css.class.term.with.file",
                                   presentation.getPresentableText(), fileName);
        }
        else {
          return CssBundle.message(fileName == null ? "css.id.term" : "css.id.term.with.file",
                                   presentation.getPresentableText(), fileName);
        }
      }
    }
    return null;
  }

  public List<String> getUrlFor(PsiElement element, PsiElement originalElement) {
    // A descriptor owner yields its specification URLs; otherwise a tag name in a selector yields
    // the HTML URL; otherwise the method returns null.
    PsiElement docElement = findDocumentationElement(element);
    if (docElement instanceof CssDescriptorOwner) {
      List<String> result = Lists.newArrayList();
      // Descriptors are filtered against the original caret element when there is one, and against
      // the documentation element otherwise.
      PsiElement context = originalElement != null ? originalElement : docElement;
      for (CssElementDescriptor descriptor : getFilteredAndSortedDescriptors((CssDescriptorOwner)docElement, context)) {
        String specificationUrl = descriptor.getSpecificationUrl();
        // Descriptors without a URL are skipped, so the list can be empty but is never null once
        // an owner is found.
        if (specificationUrl != null) {
          result.add(specificationUrl);
        }
      }
      return result;
    }

    PsiElement tagElement = findTagElement(element);
    if (tagElement != null) {
      String urlForHtml = HtmlDocumentationProvider.getUrlForHtml(tagElement, null);
      if (urlForHtml != null) {
        return Collections.singletonList(urlForHtml);
      }
    }

    return null;
  }

  @Nullable
  private static PsiElement findDocumentationElement(PsiElement element) {
    PsiElement docElement = element;

    // A CSS declaration documents itself, unless it sits inside a function; any other element, or
    // a declaration in a function, is resolved through getDocumentationElement.
    if (!CssUtil.isCssDeclaration(element) || CssPsiUtil.isInFunction(element)) {
      docElement = getDocumentationElement(element);
    }

    return docElement;
  }

  @Nullable
  public static PsiElement getDocumentationElement(@Nullable PsiElement element) {
    if (element == null) return null;

    // The search is non-strict, so an element that is itself a descriptor owner is returned
    // unchanged.
    CssDescriptorOwner descriptorOwner = findDescriptorOwner(element);
    if (descriptorOwner != null) {
      return descriptorOwner;
    }

    PsiElement context = element.getContext();
    PsiElement prevContext = element;

    // At file level there are no descriptors: the element walks left to its first sibling, which
    // is returned only when it is an identifier.
    if (context instanceof PsiFile) {
      //no descriptors so get first ident

      while (prevContext != null && prevContext.getPrevSibling() != null) {
        prevContext = prevContext.getPrevSibling();
      }
      return CssUtil.isIdent(prevContext) ? prevContext : null;
    }
    else if (!(context instanceof CssElement) && !(element instanceof XmlToken)) {
      return null;
    }

    // The loop climbs one context at a time and keeps prevContext as the child on the path, so
    // that the sibling just before it can be checked.
    while(true) {
      if (context == null) break;

      PsiElement prevSibling = prevContext.getPrevSibling();

      if (context instanceof XmlAttributeValue && prevSibling instanceof CssBlock) {
        // Inside an attribute value that follows a CssBlock, the element two characters before the
        // block's end is returned; findElementAt takes an offset relative to the block, so for a
        // block of length 10 this is offset 8.
        return prevSibling.findElementAt(prevSibling.getTextLength() - 2);
      }
      else if (context instanceof CssSimpleSelector || context instanceof CssStylesheet || context instanceof CssDeclaration) {
        // The first selector, stylesheet or declaration found ends the search; only its first
        // child counts, and it is used only when that child is an identifier.
        return getIdent(context);
      }

      prevContext = context;
      context = context.getContext();
    }

    return null;
  }

  @Nullable
  private static PsiElement getIdent(@NotNull PsiElement declaration) {
    PsiElement firstChild = declaration.getFirstChild();
    return CssUtil.isIdent(firstChild) ? firstChild : null;
  }

  /**
   * The documentation element's own text serves as the descriptor text; a null result moves on to
   * the HTML tag fallback.
   */
  public String generateDoc(PsiElement element, @Nullable PsiElement originalElement) {
    PsiElement docElement = findDocumentationElement(element);

    if (docElement != null) {
      String doc = generateDoc(docElement.getText(), docElement, originalElement);
      if (doc != null) return doc;
    }

    PsiElement tagElement = findTagElement(element);
    return tagElement != null ? htmlProvider.generateDoc(tagElement, null) : null;
  }

  @Nullable
  private static PsiElement findTagElement(PsiElement element) {
    // The element qualifies only when it is the simple selector itself or that selector's first
    // child; the non-strict search lets a selector match itself.
    CssSimpleSelector simpleSelector =
      PsiTreeUtil.getNonStrictParentOfType(element, CssSimpleSelector.class);

    return simpleSelector != null && (simpleSelector == element || simpleSelector.getFirstChild() == element) ?
           simpleSelector.getNameIdentifier() : null;
  }

  @Nullable
  public static String generateDoc(@Nullable String descriptorText, @NotNull PsiElement documentationElement, @Nullable PsiElement context) {
    // Without descriptor text there is nothing to look up, so the method returns null before any
    // other work.
    if (descriptorText == null) return null;

    if (documentationElement instanceof CssDescriptorOwner) {
      PsiElement descriptorProviderContext = context != null ? context : documentationElement;
      Collection<? extends CssElementDescriptor> descriptors =
        getFilteredAndSortedDescriptors((CssDescriptorOwner)documentationElement, descriptorProviderContext);

      StringBuilder colorText = new StringBuilder();
      // A color preview is built from the context's last child, or from the context itself when it
      // has no children.
      if (context != null) {
        PsiElement child = context.getLastChild();
        Color color = CssPsiColorUtil.getColor(child != null ? child : context);

        if (color != null) {
          ColorSampleLookupValue.addColorPreviewAndCodeToLookup(color, colorText);
        }
      }

      // Documentation from several descriptors is joined with rules between them; the color
      // preview is prepended only when some documentation exists.
      String documentation = StringUtil.join(CssDescriptorsUtil.extractDocumentations(descriptors, context), "<hr/>");
      if (!documentation.isEmpty()) {
        return colorText.length() > 0 ? (colorText + "<br/><hr/>" + documentation) : documentation;
      }
    }

    // Reached when the element owns no descriptors or they gave no text; the provider found for
    // the context, which may be null, then documents the text as a selector.
    CssElementDescriptorProvider descriptorProvider = CssDescriptorsUtil.findDescriptorProvider(context);

    if (descriptorProvider != null) {
      return descriptorProvider.generateDocForSelector(descriptorText, context);
    }
    return null;
  }

  @Nullable
  private static CssDescriptorOwner createNavigationElementForDescriptorOwner(@NotNull CssElementDescriptor descriptor,
                                                                              @Nullable PsiElement context,
                                                                              @NotNull Project project) {
    // fileType is null when there is no context or the context is no longer valid, so the factory
    // gets no file type in those cases.
    FileType fileType = context != null && context.isValid() ? context.getContainingFile().getFileType() : null;
    String id = descriptor.getId();

    if (descriptor instanceof CssPseudoSelectorDescriptor) {
      // Pseudo selectors are built from their presentable name, while the other kinds below use
      // the descriptor id.
      return CssElementFactory.getInstance(project).createPseudoSelector(descriptor.getPresentableName(), fileType);
    }
    else if (descriptor instanceof CssFunctionDescriptor) {
      return CssElementFactory.getInstance(project).createFunction(id, fileType);
    }
    else if (descriptor instanceof CssPropertyDescriptor) {
      // Properties and media features are created with the literal value text "value", since the
      // factory takes both a name and a value.
      return CssElementFactory.getInstance(project).createProperty(id, "value", fileType);
    }
    else if (descriptor instanceof CssMediaFeatureDescriptor) {
      return CssElementFactory.getInstance(project).createMediaFeature(id, "value", fileType);
    }
    else if (descriptor instanceof CssCompositeElementDescriptor) {
      // A composite descriptor is resolved through its latest-spec descriptor; any kind not listed
      // here yields null.
      return createNavigationElementForDescriptorOwner(((CssCompositeElementDescriptor)descriptor).getDescriptorFromLatestSpec(), context, project);
    }

    return null;
  }

  public PsiElement getDocumentationElementForLookupItem(final PsiManager psiManager,
                                                         @Nullable Object object,
                                                         final PsiElement element) {
    // Null objects and live-template items never get a documentation element.
    if (object == null || object instanceof LiveTemplateLookupElement) {
      return null;
    }

    return createNavigationElement(psiManager, object, element);
  }

  @Nullable
  private static PsiElement createNavigationElement(final PsiManager psiManager,
                                                    @NotNull Object lookupObject,
                                                    @Nullable PsiElement _context) {
    // A descriptor builds its element directly; if it can't, the code falls through and treats the
    // object's string form as the lookup text.
    if (lookupObject instanceof CssElementDescriptor) {
      CssDescriptorOwner descriptorOwner = createNavigationElementForDescriptorOwner((CssElementDescriptor)lookupObject,
                                                                                     _context,
                                                                                     psiManager.getProject());
      if (descriptorOwner != null) {
        return descriptorOwner;
      }
    }
    String _text = lookupObject.toString();
    String text = _text;

    // Property descriptors are looked up against the original _context, while context becomes the
    // resolved documentation element, or _context when nothing resolves.
    final Collection<? extends CssPropertyDescriptor> propertyDescriptors = CssDescriptorsUtil.getPropertyDescriptors(text, _context);
    PsiElement context = findDocumentationElement(_context);

    if (context == null) context = _context;

    CssElementDescriptorProvider provider = CssDescriptorsUtil.findDescriptorProvider(context);

    // Without a descriptor provider nothing is produced, not even a tag selector.
    if (provider == null) return null;
    Collection<? extends CssPropertyDescriptor> descriptors = propertyDescriptors;

    if (descriptors.isEmpty()) {
      // When the lookup text names no property, the trimmed text of the context element is tried
      // instead, and text keeps that value for the dummy element below.
      text = context != null ? StringUtil.notNullize(context.getText()).trim() : "";
      descriptors = provider.findPropertyDescriptors(text, context);
    }
    if (!descriptors.isEmpty()) {
      // The first descriptor with exactly one declaration wins; descriptors with zero or several
      // declarations are passed over.
      for (CssPropertyDescriptor propertyDescriptor : descriptors) {
        PsiElement[] navElements = propertyDescriptor.getDeclarations(_context);

        if (navElements.length == 1) return navElements[0];
      }
    }

    // Selector documentation is always asked with the original lookup text, not the replaced one.
    PsiElement docElement = provider.getDocumentationElementForSelector(_text, context);
    if (docElement != null) return docElement;

    // When no property matched and the text can't be a selector here, a lookup string that is one
    // of the HTML tag names becomes a synthetic simple selector and anything else yields null; in
    // every other case a dummy identifier is made.
    if (descriptors.isEmpty() &&
        (context == null || provider.providesClassicCss() || !provider.isPossibleSelector(text, context))) {
      final boolean isTag = ArrayUtil.contains(_text, HtmlUtil.getHtmlTagNames());

      if (isTag) {
        FileType fileType = context != null && context.isValid() ? context.getContainingFile().getFileType() : null;
        return CssElementFactory
          .getInstance(psiManager.getProject())
          .createSimpleSelector(_text, fileType);
      }
      return null;
    }
    else {
      return createDummyElement(text, context);
    }
  }

  @Nullable
  static PsiElement createDummyElement(@NotNull String text, @Nullable PsiElement context) {
    // A dummy token needs a context that lies inside a file; otherwise the method returns null.
    if (context == null) return null;
    PsiFile file = PsiTreeUtil.getParentOfType(context, PsiFile.class);

    if (file == null) return null;

    // A fresh dummy holder owns the token; the text is interned in that holder's char table before
    // the CSS_IDENT leaf is created.
    FileElement fileElement = DummyHolderFactory.createHolder(context.getManager(), null).getTreeElement();
    CharTable charTable = fileElement.getCharTable();
    LeafElement cssToken = CssTreeElementFactory.createCssToken(CssElementTypes.CSS_IDENT, charTable.intern(text));

    fileElement.rawAddChildren(cssToken);
    // A smart pointer to the real context is stored under ORIGINAL_ELEMENT_KEY on the dummy token,
    // so documentation can relate it back to the source element.
    cssToken.putUserData(DocumentationManager.ORIGINAL_ELEMENT_KEY, SmartPointerManager.getInstance(context.getProject()).createSmartPsiElementPointer(context));

    return (PsiElement)cssToken;
  }

  public PsiElement getDocumentationElementForLink(final PsiManager psiManager, @NotNull String link, final PsiElement context) {
    Collection<? extends CssElementDescriptor> descriptors = Collections.emptyList();

    // The link prefix picks the descriptor kind: for example "P:color" looks up property
    // descriptors for "color". PC and PE both query pseudo selectors and keep only classes or only
    // elements, and an unknown prefix leaves the list empty.
    if (link.startsWith("PC:")) {
      descriptors = ContainerUtil.filter(CssDescriptorsUtil.getPseudoSelectorDescriptors(StringUtil.trimStart(link, "PC:"), context),
                                         new Condition<CssPseudoSelectorDescriptor>() {
                                           @Override
                                           public boolean value(CssPseudoSelectorDescriptor descriptor) {
                                             return descriptor instanceof CssPseudoClassDescriptor;
                                           }
                                         });
    }
    else if (link.startsWith("PE:")) {
      descriptors = ContainerUtil.filter(CssDescriptorsUtil.getPseudoSelectorDescriptors(StringUtil.trimStart(link, "PE:"), context),
                                         new Condition<CssPseudoSelectorDescriptor>() {
                                           @Override
                                           public boolean value(CssPseudoSelectorDescriptor descriptor) {
                                             return descriptor instanceof CssPseudoElementDescriptor;
                                           }
                                         });
    }
    else if (link.startsWith("MF:")) {
      descriptors = CssDescriptorsUtil.getMediaFeatureDescriptors(StringUtil.trimStart(link, "MF:"), context);
    }
    else if (link.startsWith("P:")) {
      descriptors = CssDescriptorsUtil.getPropertyDescriptors(StringUtil.trimStart(link, "P:"), context);
    }
    else if (link.startsWith("F:")) {
      descriptors = CssDescriptorsUtil.getFunctionDescriptors(StringUtil.trimStart(link, "F:"), context);
    }

    // The first descriptor after sorting is used; when none is found, the whole link string,
    // prefix included, is treated as lookup text.
    CssElementDescriptor firstDescriptor = ContainerUtil.getFirstItem(CssDescriptorsUtil.sortDescriptors(descriptors));
    if (firstDescriptor != null) {
      return createNavigationElement(psiManager, firstDescriptor, context);
    }

    return createNavigationElement(psiManager, link, context);
  }

  @Override
  @Nullable
  public PsiElement getCustomDocumentationElement(@NotNull Editor editor, @NotNull PsiFile file, @Nullable PsiElement contextElement) {
    // A descriptor owner at or above the caret comes first; the search is non-strict, so the
    // element itself can match.
    CssDescriptorOwner descriptorOwner = findDescriptorOwner(contextElement);
    if (descriptorOwner != null) {
      return descriptorOwner;
    }

    CssSimpleSelector simpleSelector = PsiTreeUtil.getParentOfType(contextElement, CssSimpleSelector.class, false);

    if (simpleSelector != null) {
      // Inside a simple selector its first identifier is returned, even when that is null, and
      // super is then not consulted.
      return getIdent(simpleSelector);
    }

    return super.getCustomDocumentationElement(editor, file, contextElement);
  }

  @Nullable
  private static CssDescriptorOwner findDescriptorOwner(PsiElement context) {
    return PsiTreeUtil.getParentOfType(context, CssDescriptorOwner.class, false);
  }

  @NotNull
  private static Collection<? extends CssElementDescriptor> getFilteredAndSortedDescriptors(@NotNull CssDescriptorOwner descriptorOwner,
                                                                                            @NotNull PsiElement descriptorProviderContext) {
    // Descriptors are narrowed by context, but if the filter removes every one, the unfiltered
    // list is kept so documentation still appears.
    Collection<? extends CssElementDescriptor> descriptors = descriptorOwner.getDescriptors(descriptorProviderContext);
    Collection<? extends CssElementDescriptor> filteredByContext = CssDescriptorsUtil.filterDescriptorsByContext(descriptors, descriptorProviderContext);

    if (!filteredByContext.isEmpty()) {
      descriptors = filteredByContext;
    }

    // Sorting runs on whichever list survived, and callers rely on this order: getUrlFor returns
    // URLs in it and generateDoc joins documentation in it.
    descriptors = CssDescriptorsUtil.sortDescriptors(descriptors);

    return descriptors;
  }
}
