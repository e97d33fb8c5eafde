/*
 * Handles the go-to-super action for JavaScript by finding the named element around the caret and
 * showing a popup of its super functions or super classes. For a function it tries overridden
 * members, then implemented methods, then extended JS types when the function's name is the
 * hierarchy start. For a class it lists getSupers(). doNavigate sorts the targets by the
 * renderer's comparing object and opens them through PsiElementListNavigator.
 */
package com.intellij.lang.javascript.navigation;

import com.intellij.codeInsight.daemon.impl.PsiElementListNavigator;
import com.intellij.ide.util.PsiElementListCellRenderer;
import com.intellij.lang.LanguageCodeInsightActionHandler;
import com.intellij.lang.javascript.JSBundle;
import com.intellij.lang.javascript.JavaScriptSupportLoader;
import com.intellij.lang.javascript.index.JSTypeEvaluateManager;
import com.intellij.lang.javascript.psi.JSAssignmentExpression;
import com.intellij.lang.javascript.psi.JSDefinitionExpression;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSFunctionExpression;
import com.intellij.lang.javascript.psi.JSNamedElement;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.resolve.JSInheritanceUtil;
import com.intellij.lang.javascript.psi.resolve.JSResolveUtil;
import com.intellij.lang.javascript.psi.util.JSUtils;
import com.intellij.lang.javascript.search.JSGotoTargetRendererProvider;
import com.intellij.lang.javascript.ui.JSFormatUtil;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.NavigatablePsiElement;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class JavaScriptGotoSuperHandler implements LanguageCodeInsightActionHandler {
  /**
   * Does nothing when no element is at the caret or the enclosing named element is neither a
   * function nor a class.
   */
  public void invoke(@NotNull Project project, @NotNull Editor editor, @NotNull PsiFile file) {
    int offset = editor.getCaretModel().getOffset();
    PsiElement element = file.findElementAt(offset);

    if (element == null) return;

    JSNamedElement namedElement = PsiTreeUtil.getParentOfType(element, JSNamedElement.class);
    PsiElement parent = namedElement != null ? namedElement.getParent():null;

    // For a.b = function() {} with the caret on a.b, the definition is swapped for the assigned
    // function expression so the function branch handles it.
    if (namedElement instanceof JSDefinitionExpression &&
        parent instanceof JSAssignmentExpression) {
      final PsiElement rOperand = ((JSAssignmentExpression)parent).getROperand();
      if (rOperand instanceof JSFunctionExpression) namedElement = (JSNamedElement)rOperand;
    }

    String superMembersCaption;

    if (namedElement instanceof JSFunction) {
      JSFunction function = (JSFunction)namedElement;
      Collection<? extends JSNamedElement> jsNamedElements = JSInheritanceUtil.findNearestOverriddenMembers(function, true);

      // Each fallback runs only while the previous lookup found nothing.
      if (jsNamedElements.isEmpty()) {
        jsNamedElements = JSInheritanceUtil.findImplementedMethods(function);
      }
      String qName = function.getQualifiedName();
      // For an assigned function expression the qualified name becomes the assigned target's text,
      // for example Foo.prototype.bar.
      if (function instanceof JSFunctionExpression) {
        JSNamedElement namedEl = JSUtils.findInitializedElement((JSFunctionExpression)function);
        if (namedEl instanceof JSDefinitionExpression) {
          qName = ((JSDefinitionExpression)namedEl).getExpression().getText();
        }
      }
      // Extended JS types are searched only when nothing else was found and qName equals the name
      // from which the hierarchy search starts.
      if (jsNamedElements.isEmpty() &&
          qName != null && qName.equals(JSResolveUtil.getQNameToStartHierarchySearch(function))) {
        jsNamedElements = JSTypeEvaluateManager.findNearestExtendedJSTypes(function, qName);
      }

      String name = JSFormatUtil.formatMethod(function, 1, 0);
      final boolean isActionscript =
        namedElement.getContainingFile().getLanguage().is(JavaScriptSupportLoader.ECMA_SCRIPT_L4);
      // ECMAScript L4 files get the method wording and any other file gets the function wording.
      // The count of targets is passed to the message as well.
      superMembersCaption = isActionscript ? "choose.super.method":"choose.super.function";

      doNavigate(
        (Collection) jsNamedElements,
        JSBundle.message(superMembersCaption, name, jsNamedElements.size()),
        editor
      );
    }
    else if (namedElement instanceof JSClass) {
      String name = JSFormatUtil.formatClass((JSClass)namedElement, 1);
      JSClass[] aClasses = ((JSClass)namedElement).getSupers();
      superMembersCaption = "choose.super.classifier";

      // Arrays.asList wraps the array without copying, and sort copies it before ordering, so the
      // array itself is left unchanged.
      List<JSClass> classes = Arrays.asList(aClasses);

      doNavigate(
        classes,
        JSBundle.message(superMembersCaption, name, aClasses.length),
        editor
      );
    }
  }

  /**
   * The action only reads PSI and opens a popup, so it runs outside a write action.
   */
  public boolean startInWriteAction() {
    return false;
  }

  /**
   * Always offered, and invoke quietly does nothing when no target applies.
   */
  public boolean isValidFor(Editor editor, PsiFile file) { return true; }

  private static void doNavigate(Collection<? extends NavigatablePsiElement> overridden,
                                 String popupTitle, Editor e) {
    JSGotoTargetRendererProvider.JSClassListCellRenderer renderer = new JSGotoTargetRendererProvider.JSClassListCellRenderer();

    // sort returns a new list, and the passed collection is not reordered.
    overridden = sort(overridden, renderer);

    PsiElementListNavigator.openTargets
      (
        e, overridden.toArray(new NavigatablePsiElement[overridden.size()]),
        popupTitle,
        null,
        renderer
      );

  }

  /**
   * Copies the elements into a new ArrayList and orders them by each element's comparing object
   * from the renderer. Collections.sort is stable, so elements with equal keys keep their incoming
   * order.
   */
  public static List<? extends NavigatablePsiElement> sort(final Collection<? extends NavigatablePsiElement> overridden,
                                                                     final PsiElementListCellRenderer renderer) {
    final List<? extends NavigatablePsiElement> result = new ArrayList<NavigatablePsiElement>(overridden);
    Collections.sort(result, new Comparator<NavigatablePsiElement>() {
      public int compare(final NavigatablePsiElement o1, final NavigatablePsiElement o2) {
        return renderer.getComparingObject(o1).compareTo(renderer.getComparingObject(o2));
      }
    });
    return result;
  }
}
