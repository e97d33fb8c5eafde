/*
 * Helpers for hierarchy views. They choose the order of tree nodes from the project's hierarchy
 * settings and find the function-like element an action applies to. The data context's PSI element
 * is tried first, then the element at the caret, including JavaScript injected into XML. They also
 * resolve call expressions to the function or class they call and compute the name under which a
 * hierarchy search starts.
 */
package com.intellij.lang.javascript.hierarchy;

import com.intellij.ide.hierarchy.HierarchyBrowserManager;
import com.intellij.ide.util.treeView.AlphaComparator;
import com.intellij.ide.util.treeView.NodeDescriptor;
import com.intellij.injected.editor.EditorWindow;
import com.intellij.lang.javascript.psi.JSCallExpression;
import com.intellij.lang.javascript.psi.JSDefinitionExpression;
import com.intellij.lang.javascript.psi.JSElement;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSFile;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSFunctionExpression;
import com.intellij.lang.javascript.psi.JSLocalVariable;
import com.intellij.lang.javascript.psi.JSNamedElement;
import com.intellij.lang.javascript.psi.JSNewExpression;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.JSSourceElement;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.ecmal4.JSQualifiedNamedElement;
import com.intellij.lang.javascript.psi.resolve.JSResolveUtil;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.impl.source.tree.injected.InjectedLanguageUtil;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.xml.XmlFile;

import java.util.Comparator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JSHierarchyUtils {
  /**
   * Keeps nodes in ascending getIndex order, which is their original order.
   */
  private static final Comparator<NodeDescriptor> NODE_DESCRIPTOR_COMPARATOR = new Comparator<NodeDescriptor>() {
    public int compare(NodeDescriptor first, NodeDescriptor second) {
      return first.getIndex() - second.getIndex();
    }
  };

  public static Comparator<NodeDescriptor> getComparator(Project project) {
    // Reads the setting on every call, so a change takes effect the next time a comparator is
    // requested.
    if (HierarchyBrowserManager.getInstance(project).getState().SORT_ALPHABETICALLY) return AlphaComparator.INSTANCE;
    return NODE_DESCRIPTOR_COMPARATOR;
  }

  @Nullable
  public static JSNamedElement getJSFunction(DataContext dataContext) {
    return getJSFunction(dataContext, false);
  }

  @Nullable
  public static JSNamedElement getJSFunction(DataContext dataContext, boolean allowJSFunctionExpression) {
    Project project = CommonDataKeys.PROJECT.getData(dataContext);
    // The project is needed for the document manager; without it no lookup is tried at all.
    if (project == null) {
      return null;
    }
    PsiElement element = CommonDataKeys.PSI_ELEMENT.getData(dataContext);
    final JSNamedElement method = getJSFunction(element, allowJSFunctionExpression);
    if (method != null) {
      return method;
    }

    final Editor editor = CommonDataKeys.EDITOR.getData(dataContext);
    if (editor == null) {
      return null;
    }
    PsiDocumentManager psiDocumentManager = PsiDocumentManager.getInstance(project);
    // Commits all pending edits so the PSI tree matches the editor text before the caret offset is
    // used to find an element.
    psiDocumentManager.commitAllDocuments();
    PsiFile file = psiDocumentManager.getPsiFile(editor.getDocument());
    // For XML, the caret offset comes from the injected editor window and is looked up in the
    // injected file. With no injection at the caret, element stays as the data context value.
    if (file instanceof XmlFile) {
      Editor injEditor = InjectedLanguageUtil.getEditorForInjectedLanguageNoCommit(editor, file);
      if (injEditor instanceof EditorWindow) {
        PsiFile injFile = ((EditorWindow)injEditor).getInjectedFile();
        if (injFile != null) {
          int offset = injEditor.getCaretModel().getOffset();
          element = injFile.findElementAt(offset);
        }
      }
    } else if (file instanceof JSFile) {
      int offset = editor.getCaretModel().getOffset();
      element = file.findElementAt(offset);
    }
    return getJSFunction(element, allowJSFunctionExpression);
  }

  @Nullable
  public static JSFunction getJSFunction(JSCallExpression callExpression) {
    JSExpression methodExpression = callExpression.getMethodExpression();
    // Only a plain reference callee is resolved: foo() gives foo if it is a function, while (a ||
    // b)() gives null.
    if (methodExpression instanceof JSReferenceExpression) {
      PsiElement method = ((JSReferenceExpression)methodExpression).resolve();
      if (method instanceof JSFunction) {
        return (JSFunction)method;
      }
    }
    return null;
  }

  @Nullable
  public static JSSourceElement getJSFunctionOrClass(JSCallExpression callExpression) {
    // Unlike the overload above, accepts a null call expression and returns null for it.
    JSExpression methodExpression = callExpression == null ? null : callExpression.getMethodExpression();
    if (methodExpression instanceof JSReferenceExpression) {
      PsiElement psiElement = ((JSReferenceExpression)methodExpression).resolve();
      // A class counts only for a new expression, so new Foo() yields class Foo, while Foo() that
      // resolves to a class yields null.
      if (psiElement instanceof JSFunction ||
          (psiElement instanceof JSClass && (callExpression instanceof JSNewExpression))
         ) {
        return (JSSourceElement)psiElement;
      }
    }
    return null;
  }

  @Nullable
  private static JSNamedElement getJSFunction(PsiElement psiElement, boolean allowJSFunctionExpression) {
    Object element = null;

    // Takes the nearest of four kinds, starting with the element itself. A call inside a function
    // body therefore wins over the function, even when that call does not resolve.
    JSElement jsElement2 = psiElement == null ? null : PsiTreeUtil.getNonStrictParentOfType(
      psiElement,
      JSCallExpression.class,
      JSFunction.class,
      JSDefinitionExpression.class,
      JSLocalVariable.class
    );

    if (jsElement2 instanceof JSCallExpression) {
      element = getJSFunction((JSCallExpression)jsElement2);
    } else if (jsElement2 instanceof JSFunction) {
      element = (JSFunction)jsElement2;
    } else if (jsElement2 instanceof JSDefinitionExpression) {
      element = (JSDefinitionExpression)jsElement2;
    } else if (jsElement2 instanceof JSLocalVariable) {
      element = (JSLocalVariable) jsElement2;
    }

    // Fallback used only when function expressions are allowed and nothing was found: the element
    // itself, if it is a named element with a start name for the hierarchy search.
    if (element == null && allowJSFunctionExpression && psiElement instanceof JSNamedElement &&
        JSResolveUtil.getQNameToStartHierarchySearch((JSNamedElement)psiElement) != null) {

      return (JSNamedElement)psiElement;
    }
    // A function expression is dropped unless it is allowed, since it is a JSFunction but may have
    // no name.
    return allowJSFunctionExpression ? (JSNamedElement)element : (element instanceof JSFunctionExpression ? null : (JSNamedElement)element);
  }

  @Nullable
  public static String getQName(@NotNull JSNamedElement jsFunction) {
    if (jsFunction instanceof JSQualifiedNamedElement) {
      // Qualified elements use their evaluated qualified name. For a.b.c = function(){}, the
      // definition branch gives the reference's source text "a.b.c". Otherwise getName is used,
      // which may be null.
      return JSResolveUtil.evalQualifiedName((JSQualifiedNamedElement)jsFunction);
    }
    if (jsFunction instanceof JSDefinitionExpression) {
      final JSExpression expression = ((JSDefinitionExpression)jsFunction).getExpression();
      if (expression instanceof JSReferenceExpression) return expression.getText();
    }
    return jsFunction.getName();
  }
}
