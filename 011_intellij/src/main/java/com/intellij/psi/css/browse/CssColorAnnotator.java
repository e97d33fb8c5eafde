/*
 * Adds color previews to CSS color values in the editor: each preview is an info annotation that
 * can carry a gutter swatch, an inline background tint, or both, depending on the web editor
 * options. annotate routes each element by its type. Declarations are expanded into their
 * color-related subproperties, and the terms under them go to the term handler. Terms and the
 * color functions rgb, rgba, hsl and hsla are turned into a Color, and each resolved color goes to
 * one shared builder that attaches the parts the options enable. The options are read again for
 * each annotation, so every element reflects the current settings.
 */
package com.intellij.psi.css.browse;

import com.google.common.collect.Sets;
import com.intellij.application.options.editor.WebEditorOptions;
import com.intellij.lang.annotation.Annotation;
import com.intellij.lang.annotation.AnnotationHolder;
import com.intellij.lang.annotation.Annotator;
import com.intellij.openapi.editor.colors.EditorColorsManager;
import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.editor.markup.TextAttributes;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.css.CssDeclaration;
import com.intellij.psi.css.CssElementDescriptorProvider;
import com.intellij.psi.css.CssFunction;
import com.intellij.psi.css.CssPropertyDescriptor;
import com.intellij.psi.css.CssTerm;
import com.intellij.psi.css.impl.util.CssPsiColorUtil;
import com.intellij.psi.css.impl.util.table.CssDescriptorsUtil;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.ui.ColorUtil;
import com.intellij.ui.Gray;
import com.intellij.xml.util.ColorMap;

import java.awt.Color;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class CssColorAnnotator implements Annotator {
  private static final String COLOR_DECLARATION = "color";
  private static final Set<String> COLOR_FUNCTIONS = Sets.newHashSet("rgb", "rgba", "hsl", "hsla");

  @Override
  public void annotate(@NotNull PsiElement psiElement, @NotNull AnnotationHolder holder) {
    final WebEditorOptions webEditorOptions = WebEditorOptions.getInstance();
    // Stops before any PSI work when the options are unavailable or both preview kinds are off, so
    // no annotation is made.
    if (webEditorOptions == null || (!webEditorOptions.isShowCssColorPreviewInGutter() && !webEditorOptions.isShowCssInlineColorPreview())) {
      return;
    }

    final CssElementDescriptorProvider descriptorProvider = CssDescriptorsUtil.findDescriptorProvider(psiElement);
    // Terms are handled directly only when the provider supports color terms. For non-shorthand
    // declarations, the declaration branch below requires the opposite, so each such term goes
    // through just one of the two paths.
    if (psiElement instanceof CssTerm && descriptorProvider != null && descriptorProvider.isColorTermsSupported()) {
      annotateTerm((CssTerm)psiElement, holder);
    }
    else if (psiElement instanceof CssFunction) {
      annotateFunction((CssFunction)psiElement, holder);
    }
    else if (psiElement instanceof CssDeclaration) {
      annotateDeclaration((CssDeclaration)psiElement, holder);
    }
  }

  private static void annotateDeclaration(@NotNull CssDeclaration declaration, @NotNull AnnotationHolder holder) {
    final CssPropertyDescriptor descriptor = CssDescriptorsUtil.getPropertyDescriptor(declaration);
    if (descriptor != null && descriptor.isShorthandValue()) {
      final String[] propertyNames = descriptor.expand(declaration);
      for (String propertyName : propertyNames) {
        // The property name is lowercased before the substring check, so "color",
        // "background-color" and "Border-Top-Color" all qualify.
        if (propertyName.toLowerCase().contains(COLOR_DECLARATION)) {
          // Allows a cancelled highlighting pass to stop between subproperties of a long
          // shorthand.
          ProgressManager.checkCanceled();
          final PsiElement[] values = descriptor.getShorthandPsiValue(declaration, propertyName);
          if (values != null && values.length > 0) {
            // Only the first PSI value of the subproperty is inspected, and only its direct
            // CssTerm children are annotated.
            final CssTerm[] terms = PsiTreeUtil.getChildrenOfType(values[0], CssTerm.class);
            if (terms != null) {
              for (CssTerm term : terms) {
                annotateTerm(term, holder);
              }
            }
          }
        }
      }
    } else {
      final CssElementDescriptorProvider descriptorProvider = CssDescriptorsUtil.findDescriptorProvider(declaration);
      if (descriptorProvider != null && !descriptorProvider.isColorTermsSupported()) {
        if (declaration.getPropertyName().toLowerCase().contains(COLOR_DECLARATION)) {
          final CssTerm[] terms = PsiTreeUtil.getChildrenOfType(declaration.getValue(), CssTerm.class);
          if (terms != null) {
            for (CssTerm term : terms) {
              annotateTerm(term, holder);
            }
          }
        }
      }
    }
  }

  private static void annotateFunction(@NotNull CssFunction function, @NotNull AnnotationHolder holder) {
    final String functionName = function.getName();
    // The set lookup is an exact, case-sensitive string match against the four lowercase names.
    if (COLOR_FUNCTIONS.contains(functionName)) {
      final Color color = CssColorGutterRenderer.getColor(function);
      if (color != null) {
        annotate(function, color, holder);
      }
    }
  }
  
  private static void annotateTerm(@NotNull CssTerm term, @NotNull AnnotationHolder holder) {
    //Use CssColorGutterRenderer to parse function
    if (term.getFirstChild() instanceof CssFunction) return;

    if (CssPsiColorUtil.isColorTerm(term)) {
      final String text = term.getText();
      // Named colors are looked up from the raw term text first; a null result falls through to
      // the full parser below.
      Color color = ColorMap.getColor(text);

      // unknown names and hex values are parsed by CssColorGutterRenderer instead
      if (color == null || text.startsWith("#")) {
        color = CssColorGutterRenderer.getColor(term);
      }

      if (color != null) {
        annotate(term, color, holder);
      }
    }
  }

  /**
   * Creates one message-less info annotation. The gutter icon and the text attributes are set
   * independently, so either can appear alone.
   */
  private static void annotate(@NotNull PsiElement psiElement, @NotNull Color color, @NotNull AnnotationHolder holder) {
    final WebEditorOptions webEditorOptions = WebEditorOptions.getInstance();
    Annotation annotation = holder.createInfoAnnotation(psiElement, null);
    if (webEditorOptions != null && webEditorOptions.isShowCssColorPreviewInGutter()) {
      annotation.setGutterIconRenderer(new CssColorGutterRenderer(psiElement));
    }
    if (webEditorOptions != null && webEditorOptions.isShowCssInlineColorPreview()) {
      TextAttributesKey textAttributesKey = createTextAttributeKey(color);
      annotation.setTextAttributes(textAttributesKey);
    }
  }

  @NotNull
  private static TextAttributesKey createTextAttributeKey(@NotNull Color color) {
    TextAttributes textAttributes = new TextAttributes();
    Color bgColor = EditorColorsManager.getInstance().getGlobalScheme().getDefaultBackground();
    // Weights the color against the editor background by alpha/255. An opaque color gives a
    // balance of 1.0; an alpha of 128 gives about 0.5, which is a half blend.
    Color resultingColor = ColorUtil.mix(bgColor, color, color.getAlpha() / 255.0);
    textAttributes.setBackgroundColor(resultingColor);
    // Picks near-white text on a dark blend and near-black text on a light one, so the colored
    // text stays readable.
    textAttributes.setForegroundColor(ColorUtil.isDark(resultingColor) ? Gray._254 : Gray._1);
    // The key name comes from the blended color's hashCode, so equal resulting colors produce the
    // same key name.
    return TextAttributesKey.createTextAttributesKey("CSS_COLOR_" + resultingColor.hashCode(), textAttributes);
  }
}
