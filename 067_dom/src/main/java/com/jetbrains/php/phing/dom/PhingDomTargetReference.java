/*
 * Reference to a Phing target name held in a Phing DOM attribute. Resolution goes through
 * ResolveCache to MyResolver, which calls doResolve: it finds the hosting DOM element, picks the
 * project to search and the enclosing target, and hands both to TargetResolver. For a phing task
 * the project comes from its phingfile attribute, or from buildfile when that gives none;
 * otherwise it is the project of the hosting element. Completion lists the resolver's variant
 * names minus those the enclosing target already uses, and bindToElement rewrites the text to the
 * best qualified name. ReferenceGroup keeps several references within one attribute value aligned
 * when one of them changes length.
 */
package com.jetbrains.php.phing.dom;

import com.intellij.codeInsight.lookup.AutoCompletionPolicy;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.LocalQuickFixProvider;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.TextRange;
import com.intellij.pom.references.PomService;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileSystemItem;
import com.intellij.psi.PsiReference;
import com.intellij.psi.impl.source.resolve.ResolveCache;
import com.intellij.refactoring.rename.BindablePsiReference;
import com.intellij.util.IncorrectOperationException;
import com.intellij.util.containers.ArrayListSet;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.text.StringTokenizer;
import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.DomTarget;
import com.intellij.util.xml.DomUtil;
import com.jetbrains.php.phing.dom.predefined.PhingPredefinedElement;
import com.jetbrains.php.phing.dom.predefined.PhingPredefinedPhingTask;
import com.jetbrains.php.phing.dom.predefined.PhingPredefinedProject;
import com.jetbrains.php.phing.dom.predefined.PhingPredefinedTarget;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PhingDomTargetReference extends PhingDomReferenceBase implements BindablePsiReference, LocalQuickFixProvider {
  /**
   * Null for references built with the single-argument constructor; rename then updates only this
   * reference.
   */
  private final ReferenceGroup myGroup;

  public PhingDomTargetReference(final PsiElement element) {
    super(element, true);
    myGroup = null;
  }

  public PhingDomTargetReference(final PsiElement element, final TextRange range, final ReferenceGroup group) {
    super(element, range, true);
    myGroup = group;
    // textChanged shifts every reference added after this one, so references of a group must be
    // created in the order they appear in the text.
    group.addReference(this);
  }

  public PsiElement resolve() {
    return ResolveCache.getInstance(getElement().getProject()).resolveWithCaching(this, MyResolver.INSTANCE, false, false);
  }

  /**
   * Finds the target that contains the new element, then keeps the variant names mapped to that
   * target whose key ends with the target's raw name; the part before the name is a prefix. Among
   * prefixes the current text starts with, the longest key wins. Example: keys "build" (prefix "")
   * and "lib.build" (prefix "lib.") both map to the target; current text "lib.old" starts with
   * both, so "lib.build" is chosen.
   */
  public PsiElement bindToElement(@NotNull final PsiElement element) throws IncorrectOperationException {
    final DomElement targetDomElement = toDomElement(element);
    if (targetDomElement != null) {
      final PhingPredefinedTarget pointingToTarget = targetDomElement.getParentOfType(PhingPredefinedTarget.class, false);
      if (pointingToTarget != null) {
        // Passes no reference text, so the resolver receives an empty name list.
        final TargetResolver.Result result = doResolve(null);
        if (result != null) {
          final Map<String, PhingPredefinedTarget> variants = result.getVariants();
          String newName = null;
          if (!variants.isEmpty()) {
            final List<Pair<String, String>> prefixNamePairs = new ArrayList<Pair<String, String>>();
            for (Map.Entry<String, PhingPredefinedTarget> entry : variants.entrySet()) {
              final PhingPredefinedTarget candidateTarget = entry.getValue();
              if (pointingToTarget.equals(candidateTarget)) {
                final String candidateName = entry.getKey();
                final String candidateTargetName = candidateTarget.findName().getRawText();
                if (candidateName.endsWith(candidateTargetName)) {
                  final String prefix = candidateName.substring(0, candidateName.length() - candidateTargetName.length());
                  prefixNamePairs.add(Pair.create(prefix, candidateName));
                }
              }
            }
            final String currentRefText = getCanonicalText();
            for (Pair<String, String> pair : prefixNamePairs) {
              final String prefix = pair.getFirst();
              final String effectiveName = pair.getSecond();
              if (currentRefText.startsWith(prefix)) {
                if (newName == null || effectiveName.length() > newName.length()) {
                  newName = effectiveName;
                }
              }
            }
          }
          
          // When no candidate matches, the text is left as it is and the element is returned
          // unchanged.
          if (newName != null) {
            handleElementRename(newName);
            if (myGroup != null) {
              // Moves the ranges of the following references in the same attribute by the change
              // in length.
              myGroup.textChanged(this, newName);
            }
          }
        }
      }
    }

    return getElement();
  }

  @Nullable
  private PhingPredefinedElement getHostingBFDomElement() {
    // Non-strict lookup, so the DOM element itself counts when it is a Phing element.
    final DomElement selfElement = DomUtil.getDomElement(getElement());
    if (selfElement == null) {
      return null;
    }
    return selfElement.getParentOfType(PhingPredefinedElement.class, false);
  }

  @NotNull
  public Object[] getVariants() {
    final TargetResolver.Result result = doResolve(getCanonicalText());
    if(result == null)return PsiReference.EMPTY_ARRAY;
    final Map<String, PhingPredefinedTarget> variants = result.getVariants();
    final List<Object> resVariants = new ArrayList<Object>();
    final Set<String> existing = getExistingNames();
    // Names the enclosing target already has, its own name and its depends entries, are skipped so
    // a target is not offered to itself or twice.
    for (String name : variants.keySet()) {
      if (existing.contains(name)) {
        continue;
      }
      // Lookup is case-insensitive and the item may replace the typed text.
      final LookupElementBuilder builder = LookupElementBuilder.create(name).withCaseSensitivity(false);
      final LookupElement element = AutoCompletionPolicy.GIVE_CHANCE_TO_OVERWRITE.applyPolicy(builder);
      resVariants.add(element);
    }
    return ContainerUtil.toArray(resVariants, new Object[resVariants.size()]);
  }

  @Nullable
  private TargetResolver.Result doResolve(@Nullable final String referenceText) {
    final PhingPredefinedElement hostingElement = getHostingBFDomElement();
    if (hostingElement == null) {
      return null;
    }
    PhingPredefinedProject projectToSearchFrom;
    PhingPredefinedTarget contextTarget;
    // A phing task names targets of another build file: phingfile is tried first, buildfile
    // second, and no context target is passed because the calling target's scope does not apply
    // there.
    if (hostingElement instanceof PhingPredefinedPhingTask) {
      final PsiFileSystemItem phingFile = ((PhingPredefinedPhingTask)hostingElement).findPhingFile().getValue();
      projectToSearchFrom = phingFile instanceof PsiFile? PhingUtils.getPhingDomProjectForcePhingFile((PsiFile)phingFile) : null;
      
      if (projectToSearchFrom == null) {
        final PsiFileSystemItem buildFile = ((PhingPredefinedPhingTask)hostingElement).findBuildfile().getValue();
        projectToSearchFrom = buildFile instanceof PsiFile? PhingUtils.getPhingDomProjectForcePhingFile((PsiFile)buildFile) : null;
      }

      contextTarget = null;
    }
    else {
      projectToSearchFrom = hostingElement.findPhingProject();
      contextTarget = hostingElement.getParentOfType(PhingPredefinedTarget.class, false);
    }

    if (projectToSearchFrom == null) {
      return null;
    }

    // Null text becomes an empty list, any other text a one-element list.
    return TargetResolver.resolve(projectToSearchFrom, contextTarget, referenceText == null? Collections.<String>emptyList() : Collections.singletonList(referenceText));
  }

  private Set<String> getExistingNames() {
    final PhingPredefinedElement hostingElement = getHostingBFDomElement();
    if (hostingElement == null) {
      return Collections.emptySet();
    }
    final PhingPredefinedTarget contextTarget = hostingElement.getParentOfType(PhingPredefinedTarget.class, false);
    if (contextTarget == null) {
      return Collections.emptySet();
    }
    final Set<String> existing = new ArrayListSet<String>();
    // The target's own name uses its string value, while the depends list below is read as raw
    // text.
    final String selfName = contextTarget.findName().getStringValue();
    if (selfName != null) {
      existing.add(selfName);
    }

    final String dependsString = contextTarget.findDependsList().getRawText();
    if (dependsString != null) {
      // Splits the depends list on commas and trims each part, e.g. "init, compile" gives "init"
      // and "compile".
      final StringTokenizer tokenizer = new StringTokenizer(dependsString, ",", false);
      while (tokenizer.hasMoreTokens()) {
        existing.add(tokenizer.nextToken().trim());
      }
    }

    return existing;
  }

  /**
   * Offers to create a target named by the current text in the enclosing project; no fix when no
   * DOM element is found for this element.
   */
  public LocalQuickFix[] getQuickFixes() {
    final DomElement targetDomElement = toDomElement(myElement);
    if (targetDomElement != null) {
      final PhingPredefinedProject project = targetDomElement.getParentOfType(PhingPredefinedProject.class, false);
      return new LocalQuickFix[] {new PhingCreateTargetQuickFix(project, getCanonicalText())};
    }
    return new LocalQuickFix[0];
  }

  private static class MyResolver implements ResolveCache.Resolver {
    static final MyResolver INSTANCE = new MyResolver();

    @Nullable
    public PsiElement resolve(@NotNull final PsiReference psiReference, boolean incompleteCode) {
      // MyResolver is reached only through PhingDomTargetReference.resolve, so the cast holds.
      final TargetResolver.Result result = ((PhingDomTargetReference)psiReference).doResolve(psiReference.getCanonicalText());
      if (result == null) {
        return null;
      }
      // An absent pair or a pair without a target means the name is unresolved.
      final Pair<PhingPredefinedTarget, String> pair = result.getResolvedTarget(psiReference.getCanonicalText());
      if (pair == null || pair.getFirst() == null) {
        return null;
      }
      final DomTarget domTarget = pair != null && pair.getFirst() != null? PhingUtils.getDomTarget(pair.getFirst()) : null;
      return domTarget != null ? PomService.convertToPsi(domTarget) : null;
    }
  }

  /**
   * References that share one attribute value, stored in text order.
   */
  public static class ReferenceGroup {
    private final List<PhingDomTargetReference> myRefs = new ArrayList<PhingDomTargetReference>();

    public void addReference(PhingDomTargetReference ref) {
      myRefs.add(ref);
    }

    public void textChanged(PhingDomTargetReference ref, String newText) {
      // Stays null until the changed reference is met: earlier references are untouched, the
      // changed one grows at its end by the delta, and every later one shifts right by it.
      // Example: "a" at [0,1) and "bb" at [2,4); renaming "a" to "abc" gives delta 2, so [0,3) and
      // [4,6).
      Integer lengthDelta = null;
      for (PhingDomTargetReference r : myRefs) {
        if (lengthDelta != null) {
          r.setRangeInElement(r.getRangeInElement().shiftRight(lengthDelta));
        }
        else {
          if (r.equals(ref)) {
            final TextRange range = r.getRangeInElement();
            final int oldLength = range.getLength();
            lengthDelta = new Integer(newText.length() - oldLength);
            r.setRangeInElement(range.grown(lengthDelta));
          }
        }
      }
    }
  }
}
