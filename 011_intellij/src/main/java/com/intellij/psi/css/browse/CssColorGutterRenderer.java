/*
 * Draws a gutter swatch for one CSS color element, which it holds through a smart pointer so the
 * renderer survives reparses. Each call to icon, click action, equality or order resolves the
 * element again, and a null result means the element is gone. Clicking the swatch hands the color,
 * the declaration type and the element to the color picker intention. For shorthand declarations,
 * the tooltip lists each color subproperty with its color.
 */
package com.intellij.psi.css.browse;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.markup.GutterIconRenderer;
import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiWhiteSpace;
import com.intellij.psi.SmartPointerManager;
import com.intellij.psi.SmartPsiElementPointer;
import com.intellij.psi.css.CssDeclaration;
import com.intellij.psi.css.actions.colors.CssChooseColorIntention;
import com.intellij.psi.css.impl.util.CssPsiColorUtil;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.ui.EmptyIcon;
import com.intellij.xml.util.ColorIconCache;

import java.awt.Color;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CssColorGutterRenderer extends GutterIconRenderer implements Comparable {
  private static final String COLOR_DECLARATION = "color";

  /**
   * getElement returns null once the pointed element is gone, which is why every use below checks
   * for null.
   */
  @NotNull private final SmartPsiElementPointer<PsiElement> myElementPointer;
  /**
   * Computed once in the constructor from the element and never recomputed, even if the element
   * changes later.
   */
  @NotNull private final ColorDeclarationType myColorDeclarationType;

  @Override
  public int compareTo(@NotNull Object o) {
    if (o instanceof CssColorGutterRenderer) {
      final PsiElement mySmartPsiElement = getElement();
      final PsiElement theirSmartPsiEelement = ((CssColorGutterRenderer)o).getElement();
      
      // Orders renderers by text offset; offsets 40 and 12 give 28, so the first sorts after. A
      // vanished element or a non-renderer compares as equal (0).
      return mySmartPsiElement != null && theirSmartPsiEelement != null 
          ? mySmartPsiElement.getTextOffset() - theirSmartPsiEelement.getTextOffset() 
          : 0;
    }
    return 0;
  }

  public CssColorGutterRenderer(@NotNull PsiElement element) {
    myElementPointer = SmartPointerManager.getInstance(element.getProject()).createSmartPsiElementPointer(element);
    myColorDeclarationType = ColorDeclarationType.fromColorTerm(element);
  }

  @Nullable
  public static Color getColor(@Nullable PsiElement element) {
    // Invalid elements, whitespace and comments yield null without calling the color utility.
    return element != null && element.isValid() && !(element instanceof PsiWhiteSpace) && !(element instanceof PsiComment) 
           ? CssPsiColorUtil.getColor(element) 
           : null;
  }

  public AnAction getClickAction() {
    // The color is captured when the action is built; when no color resolves, there is no click
    // action.
    final Color color = getColor(getElement());
    if (color != null) {
      return new AnAction() {
        @Override
        public void actionPerformed(AnActionEvent e) {
          final Editor editor = CommonDataKeys.EDITOR.getData(e.getDataContext());
          // The element is resolved again at click time instead of being captured with the color.
          CssChooseColorIntention.changeColorWithPicker(editor, color, myColorDeclarationType, getElement());
        }
      };
    }

    return null;
  }

  @Nullable
  protected PsiElement getElement() {
    return myElementPointer.getElement();
  }
  
  public String getTooltipText() {
    final PsiElement element = getElement();
    if (element == null) {
      return null;
    }

    final CssDeclaration parentDeclaration = PsiTreeUtil.getParentOfType(element, CssDeclaration.class);
    if (parentDeclaration == null) {
      return null;
    }
    
    // Non-shorthand declarations get no tooltip text.
    if (!parentDeclaration.isShorthandProperty()) {
      return null;
    }

    final CssColorGutterTooltipBuilder sb = new CssColorGutterTooltipBuilder();
    sb.startColorPreviewCode();

    boolean createPreview = false;

    String[] propertyNames = parentDeclaration.expandShorthandProperty();
    for (String property : propertyNames) {
      final PsiElement[] psiElements = parentDeclaration.getShorthandPsiValue(property);
      // Unlike the annotator, this matches the property name without lowercasing it.
      if (property.contains(COLOR_DECLARATION) && psiElements != null && psiElements.length > 0) {
        final Color color = CssPsiColorUtil.getColor(psiElements[0]);
        if (color != null) {
          createPreview = true;
          sb.appendOneColoredProperty(property, color);
        }
      }
    }
    // Returns null when no color subproperty resolved, even though the preview builder was already
    // started.
    return createPreview ? sb.finishColorPreviewCode().build() : null;
  }

  @Override
  @NotNull
  public Icon getIcon() {
    // The 8-pixel empty icon keeps a gutter entry when the color can't be resolved.
    Icon result = EmptyIcon.ICON_8;

    final Color color = getColor(getElement());
    if (color != null) {
      result = ColorIconCache.getIconCache().getIcon(color, 8);
    }

    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    CssColorGutterRenderer that = (CssColorGutterRenderer)o;

    if (myColorDeclarationType != that.myColorDeclarationType) return false;
    // Compares the resolved elements by identity, so two renderers whose elements have both
    // vanished compare equal when their types match.
    if (getElement() != that.getElement()) return false;

    return true;
  }

  @Override
  public int hashCode() {
    final PsiElement element = getElement();
    int result = element != null ? element.hashCode() : 0;
    // Combines the same two inputs as equals, keeping equal renderers' hash codes equal.
    result = 31 * result + myColorDeclarationType.hashCode();

    return result;
  }
}
