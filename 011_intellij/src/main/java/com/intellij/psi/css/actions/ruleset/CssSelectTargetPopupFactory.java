package com.intellij.psi.css.actions.ruleset;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.ui.popup.JBPopup;
import com.intellij.openapi.util.Pass;
import com.intellij.psi.PsiFile;
import com.intellij.psi.css.util.AbstractTagUtil;
import com.intellij.psi.xml.XmlDocument;
import com.intellij.psi.xml.XmlFile;
import com.intellij.psi.xml.XmlTag;

import java.util.ArrayList;
import java.util.List;

/** The popup that asks where an extracted style goes: the page's style tags, then a new one. In its plainest form it asks nothing: shown, it takes the first. */
public class CssSelectTargetPopupFactory {
  private CssSelectTargetPopupFactory() {
  }

  public static JBPopup createSelectTargetPopup(String title, PsiFile file, Pass<StyleCreator> callback) {
    XmlDocument document = file instanceof XmlFile ? ((XmlFile)file).getDocument() : null;
    List<StyleCreator> targets = new ArrayList<>();
    for (XmlTag styleTag : AbstractTagUtil.findStyleTags(document)) targets.add(new StyleTagStyleCreator(styleTag, document));
    if (document != null) targets.add(new StyleTagStyleCreator(null, document));
    return new JBPopup() {
      @Override
      public void showInBestPositionFor(Editor editor) {
        if (!targets.isEmpty()) callback.pass(targets.get(0));
      }
    };
  }
}
