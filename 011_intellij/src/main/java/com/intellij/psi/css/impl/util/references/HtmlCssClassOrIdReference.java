/*
 * Links a span of text inside a markup attribute to CSS class or id selectors, resolving it and
 * offering completion candidates. Resolution and completion share one walk: the processor's
 * process() finds the enclosing tag, builds a CssResolver, collects the rulesets the resolver
 * reports for that tag, and feeds each selector suffix starting with '.' or '#' to handleSelector.
 * Whether '.' or '#' is wanted depends on the attribute name. The resolve processor gathers
 * suffixes whose names match the canonical text, and the candidates processor builds one lookup
 * item per distinct name. isReferenceTo also requires that some resolved target, or a rule found
 * through descendant tags, lives in the candidate's file.
 */
package com.intellij.psi.css.impl.util.references;

import com.intellij.codeInsight.daemon.EmptyResolveMessageProvider;
import com.intellij.codeInsight.lookup.LookupItem;
import com.intellij.icons.AllIcons;
import com.intellij.navigation.ItemPresentation;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.ElementManipulator;
import com.intellij.psi.ElementManipulators;
import com.intellij.psi.NavigatablePsiElement;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementResolveResult;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.ResolvingHint;
import com.intellij.psi.css.CssBundle;
import com.intellij.psi.css.CssClass;
import com.intellij.psi.css.CssIdSelector;
import com.intellij.psi.css.CssRuleset;
import com.intellij.psi.css.CssSelector;
import com.intellij.psi.css.CssSelectorSuffix;
import com.intellij.psi.css.CssSimpleSelector;
import com.intellij.psi.css.reference.TemplateCssClassOrIdReference;
import com.intellij.psi.css.resolve.CssResolveManager;
import com.intellij.psi.css.resolve.CssResolver;
import com.intellij.psi.css.resolve.CssSelectorMatcher;
import com.intellij.psi.impl.source.resolve.reference.impl.PsiPolyVariantCachingReference;
import com.intellij.psi.search.PsiElementProcessor;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.xml.XmlAttribute;
import com.intellij.psi.xml.XmlTag;
import com.intellij.util.IncorrectOperationException;
import com.intellij.util.ReflectionUtil;

import java.util.HashMap;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HtmlCssClassOrIdReference extends PsiPolyVariantCachingReference implements TemplateCssClassOrIdReference, ResolvingHint, EmptyResolveMessageProvider {
  /**
   * Used only in handleElementRename, to report when no manipulator is registered for the element.
   */
  private static final Logger LOG = Logger.getInstance("#com.intellij.psi.css.impl.util.references.HtmlCssClassOrIdReference");

  private final PsiElement myElement;
  /**
   * Offsets into myElement's text; end may run past the text, and getCanonicalText clamps it, but
   * start is used as given.
   */
  private final int start, end;
  /**
   * When false, the canonical text is lower-cased and every name comparison ignores case.
   */
  private final boolean myCaseSensitive;
  /**
   * Returned unchanged by isSoft.
   */
  private final boolean mySoft;

  public HtmlCssClassOrIdReference(PsiElement element, int start, int end, final boolean caseSensitive, final boolean soft) {
    myElement = element;
    this.start = start;
    this.end = end;
    myCaseSensitive = caseSensitive;
    mySoft = soft;
  }

  public PsiElement getElement() {
    return myElement;
  }

  /**
   * Built anew on each call from start and end, so it always reflects the constructor's offsets.
   */
  public TextRange getRangeInElement() {
    return new TextRange(start, end);
  }

  @NotNull
  public String getCanonicalText() {
    final String text = myElement.getText();
    // Clamp end to the current text: for text "abcd" with start 1 and end 9 the substring is (1,
    // 4), giving "bcd".
    final int newEnd = end > text.length() ? text.length() : end;
    final String canonicalText = text.substring(start, newEnd);
    // Locale.US keeps lower-casing independent of the default locale, so names compare the same on
    // every machine.
    final String retval = myCaseSensitive ? canonicalText : canonicalText.toLowerCase(Locale.US);
    if (retval == null) {
      String message = String.format("@NotNull method %s.%s must not return null",
                                     "com/intellij/psi/css/impl/util/references/HtmlCssClassOrIdReference",
                                     "getCanonicalText");
      throw new IllegalStateException(message);
    }
    return retval;
  }

  public PsiElement handleElementRename(String newElementName) throws IncorrectOperationException {
    final ElementManipulator<PsiElement> elementManipulator = ElementManipulators.getManipulator(myElement);
    LOG.assertTrue(elementManipulator != null);
    // The manipulator rewrites only the range from getRangeInElement, leaving the rest of the
    // attribute text untouched.
    return elementManipulator.handleContentChange(myElement, getRangeInElement(), newElementName);
  }

  public PsiElement bindToElement(@NotNull final PsiElement element) throws IncorrectOperationException {
    if (element == null) {
      String message = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", "element",
                                     "com/intellij/psi/css/impl/util/references/HtmlCssClassOrIdReference", "bindToElement");
      throw new IllegalArgumentException(message);
    }
    return null;
  }

  /**
   * True when the nearest enclosing attribute's lower-cased name ends with "id", so "id", "ID" and
   * "data-id" all count; with no attribute the reference is treated as a class reference.
   */
  private static boolean isId(final PsiElement element) {
    final XmlAttribute xmlAttribute = PsiTreeUtil.getParentOfType(element, XmlAttribute.class);
    return xmlAttribute != null && xmlAttribute.getName().toLowerCase().endsWith("id");
  }

  /**
   * Applies the same name test as isId, but to an attribute supplied by the caller.
   */
  public static boolean isIdAttribute(@NotNull final XmlAttribute xmlAttribute) {
    if (xmlAttribute == null) {
      String message = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", "attribute",
                                     "com/intellij/psi/css/impl/util/references/HtmlCssClassOrIdReference", "isIdAttribute");
      throw new IllegalArgumentException(message);
    }
    return xmlAttribute.getName().toLowerCase().endsWith("id");
  }

  /**
   * A CssClass target is accepted only from a non-id attribute and a CssIdSelector only from an id
   * attribute; either must also match by name and lie in a file this reference reaches.
   */
  public boolean isReferenceTo(PsiElement element) {
    if (element instanceof CssClass && !isId(myElement)) {
      return isEqualName(((CssClass)element).getName()) && refersToTheSameObject(element);
    }

    if (element instanceof CssIdSelector && isId(myElement)) {
      return isEqualName(((CssIdSelector)element).getName()) && refersToTheSameObject(element);
    }

    return false;
  }

  /**
   * A null decl never matches, since equals and equalsIgnoreCase both return false for null.
   */
  private boolean isEqualName(final String decl) {
    final String text = getCanonicalText();
    return myCaseSensitive && text.equals(decl) || !myCaseSensitive && text.equalsIgnoreCase(decl);
  }

  /**
   * Returns true when any resolve result is in the candidate's file. When nothing resolves, it
   * falls back to the tag's descendants: each subtag is resolved with a matcher that accepts a
   * selector only if the part matched to this reference's tag carries the same class or id. For
   * example, with class "a" on a div, a child span, and rule ".a span" in file f, the span's
   * rulesets include that rule, so a target in f counts.
   */
  private boolean refersToTheSameObject(final PsiElement element) {
    // Goes through the caching layer, which calls resolveInner when no cached result is available.
    final ResolveResult[] resolveResults = multiResolve(false);
    final PsiFile containingFile = element.getContainingFile();
    if (resolveResults.length == 0) {
      XmlTag tagElement = PsiTreeUtil.getParentOfType(myElement, XmlTag.class);
      if (tagElement != null) {
        final CssResolver newResolver = CssResolveManager.getInstance().getNewResolver();
        newResolver.setCareAboutClasses(true);
        // The matcher is built per call because it captures tagElement and this reference's name
        // and kind.
        newResolver.setSelectorMatcher(new CssSelectorMatcher() {
          public boolean isMatch(@NotNull final CssSelector selector,
                                 @NotNull final XmlTag xmlTag,
                                 @NotNull final CssResolver resolver) {
            if (selector == null) {
              String message = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", "selector",
                                             "com/intellij/psi/css/impl/util/references/HtmlCssClassOrIdReference$1", "isMatch");
              throw new IllegalArgumentException(message);
            }
            if (xmlTag == null) {
              String message = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", "tag",
                                             "com/intellij/psi/css/impl/util/references/HtmlCssClassOrIdReference$1", "isMatch");
              throw new IllegalArgumentException(message);
            }
            if (resolver == null) {
              String message = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", "resolver",
                                             "com/intellij/psi/css/impl/util/references/HtmlCssClassOrIdReference$1", "isMatch");
              throw new IllegalArgumentException(message);
            }
            // isMatch fills this map with the simple selector that matched each tag; only the
            // entry for the reference's own tag matters, and a missing entry rejects the selector.
            final HashMap<XmlTag, CssSimpleSelector> selectorMap = new HashMap<XmlTag, CssSimpleSelector>();
            if (!selector.isMatch(xmlTag, resolver, selectorMap)) return false;
            final CssSimpleSelector selector1 = selectorMap.get(tagElement);
            return selector1 != null && containsRelatedClassOrId(selector1);
          }
        });

        // Only descendants are tried, starting from the direct subtags; the fallback runs only
        // after normal resolution gave no results.
        final XmlTag[] subTags = tagElement.getSubTags();
        for (XmlTag subTag : subTags) {
          if (tryToResolveTagOrChildrenToFile(subTag, newResolver, containingFile)) return true;
        }
      }
    }

    for (ResolveResult resolveResult : resolveResults) {
      final PsiElement resolveElement = resolveResult.getElement();
      if (resolveElement != null && resolveElement.getContainingFile() == containingFile) {
        return true;
      }
    }
    return false;
  }

  /**
   * Depth-first, pre-order: a tag's own rulesets are checked before its children, and the search
   * stops at the first ruleset whose file is containingFile.
   */
  private static boolean tryToResolveTagOrChildrenToFile(final XmlTag tagElement, final CssResolver newResolver,
                                                         final PsiFile containingFile) {
    final CssRuleset[] rulesets = newResolver.resolveAllRulesetsForTag(tagElement);
    for (CssRuleset ruleset : rulesets) {
      final PsiFile refTo = ruleset.getContainingFile();
      if (refTo == containingFile) return true;
    }
    final XmlTag[] subTags = tagElement.getSubTags();
    for (XmlTag subTag : subTags) {
      if (tryToResolveTagOrChildrenToFile(subTag, newResolver, containingFile)) return true;
    }
    return false;
  }

  /**
   * Scans a simple selector's suffixes for one of the reference's kind and name. For example, in
   * "div.a#b" a class reference "a" matches the ".a" suffix, while an id reference "a" does not.
   */
  private boolean containsRelatedClassOrId(final CssSimpleSelector selector) {
    final boolean idReference = isId(myElement);
    final CssSelectorSuffix[] suffixes = selector.getSelectorSuffixes();
    for (CssSelectorSuffix suffix : suffixes) {
      final String name = suffix.getName();
      if (idReference) {
        if (suffix instanceof CssIdSelector && isEqualName(name)) return true;
      } else {
        if (suffix instanceof CssClass && isEqualName(name)) return true;
      }
    }
    return false;
  }

  /**
   * Runs the candidates processor with the care-about-classes flag off, unlike resolveInner. The
   * result is one LookupItem per distinct name, in HashMap order, and it is empty when the element
   * is outside any tag.
   */
  @NotNull
  public Object[] getVariants() {
    final MyClassCandidatesProcessor proc = new MyClassCandidatesProcessor();
    proc.process(false);
    final Object[] retval = proc.declarations.values().toArray(new Object[proc.declarations.size()]);
    if (retval == null) {
      String message = String.format("@NotNull method %s.%s must not return null",
                                     "com/intellij/psi/css/impl/util/references/HtmlCssClassOrIdReference", "getVariants");
      throw new IllegalStateException(message);
    }
    return retval;
  }

  public boolean isSoft() {
    return mySoft;
  }

  /**
   * The containingFile argument is checked but not used further. The map holds two or more
   * results, the single field holds one, and the empty array means no match or no enclosing tag.
   */
  @NotNull
  protected ResolveResult[] resolveInner(boolean incompleteCode, @NotNull final PsiFile containingFile) {
    if (containingFile == null) {
      String message = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", "containingFile",
                                     "com/intellij/psi/css/impl/util/references/HtmlCssClassOrIdReference", "resolveInner");
      throw new IllegalArgumentException(message);
    }
    final MyClassResolveProcessor proc = new MyClassResolveProcessor();
    proc.process(true);

    if (proc.results != null) {
      final ResolveResult[] retval = proc.results.values().toArray(new ResolveResult[proc.results.size()]);
      if (retval == null) {
        String message = String.format("@NotNull method %s.%s must not return null",
                                       "com/intellij/psi/css/impl/util/references/HtmlCssClassOrIdReference", "resolveInner");
        throw new IllegalStateException(message);
      }
      return retval;
    }
    if (proc.result != null) {
      final ResolveResult[] retval = new ResolveResult[]{proc.result};
      if (retval == null) {
        String message = String.format("@NotNull method %s.%s must not return null",
                                       "com/intellij/psi/css/impl/util/references/HtmlCssClassOrIdReference", "resolveInner");
        throw new IllegalStateException(message);
      }
      return retval;
    }
    final ResolveResult[] retval = ResolveResult.EMPTY_ARRAY;
    if (retval == null) {
      String message = String.format("@NotNull method %s.%s must not return null",
                                     "com/intellij/psi/css/impl/util/references/HtmlCssClassOrIdReference", "resolveInner");
      throw new IllegalStateException(message);
    }
    return retval;
  }

  /**
   * Reports possible targets only for classes that ReflectionUtil.isAssignable relates to CssClass
   * or CssIdSelector.
   */
  public boolean canResolveTo(final Class<? extends PsiElement> elementClass) {
    return ReflectionUtil.isAssignable(CssClass.class, elementClass) || ReflectionUtil.isAssignable(CssIdSelector.class, elementClass);
  }

  @NotNull
  public String getUnresolvedMessagePattern() {
    // Message pattern text comes from the CSS resource bundle key for an invalid selector.
    final String retval = CssBundle.message("invalid.css.selector");
    if (retval == null) {
      String message = String.format("@NotNull method %s.%s must not return null",
                                     "com/intellij/psi/css/impl/util/references/HtmlCssClassOrIdReference", "getUnresolvedMessagePattern");
      throw new IllegalStateException(message);
    }
    return retval;
  }

  /**
   * Stores a lone match in result and moves to the results map only when a second distinct element
   * matches, so the common single-match case allocates no map.
   */
  private class MyClassResolveProcessor extends MyPsiElementProcessor {
    /**
     * Captured once in the constructor, so the whole walk compares against the same text.
     */
    final String myReferenceText;
    ResolveResult result; // optimization
    HashMap<PsiElement, ResolveResult> results;

    MyClassResolveProcessor() {
      myReferenceText = getCanonicalText();
    }

    /**
     * Repeated visits to an element already recorded are ignored. The name after the leading '.'
     * or '#' must equal the reference text ignoring case, and must also match exactly when
     * case-sensitive. For example, reference "Foo" against ".foo" matches only when
     * case-insensitive.
     */
    boolean handleSelector(final String elementName, final CssSelectorSuffix psiElement) {
      if (results != null && results.containsKey(psiElement)) return true;
      if (result != null) {
        final PsiElement el = result.getElement();
        if (el != null && el.equals(psiElement)) return true;
      }

      final String suffixText = elementName.substring(1);

      if (suffixText.equalsIgnoreCase(myReferenceText) && (caseInsensitive || suffixText.equals(myReferenceText))) {
        if (result != null) {
          // Promotion: the existing single result is moved into a new map before the second match
          // is added, and result is cleared so only one store is ever in use.
          results = new HashMap<PsiElement, ResolveResult>(3);
          results.put(result.getElement(), result);
          result = null;
        }
        if (results == null) {
          result = new PsiElementResolveResult(psiElement);
        } else {
          results.put(psiElement, new PsiElementResolveResult(psiElement));
        }
      }
      // Always true, so the element walk continues and every matching suffix is collected.
      return true;
    }
  }

  /**
   * Builds a completion item: the class or id icon is chosen by isClass, the location string
   * becomes type text when a presentation exists, and priority ranks the item.
   */
  private static LookupItem createLookupItem(final String suffixText, final boolean isClass, final double priority, @Nullable final ItemPresentation presentation) {
    LookupItem retval = LookupItem.fromString(suffixText);
    retval.setIcon(isClass ? AllIcons.Xml.Css_class : AllIcons.Xml.Html_id);
    if (presentation != null) {
      retval.setTypeText(presentation.getLocationString());
    }
    retval.setPriority(priority);
    return retval;
  }

  private class MyClassCandidatesProcessor extends MyPsiElementProcessor {
    /**
     * Keyed by the name without its prefix; the first suffix seen for a name decides its item, and
     * later ones are skipped.
     */
    final HashMap<String, Object> declarations = new HashMap<String, Object>(3);

    /**
     * Looked up lazily on first use; process() has already returned early when no enclosing tag
     * exists, so it is not null here.
     */
    private XmlTag myTag;

    boolean handleSelector(final String elementName, final CssSelectorSuffix psiElement) {
      final String suffixText = elementName.substring(1);
      final boolean isClass = elementName.startsWith(".");

      if (!declarations.containsKey(suffixText)) {
        if (psiElement instanceof PsiNamedElement) {
          // newResolver is shared by the whole process() run, so its flag is saved and restored in
          // finally, including on the early return below.
          final boolean oldCareAboutClasses = newResolver.isCareAboutClasses();
          try {
            if (myTag == null) {
              myTag = PsiTreeUtil.getParentOfType(myElement, XmlTag.class);
            }
            newResolver.setCareAboutClasses(true);
            final CssSimpleSelector simpleSelector = PsiTreeUtil.getParentOfType(psiElement, CssSimpleSelector.class);
            if (simpleSelector != null) {
              // A selector with no element name, such as ".a", yields null and falls through to
              // priority 0. "div.a" for a reference inside a div gets priority 1, while "span.a"
              // gets 0.
              String selectorTagName = simpleSelector.getElementName();
              String elementTagName = myTag.getName();
              if (selectorTagName != null) {
                if (caseInsensitive) {
                  selectorTagName = selectorTagName.toLowerCase(Locale.US);
                  elementTagName = elementTagName.toLowerCase(Locale.US);
                }

                if (elementTagName.equals(selectorTagName)) {
                  ItemPresentation presentation = psiElement instanceof NavigatablePsiElement ? ((NavigatablePsiElement) psiElement).getPresentation() : null;
                  declarations.put(suffixText, createLookupItem(suffixText, isClass, 1, presentation));
                  return true;
                }
              }
            }
          } finally {
            newResolver.setCareAboutClasses(oldCareAboutClasses);
          }
        }
        // Default path: any suffix that did not earn priority 1 is stored with priority 0.
        ItemPresentation presentation = psiElement instanceof NavigatablePsiElement ? ((NavigatablePsiElement)psiElement).getPresentation() : null;
        declarations.put(suffixText, createLookupItem(suffixText, isClass, 0, presentation));
      }
      return true;
    }
  }

  /**
   * Shared walker. process() sets its three fields before any element is visited, and execute
   * filters the walked elements down to selector suffixes of the wanted kind.
   */
  private abstract class MyPsiElementProcessor implements PsiElementProcessor {
    protected boolean caseInsensitive;
    protected boolean lookingForClasses;
    protected CssResolver newResolver;

    public boolean execute(@NotNull final PsiElement element) {
      if (element == null) {
        String message = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", "psiElement",
                                       "com/intellij/psi/css/impl/util/references/HtmlCssClassOrIdReference$MyPsiElementProcessor",
                                       "execute");
        throw new IllegalArgumentException(message);
      }
      if (element instanceof CssSelectorSuffix) {
        // Only suffixes whose grandparent is a CssSimpleSelector are passed on; all other elements
        // are skipped.
        PsiElement parent = element.getParent().getParent();
        if (parent instanceof CssSimpleSelector) {
          final CssSelectorSuffix suffix = (CssSelectorSuffix)element;
          final String elementName = suffix.getText();
          // The first character tells a class suffix ('.') from an id suffix ('#'); any other
          // prefix is ignored.
          final char firstChar = elementName.charAt(0);
          // Since && binds tighter than ||, this reads as (classes and '.') or (ids and '#').
          if (lookingForClasses && firstChar == '.' || !lookingForClasses && firstChar == '#') {
            return handleSelector(elementName, suffix);
          }
        }
      }
      return true;
    }

    abstract boolean handleSelector(final String selectorNameText, final CssSelectorSuffix selector);

    /**
     * With no enclosing tag it returns at once, leaving the subclass's collections empty.
     */
    void process(boolean careAboutClasses) {
      XmlTag tagElement = PsiTreeUtil.getParentOfType(myElement, XmlTag.class);
      if (tagElement == null) return;
      caseInsensitive = !myCaseSensitive;
      XmlAttribute attribute = PsiTreeUtil.getParentOfType(myElement, XmlAttribute.class);
      newResolver = CssResolveManager.getInstance().getNewResolver();
      // The resolver receives the attribute name, or null when the element has no enclosing
      // attribute.
      newResolver.setResolvedAttrName(attribute != null? attribute.getName():null);
      newResolver.setCareAboutClasses(careAboutClasses);
      // Classes are sought when there is no attribute or its lower-cased name contains "class" or
      // "stylename", so "styleName" counts. Every other attribute name leads to id selectors,
      // including names that isId would not treat as ids.
      lookingForClasses = attribute == null || (attribute.getName().toLowerCase().contains("class")) || (attribute.getName().toLowerCase().contains("stylename"));
      // processElements visits every element under each ruleset's selector list and calls execute
      // on each one.
      final CssRuleset[] rulesets = newResolver.resolveAllRulesetsForTag(tagElement);
      for (CssRuleset ruleset : rulesets) {
        PsiTreeUtil.processElements(ruleset.getSelectorList(), this);
      }
    }
  }
}
