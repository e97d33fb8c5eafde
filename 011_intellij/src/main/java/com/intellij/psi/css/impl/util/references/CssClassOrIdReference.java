/*
 * Resolves and completes a CSS class or id name. The mode is fixed at construction: either the
 * caller passes it in, or the overridable isExternalCssReference decides it from whether the
 * selector is injected. External references look names up in the file-based CSS index over
 * getSearchScope and are soft. Local references resolve to the element's parent and complete by
 * walking the host file, plus what CssUtil supplies for a stylesheet. isId chooses the kind for
 * all of these, and calculateDefaultRangeInElement may drop a leading mark character from the
 * range.
 */
package com.intellij.psi.css.impl.util.references;

import com.intellij.codeInsight.lookup.LookupItem;
import com.intellij.icons.AllIcons;
import com.intellij.lang.injection.InjectedLanguageManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementResolveResult;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.PsiPolyVariantReferenceBase;
import com.intellij.psi.PsiRecursiveElementVisitor;
import com.intellij.psi.PsiReference;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.css.CssBundle;
import com.intellij.psi.css.CssClass;
import com.intellij.psi.css.CssFile;
import com.intellij.psi.css.CssIdSelector;
import com.intellij.psi.css.CssSelectorSuffix;
import com.intellij.psi.css.CssStylesheet;
import com.intellij.psi.css.impl.util.CssUtil;
import com.intellij.psi.css.index.CssIndex;
import com.intellij.psi.css.index.CssIndexValue;
import com.intellij.psi.css.reference.CssReference;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.search.ProjectScope;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.xml.XmlAttribute;
import com.intellij.psi.xml.XmlAttributeValue;
import com.intellij.util.ArrayUtil;
import com.intellij.util.CommonProcessors;
import com.intellij.util.Processor;
import com.intellij.util.SmartList;
import com.intellij.util.indexing.FileBasedIndex;

import gnu.trove.THashSet;
import gnu.trove.TIntArrayList;
import gnu.trove.TIntProcedure;

import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CssClassOrIdReference extends PsiPolyVariantReferenceBase<PsiElement> implements CssReference {
  /**
   * Used only by the name comparison in isReferenceTo; multiResolve and getVariants ignore it.
   */
  private final boolean myCaseSensitive;
  /**
   * Chooses index-based resolution and completion over the local walk, and is also what isSoft
   * reports.
   */
  private final boolean myIsExternalCssReference;

  public CssClassOrIdReference(PsiElement element, boolean caseSensitive) {
    this(element, null, caseSensitive);
  }

  public CssClassOrIdReference(PsiElement element, @Nullable TextRange range, boolean caseSensitive) {
    super(element, range);
    myCaseSensitive = caseSensitive;
    // The mode is decided once, here, so later edits to the tree do not switch a live reference
    // between modes.
    myIsExternalCssReference = isExternalCssReference();
  }

  public CssClassOrIdReference(PsiElement element, @Nullable TextRange range, boolean caseSensitive, boolean isExternalCssReference) {
    super(element, range);
    myCaseSensitive = caseSensitive;
    myIsExternalCssReference = isExternalCssReference;
  }

  @Override
  protected TextRange calculateDefaultRangeInElement() {
    // An empty range is returned as is, so moving its start by one can never place the start past
    // the end.
    TextRange range = super.calculateDefaultRangeInElement();
    boolean id = isId();
    if (range.isEmpty()) {
      return range;
    }
    // Drops the first character when the current kind carries a mark; for example, a range 0..4
    // over "#foo" becomes 1..4, which covers "foo".
    if ((id && hasExplicitIdMark()) || (!id && hasExplicitClassMark())) {
      range = new TextRange(range.getStartOffset() + 1, range.getEndOffset());
    }

    return range;
  }

  /**
   * By default ids carry a leading mark to skip and classes do not; subclasses override both hooks
   * to match their syntax.
   */
  protected boolean hasExplicitIdMark() {
    return true;
  }

  protected boolean hasExplicitClassMark() {
    return false;
  }

  protected boolean isExternalCssReference() {
    return CssUtil.isSelectorInjected(myElement);
  }

  /**
   * Fast path: a CssClass or CssIdSelector of the matching kind is compared by name, and local
   * references also require the same containing file. Any other target, including a selector of
   * the other kind, falls back to identity against multiResolve.
   */
  @Override
  public boolean isReferenceTo(PsiElement element) {
    boolean isId = isId();
    if ((!isId && element instanceof CssClass) ||
        (isId && element instanceof CssIdSelector))
    {
      String canonicalText = getCanonicalText();
      String name = ((PsiNamedElement)element).getName();
      // A null name gives false in both branches, because equals and equalsIgnoreCase both return
      // false for a null argument.
      return ((myCaseSensitive && canonicalText.equals(name)) || (!myCaseSensitive && canonicalText.equalsIgnoreCase(name)))
             && (myIsExternalCssReference || element.getContainingFile() == myElement.getContainingFile());
    }
    else {
      ResolveResult[] resolveResults = multiResolve(false);
      for (ResolveResult r : resolveResults) {
        if (element == r.getElement()) {
          return true;
        }
      }
    }

    return false;
  }

  @Override
  @NotNull
  public Object[] getVariants() {
    final Set<LookupItem> completions = new THashSet<>(1);

    if (myIsExternalCssReference) {
      boolean id = isId();
      GlobalSearchScope scope = getSearchScope();
      final Set<String> candidates = new THashSet<>();
      // Keeps only index keys whose type, as read by CssIndexValue.keyType, matches the kind
      // wanted here.
      CommonProcessors.CollectProcessor<String> collectProcessor = new CommonProcessors.CollectProcessor<String>(candidates) {
        @Override
        protected boolean accept(String s) {
          CssIndexValue value = CssIndexValue.keyType(s);
          return (id && value == CssIndexValue.ID) || (!id && value == CssIndexValue.CLASS);
        }
      };
      // All keys are read without a scope; the scope is applied afterwards, when each key's values
      // are processed per file.
      FileBasedIndex.getInstance().processAllKeys(CssIndex.CSS_INDEX, collectProcessor, myElement.getProject());
      CompletionValueProcessor processor = new CompletionValueProcessor(completions);
      for (String s : candidates) {
        // One processor instance serves every key, so its field must be set to the current key
        // before each processValues call.
        processor.s = s;
        FileBasedIndex.getInstance().processValues(CssIndex.CSS_INDEX, s, null, processor, scope);
      }
    }
    else {
      // The parent is excluded below so that the selector being edited does not offer its own
      // name.
      final PsiElement parentElement = myElement.getParent();
      final boolean isClass = !isId();

      PsiFile file = myElement.getContainingFile();
      // Uses the top-level file, so a reference inside injected CSS collects names from the host
      // document.
      file = InjectedLanguageManager.getInstance(file.getProject()).getTopLevelFile(file);

      PsiRecursiveElementVisitor collectVariantsVisitor = new PsiRecursiveElementVisitor() {
        @Override
        public void visitElement(PsiElement element) {
          // Matched selectors and attribute values are not descended into; only other elements
          // recurse through super.visitElement.
          if (element instanceof CssClass) {
            if (isClass && parentElement != element) {
              String name = ((CssClass)element).getName();
              if (name != null && !name.isEmpty()) {
                completions.add(createLookupItem(name, true));
              }
            }
          }
          else if (element instanceof CssIdSelector) {
            if (!isClass && parentElement != element) {
              String name = ((CssIdSelector)element).getName();
              if (name != null && !name.isEmpty()) {
                completions.add(createLookupItem(name, false));
              }
            }
          }
          else if (element instanceof XmlAttributeValue) {
            PsiReference[] references = element.getReferences();

            if (references.length > 0) {
              PsiElement psiElement = element.getParent();
              boolean isClassAttribute = false;

              if (psiElement instanceof XmlAttribute) {
                XmlAttribute parentAttribute = PsiTreeUtil.getParentOfType(element, XmlAttribute.class);

                if (parentAttribute != null) {
                  String name = parentAttribute.getName();
                  // Any attribute name ending in "id", in any case (for example "ID" or
                  // "data-id"), counts as an id attribute; every other name counts as a class
                  // attribute.
                  isClassAttribute = !name.toLowerCase(Locale.US).endsWith("id");
                }
              }

              // An attribute value contributes only when its attribute kind matches the kind being
              // completed.
              if (isClass == isClassAttribute) {
                for (PsiReference reference : references) {
                  if (reference instanceof HtmlCssClassOrIdReference) {
                    PsiElement element1 = reference.getElement();
                    String s = element1.getText();
                    TextRange range = reference.getRangeInElement();
                    // Takes the text under the reference's range, so each reference in a value
                    // adds a single name.
                    completions.add(createLookupItem(range.substring(s), isClass));
                  }
                }
              }
            }
          }
          else {
            super.visitElement(element);
          }
        }
      };

      if (file instanceof CssFile) {
        CssStylesheet stylesheet = ((CssFile)file).getStylesheet();

        if (stylesheet != null) {
          // Visits every file supplied by processStylesheetWithImports; returning true keeps the
          // processing going.
          CssUtil.processStylesheetWithImports(stylesheet, new Processor<PsiFile>() {
            @Override
            public boolean process(PsiFile file) {
              file.acceptChildren(collectVariantsVisitor);
              return true;
            }
          }, myElement, false);
        }
      }
      else {
        // Files that are not CSS files are scanned directly.
        file.acceptChildren(collectVariantsVisitor);
      }
    }
    return ArrayUtil.toObjectArray(completions);
  }

  /**
   * Used both for index-based completion and for resolution; subclasses may narrow or widen it.
   */
  protected GlobalSearchScope getSearchScope() {
    return ProjectScope.getContentScope(myElement.getProject());
  }

  /**
   * Anything whose parent is not a CssClass is treated as an id, including XML attribute values.
   */
  protected boolean isId() {
    return !(myElement.getParent() instanceof CssClass);
  }

  @Override
  public boolean isSoft() {
    // An unresolved external reference is therefore not reported as an error.
    return myIsExternalCssReference;
  }

  @Override
  @NotNull
  public String getUnresolvedMessagePattern() {
    return CssBundle.message(isId() ? "invalid.css.id.reference" : "invalid.css.class.reference");
  }

  @Override
  @NotNull
  public ResolveResult[] multiResolve(final boolean incompleteCode) {
    if (myIsExternalCssReference) {
      final PsiFile psifile = myElement.getContainingFile();
      final List<PsiElement> elements = new SmartList<>();
      String text = getCanonicalText();
      boolean id = isId();
      // The key combines the kind with the canonical text; the index stores, for each file, a list
      // of offsets for that key.
      String key = (id ? CssIndexValue.ID : CssIndexValue.CLASS).indexKey(text);
      FileBasedIndex.getInstance().processValues(CssIndex.CSS_INDEX, key, null, new FileBasedIndex.ValueProcessor<TIntArrayList>() {
                                                   @Override
                                                   public boolean process(VirtualFile file, TIntArrayList value) {
                                                     Project project = psifile.getProject();
                                                     PsiFile psiFile = PsiManager.getInstance(project).findFile(file);
                                                     // Files that have no PSI are skipped, and returning
                                                     // true continues with the remaining files.
                                                     if (psiFile == null) {
                                                       return true;
                                                     }
                                                     value.forEach(new TIntProcedure() {
                                                       @Override
                                                       public boolean execute(int offset) {
                                                         PsiElement at = psiFile.findElementAt(offset);
                                                         // An offset counts only when the leaf found there
                                                         // sits in a selector suffix or an attribute value;
                                                         // that parent becomes a target.
                                                         if (at != null && (at.getParent() instanceof CssSelectorSuffix ||
                                                                            at.getParent() instanceof XmlAttributeValue)) {
                                                           elements.add(at.getParent());
                                                         }
                                                         return true;
                                                       }
                                                     });
                                                     return true;
                                                   }
                                                 }, getSearchScope()
      );

      return PsiElementResolveResult.createResults(elements);
    }

    // A local reference always resolves to its own parent, so it is never unresolved.
    return new ResolveResult[]{new PsiElementResolveResult(myElement.getParent())};
  }

  private static LookupItem createLookupItem(String name, boolean isClass) {
    LookupItem lookupItem = LookupItem.fromString(name);
    lookupItem.setIcon(isClass ? AllIcons.Xml.Css_class : AllIcons.Xml.Html_id);
    return lookupItem;
  }

  /**
   * Turns index hits into lookup items; the display name comes from realKey and the icon from
   * keyType.
   */
  protected static class CompletionValueProcessor implements FileBasedIndex.ValueProcessor<TIntArrayList> {
    String s;
    private final Set<LookupItem> myCompletions;

    public CompletionValueProcessor(Set<LookupItem> completions) {
      myCompletions = completions;
    }

    @Override
    public boolean process(VirtualFile file, TIntArrayList value) {
      // Files whose offset list is empty add nothing.
      if (!value.isEmpty()) {
        myCompletions.add(createLookupItem(CssIndexValue.realKey(s), CssIndexValue.CLASS.equals(CssIndexValue.keyType(s))));
      }
      return true;
    }
  }
}
