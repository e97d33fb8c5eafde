package com.intellij.psi.css.actions.ruleset;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.editor.Editor;
import com.intellij.psi.XmlElementFactory;
import com.intellij.psi.css.CssDeclaration;
import com.intellij.psi.css.CssRuleset;
import com.intellij.psi.css.util.AbstractTagUtil;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.xml.XmlDocument;
import com.intellij.psi.xml.XmlTag;

import java.util.List;

/** Puts the ruleset at the end of a style tag of the page, or of a new style tag where none is given. Asks nothing: the default selector is taken. */
public class StyleTagStyleCreator implements StyleCreator {
  private final XmlTag myStyleTag;
  private final XmlDocument myDocument;

  public StyleTagStyleCreator(XmlTag styleTag, XmlDocument document) {
    myStyleTag = styleTag;
    myDocument = document;
  }

  @Override
  public void createStyleDeclarationInteractively(Editor editor, String defaultSelector, List<String> selectorCandidates, CreateStyleCallback callback,
                                                  CssDeclaration... declarations) {
    StringBuilder rule = new StringBuilder(defaultSelector).append(" {");
    for (CssDeclaration declaration : declarations) rule.append(' ').append(declaration.getText()).append(';');
    CssRuleset[] created = new CssRuleset[1];
    ApplicationManager.getApplication().runWriteAction(() -> {
      XmlTag tag = myStyleTag != null ? myStyleTag : AbstractTagUtil.addCssStyleTag(myDocument, true);
      int end = tag == null ? -1 : tag.getText().lastIndexOf("</");
      if (end < 0) return;
      String text = tag.getText();
      // the tag again with the rule after its content: its content is parsed as a stylesheet
      XmlTag filled = (XmlTag)tag.replace(XmlElementFactory.getInstance(tag.getProject()).createTagFromText(
        text.substring(0, end) + rule + " }\n" + text.substring(end)));
      List<CssRuleset> rulesets = List.copyOf(PsiTreeUtil.findChildrenOfType(filled, CssRuleset.class));
      created[0] = rulesets.isEmpty() ? null : rulesets.get(rulesets.size() - 1);
    });
    callback.after(defaultSelector, created[0]);
  }
}
