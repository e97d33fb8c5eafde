/*
 * A read-only text panel. setDeclaration fills it with the text of the ruleset enclosing a
 * declaration, and dispose clears it.
 */
package com.intellij.psi.css.browse;

import com.intellij.icons.AllIcons;
import com.intellij.openapi.Disposable;
import com.intellij.psi.css.CssDeclaration;
import com.intellij.psi.css.CssRuleset;
import com.intellij.psi.util.PsiTreeUtil;

import java.awt.BorderLayout;
import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/** Shows the source of the ruleset a declaration is in. */
public class CssSourcePreview extends JPanel implements Disposable {
  private final JTextArea myText = new JTextArea();

  public CssSourcePreview() {
    super(new BorderLayout());
    // The preview only displays source, so edits typed here would never reach the file.
    myText.setEditable(false);
    add(myText, BorderLayout.CENTER);
  }

  public static Icon getIcon() {
    return AllIcons.Css.Atrule;
  }

  public void setDeclaration(CssDeclaration declaration) {
    CssRuleset ruleset = PsiTreeUtil.getParentOfType(declaration, CssRuleset.class);
    // A declaration with no enclosing ruleset shows its own text instead.
    myText.setText(ruleset != null ? ruleset.getText() : declaration.getText());
  }

  public String getText() {
    return myText.getText();
  }

  @Override
  public void dispose() {
    // Clearing the text releases the displayed source when the panel is disposed.
    myText.setText("");
  }
}
