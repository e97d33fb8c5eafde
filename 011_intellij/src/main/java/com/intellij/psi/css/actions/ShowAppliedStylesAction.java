/*
 * Opens a styles tab for the XML tag at the caret through BrowseCssStylesManager. update shows and
 * enables the action only in files that support embedded CSS, when the caret is inside a tag but
 * outside the tag's value range. actionPerformed finds the tag the same way, looking in injected
 * fragments before the host file, and adds the tab.
 */
package com.intellij.psi.css.actions;

import com.intellij.lang.injection.InjectedLanguageManager;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.css.CssBundle;
import com.intellij.psi.css.CssSupportLoader;
import com.intellij.psi.css.browse.BrowseCssStylesManager;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.xml.XmlTag;

public class ShowAppliedStylesAction extends AnAction {
  public void actionPerformed(AnActionEvent e) {
    Project project = e.getRequiredData(CommonDataKeys.PROJECT);
    PsiFile file = e.getRequiredData(CommonDataKeys.PSI_FILE);
    Editor editor = e.getRequiredData(CommonDataKeys.EDITOR);

    // Looks in injected fragments first, with the host file as the fallback.
    int offset = editor.getCaretModel().getOffset();
    PsiElement element = InjectedLanguageManager.getInstance(project).findInjectedElementAt(file, offset);
    if (element == null) {
      element = file.findElementAt(offset);
    }
    XmlTag tag =
        PsiTreeUtil.getParentOfType(element, XmlTag.class);
    BrowseCssStylesManager browseCssStylesManager = BrowseCssStylesManager.getInstance(project);
    // A null manager or no enclosing tag means nothing happens.
    if (browseCssStylesManager != null && tag != null) {
      browseCssStylesManager.addStylesTab(tag);
    }
  }

  @Override
  public void update(AnActionEvent e) {
    Project project = e.getData(CommonDataKeys.PROJECT);
    PsiFile file = e.getData(CommonDataKeys.PSI_FILE);

    boolean enabled = project != null && file != null && CssSupportLoader.isInFileThatSupportsEmbeddedCss(file);

    // Reset to false so that a missing editor or tag leaves the action hidden.
    if (enabled) {
      enabled = false;
      Editor editor = e.getData(CommonDataKeys.EDITOR);
      if (editor != null) {
        int offset = editor.getCaretModel().getOffset();
        PsiElement injectedElement = InjectedLanguageManager.getInstance(project).findInjectedElementAt(file, offset);
        if (injectedElement == null) {
          injectedElement = file.findElementAt(offset);
        }

        XmlTag tag = PsiTreeUtil.getParentOfType(injectedElement, XmlTag.class);
        if (tag != null) {
          TextRange textRange = tag.getValue().getTextRange();
          // A caret in the tag's content disables the action; a caret on the tag name or its
          // attributes enables it.
          enabled = !textRange.contains(offset);
        }
      }
    }

    // Visibility follows enabled, so the action is hidden rather than greyed out whenever it does
    // not apply.
    e.getPresentation().setEnabled(enabled);
    e.getPresentation().setVisible(enabled);
    e.getPresentation().setText(CssBundle.message("show.applied.styles.for.tag.action.name"));

    super.update(e);
  }
}
