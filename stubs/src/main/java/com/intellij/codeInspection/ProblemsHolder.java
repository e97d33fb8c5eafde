// Stand-in for the host's problem collector of an inspection run: keeps every problem registered, in order.
package com.intellij.codeInspection;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiReference;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProblemsHolder {
  private final InspectionManager myManager;
  private final PsiFile myFile;
  private final boolean myOnTheFly;
  private final List<ProblemDescriptor> myProblems = new ArrayList<>();

  public ProblemsHolder(InspectionManager manager, PsiFile file, boolean onTheFly) {
    myManager = manager;
    myFile = file;
    myOnTheFly = onTheFly;
  }

  public void registerProblem(PsiElement element, String description, LocalQuickFix... fixes) {
    registerProblem(element, description, ProblemHighlightType.GENERIC_ERROR_OR_WARNING, fixes);
  }

  public void registerProblem(PsiElement element, String description, ProblemHighlightType highlightType, LocalQuickFix... fixes) {
    registerProblem(element, description, highlightType, null, fixes);
  }

  public void registerProblem(PsiElement element, String description, ProblemHighlightType highlightType, TextRange rangeInElement,
                              LocalQuickFix... fixes) {
    // The host's holder has the inspection manager create the descriptor; this stub never asks the
    // manager and keeps the arguments as given.
    registerProblem(new Problem(element, description, highlightType, rangeInElement, fixes));
  }

  public void registerProblem(PsiElement element, TextRange rangeInElement, String description, LocalQuickFix... fixes) {
    registerProblem(element, description, ProblemHighlightType.GENERIC_ERROR_OR_WARNING, rangeInElement, fixes);
  }

  /** An unresolved reference, described by its unresolved-message pattern (filled with its text) where it gives one. */
  public void registerProblem(PsiReference reference) {
    String pattern = reference instanceof com.intellij.codeInsight.daemon.EmptyResolveMessageProvider
                     ? ((com.intellij.codeInsight.daemon.EmptyResolveMessageProvider)reference).getUnresolvedMessagePattern()
                     : "Cannot resolve symbol ''{0}''";
    registerProblem(reference, java.text.MessageFormat.format(pattern, reference.getCanonicalText()), ProblemHighlightType.LIKE_UNKNOWN_SYMBOL);
  }

  /**
   * Unlike the host's ProblemsHolder, which adds the quick fixes of a reference that is a
   * LocalQuickFixProvider, this stub registers the problem with no fixes.
   */
  public void registerProblem(PsiReference reference, String description, ProblemHighlightType highlightType) {
    registerProblem(reference.getElement(), description, highlightType, reference.getRangeInElement());
  }

  public void registerProblem(ProblemDescriptor problem) {
    myProblems.add(problem);
  }

  public List<ProblemDescriptor> getResults() {
    return myProblems;
  }

  public int getResultCount() {
    return myProblems.size();
  }

  public InspectionManager getManager() {
    return myManager;
  }

  public PsiFile getFile() {
    return myFile;
  }

  /**
   * The host takes the project from the inspection manager; this stub takes it from the file
   * instead and gives null when there is no file.
   */
  public Project getProject() {
    return myFile == null ? null : myFile.getProject();
  }

  public boolean isOnTheFly() {
    return myOnTheFly;
  }

  private static final class Problem implements ProblemDescriptor {
    private final PsiElement myElement;
    private final String myDescription;
    private final ProblemHighlightType myHighlightType;
    private final TextRange myRange;
    private final List<LocalQuickFix> myFixes;

    Problem(PsiElement element, String description, ProblemHighlightType highlightType, TextRange range, LocalQuickFix[] fixes) {
      myElement = element;
      myDescription = description;
      myHighlightType = highlightType;
      myRange = range;
      myFixes = fixes == null ? List.of() : Arrays.asList(fixes);
    }

    @Override
    public PsiElement getPsiElement() {
      return myElement;
    }

    @Override
    public String getDescriptionTemplate() {
      return myDescription;
    }

    @Override
    public ProblemHighlightType getHighlightType() {
      return myHighlightType;
    }

    @Override
    public TextRange getTextRangeInElement() {
      return myRange;
    }

    @Override
    public LocalQuickFix[] getFixes() {
      return myFixes.toArray(new LocalQuickFix[0]);
    }

    @Override
    public String toString() {
      return myDescription;
    }
  }

  /** The message of an unresolved reference: its provider's pattern with the reference text put in. */
  public static String unresolvedReferenceMessage(PsiReference reference) {
    String pattern = reference instanceof com.intellij.codeInsight.daemon.EmptyResolveMessageProvider
                     ? ((com.intellij.codeInsight.daemon.EmptyResolveMessageProvider)reference).getUnresolvedMessagePattern()
                     : "Cannot resolve symbol ''{0}''";
    return java.text.MessageFormat.format(pattern, reference.getCanonicalText());
  }
}
