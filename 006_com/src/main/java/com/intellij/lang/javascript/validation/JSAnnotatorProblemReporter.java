/*
 * Each reported problem becomes an annotation on the holder given at construction. The severity
 * comes from the highlight type or display level; a non-null highlight type is then set on the
 * annotation and every fix is attached. The shorter registerProblem overload forwards with no
 * display level, so only the type decides the severity. The two static helpers stand apart from
 * the holder field: one makes an error annotation with an explicit highlight type on any holder,
 * and the other trims a multi-line element's range to its first line.
 */
package com.intellij.lang.javascript.validation;

import com.intellij.codeHighlighting.HighlightDisplayLevel;
import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemHighlightType;
import com.intellij.lang.annotation.Annotation;
import com.intellij.lang.annotation.AnnotationHolder;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Reports validation problems as annotations of the annotator run's holder: errors for error highlight types,
 * information for INFORMATION, warnings otherwise.
 */
public class JSAnnotatorProblemReporter implements JSProblemReporter<Annotation> {
  /**
   * Every annotation made by registerProblem lands in this holder.
   */
  protected final AnnotationHolder myHolder;

  public JSAnnotatorProblemReporter(AnnotationHolder holder) {
    myHolder = holder;
  }

  @Override
  public Annotation registerProblem(PsiElement place, String message, @Nullable ProblemHighlightType type,
                                    @Nullable HighlightDisplayLevel displayLevel, @NotNull String inspectionShortName, LocalQuickFix... fixes) {
    Annotation annotation;
    // An error is chosen when any one of these holds. For example, type WEAK_WARNING with level
    // ERROR still gives an error annotation, while a null type with a null level falls through to
    // a warning.
    if (type == ProblemHighlightType.ERROR || type == ProblemHighlightType.GENERIC_ERROR || displayLevel == HighlightDisplayLevel.ERROR) {
      annotation = myHolder.createErrorAnnotation(place, message);
    }
    else if (type == ProblemHighlightType.INFORMATION) {
      annotation = myHolder.createInfoAnnotation(place, message);
    }
    else {
      annotation = myHolder.createWarningAnnotation(place, message);
    }
    // A null type leaves whatever highlight the holder gave the annotation for its severity.
    if (type != null) annotation.setHighlightType(type);
    // With no fixes passed, the annotation carries none.
    for (LocalQuickFix fix : fixes) annotation.registerFix(fix);
    return annotation;
  }

  public Annotation registerProblem(PsiElement place, String message, @Nullable ProblemHighlightType type, @NotNull String inspectionShortName,
                                    LocalQuickFix... fixes) {
    return registerProblem(place, message, type, null, inspectionShortName, fixes);
  }

  public static Annotation createErrorAnnotation(PsiElement place, String message, ProblemHighlightType type, AnnotationHolder holder) {
    Annotation annotation = holder.createErrorAnnotation(place, message);
    annotation.setHighlightType(type);
    return annotation;
  }

  /**
   * The part of the element's range to highlight: up to the end of its first line (leading and trailing blanks
   * left out), the whole range for a one-line element.
   */
  public static TextRange shortenTextRange(PsiElement place, TextRange range) {
    String text = place.getText();
    int lineEnd = text.indexOf('\n');
    // A one-line element keeps the range it came with.
    if (lineEnd < 0) return range;
    int end = lineEnd;
    while (end > 0 && Character.isWhitespace(text.charAt(end - 1))) end--;
    // Only the range's start offset is used; the length comes from the element's text. For
    // example, text "foo(  \nbar)" with start 10 gives lineEnd 6, trimmed to end 4, so the result
    // is [10,14). For text "\nx", end is 0 and Math.max keeps one character.
    return new TextRange(range.getStartOffset(), range.getStartOffset() + Math.max(end, 1));
  }
}
