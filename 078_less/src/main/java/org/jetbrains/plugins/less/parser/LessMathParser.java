/*
 * Extends the CSS calc() math parser so that a LESS variable can stand where an operand is
 * expected; the variable is parsed by the LESS parser and wrapped in a CSS term node. Any other
 * token goes to the CSS operand parsing.
 */
package org.jetbrains.plugins.less.parser;

import com.intellij.lang.PsiBuilder;
import com.intellij.psi.css.impl.CssElementTypes;
import com.intellij.psi.css.impl.parsing.CssMathParser;
import org.jetbrains.plugins.less.lexer.LESSTokenTypes;

/** The arithmetic of calc() in LESS: a variable is an operand too. */
public class LessMathParser extends CssMathParser {
  public LessMathParser(LESSParser parser) {
    super(parser);
  }

  @Override
  protected boolean parseOperand() {
    if (myParser.getTokenType() != LESSTokenTypes.VARIABLE) return super.parseOperand();
    PsiBuilder.Marker term = myParser.createCompositeElement();
    ((LESSParser)myParser).parseVariable();
    // Returning true tells the caller that an operand was consumed.
    term.done(CssElementTypes.CSS_TERM);
    return true;
  }
}
