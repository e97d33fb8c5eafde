/*
 * Checks the registered colour annotator by walking every PSI element of a CSS file, calling
 * annotate on each into one shared holder, and inspecting the collected annotations. Each
 * annotation must carry a gutter renderer with an icon, a tooltip and a click action, plus text
 * attributes for the inline background. CssChooseColorIntention.replaceColor then rewrites colour
 * terms in the notation that ColorDeclarationType gives: hex stays hex, rgb stays rgb, and rgba is
 * used when asked for.
 */
package com.intellij.psi.css.browse;

import com.intellij.lang.annotation.Annotation;
import com.intellij.lang.annotation.AnnotationHolder;
import com.intellij.lang.annotation.Annotator;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.Presentation;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiRecursiveElementWalkingVisitor;
import com.intellij.psi.css.CssTerm;
import com.intellij.psi.css.CssTests;
import com.intellij.psi.css.actions.colors.CssChooseColorIntention;
import org.junit.jupiter.api.Test;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** The registered colour annotator marks colour values with a gutter swatch and an inline background; a picked colour replaces the value. */
public class CssColorAnnotatorTest {
  static List<Annotation> annotate(PsiFile file) {
    // Taken from the part's registrations, so the annotator checked is the registered one.
    Annotator annotator = (Annotator)CssTests.entry("com.intellij.annotator", CssColorAnnotator.class);
    AnnotationHolder holder = new AnnotationHolder();
    file.accept(new PsiRecursiveElementWalkingVisitor() {
      @Override
      public void visitElement(PsiElement element) {
        // Each element is annotated before its children, so the annotations follow document order.
        annotator.annotate(element, holder);
        super.visitElement(element);
      }
    });
    return holder.getAnnotations();
  }

  @Test
  void colourValuesGetSwatches() {
    // The colourless "width: 1px" gives no annotation, while "colr: red" still does despite the
    // unknown property name.
    PsiFile file = CssTests.file("a { color: red; border: 1px solid #00ff00; background-color: rgb(0, 0, 255); width: 1px; colr: red }");
    List<Annotation> annotations = annotate(file);
    List<String> texts = new ArrayList<>();
    List<Color> colors = new ArrayList<>();
    for (Annotation annotation : annotations) {
      texts.add(annotation.getElement().getText());
      CssColorGutterRenderer renderer = (CssColorGutterRenderer)annotation.getGutterIconRenderer();
      // The colour is read back from the annotated element. #00ff00 is (0,255,0), which equals
      // Color.GREEN, and rgb(0, 0, 255) equals Color.BLUE.
      colors.add(CssColorGutterRenderer.getColor(annotation.getElement()));
      assertNotNull(renderer.getIcon());
      assertNotNull(annotation.getTextAttributes());
    }
    // a colour word is a colour whatever the property (the last is "colr: red")
    assertEquals(List.of("red", "#00ff00", "rgb(0, 0, 255)", "red"), texts);
    assertEquals(List.of(Color.RED, Color.GREEN, Color.BLUE, Color.RED), colors);
    // the shorthand's swatch tells the colour of its longhand
    String tooltip = ((CssColorGutterRenderer)annotations.get(1).getGutterIconRenderer()).getTooltipText();
    assertTrue(tooltip.contains("border-color"), tooltip);
  }

  @Test
  void clickOpensThePickerAndAChosenColourIsWrittenInTheValuesForm() {
    PsiFile file = CssTests.file("a { color: #ff0000; background-color: rgb(0, 0, 255) }");
    Annotation first = annotate(file).get(0);
    // the stand-in picker chooses nothing: the value stays
    first.getGutterIconRenderer().getClickAction().actionPerformed(new AnActionEvent("", new Presentation(), DataContext.EMPTY_CONTEXT));
    assertEquals("a { color: #ff0000; background-color: rgb(0, 0, 255) }", file.getText());

    PsiElement hex = first.getElement();
    // fromColorTerm takes the notation from the term itself, so green goes back as hex: "#00ff00".
    CssChooseColorIntention.replaceColor(hex, Color.GREEN, ColorDeclarationType.fromColorTerm(hex));
    PsiElement rgb = com.intellij.psi.css.CssTests.find(file, CssTerm.class, "rgb(0, 0, 255)");
    CssChooseColorIntention.replaceColor(rgb, Color.BLACK, ColorDeclarationType.fromColorTerm(rgb));
    assertEquals("a { color: #00ff00; background-color: rgb(0, 0, 0) }", file.getText());
    // Forcing RGBA with alpha 128 writes the alpha as a fraction of 255; 128/255 is about 0.502,
    // written as 0.5.
    CssChooseColorIntention.replaceColor(com.intellij.psi.css.CssTests.find(file, CssTerm.class, "rgb(0, 0, 0)"), new Color(0, 0, 0, 128), ColorDeclarationType.RGBA);
    assertEquals("a { color: #00ff00; background-color: rgba(0, 0, 0, 0.5) }", file.getText());
  }
}
