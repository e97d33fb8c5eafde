/*
 * The constructor keeps the two neighbouring children, and calcSpacing picks 0 or 1 space from
 * their element types alone and lets existing line breaks stay.
 */
package com.intellij.lang.javascript.formatter;

import com.intellij.formatting.Spacing;
import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.lang.javascript.JSElementTypes;
import com.intellij.lang.javascript.JSStubElementTypes;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.psi.tree.TokenSet;

/**
 * The spacing between two neighbouring children of a node: none before ';', ',', ')', ']', an argument or parameter
 * list and after '(' or '[', none around '.', one space elsewhere; line breaks are kept.
 */
public class JSSpacingProcessor {
  private static final TokenSet NO_SPACE_BEFORE = TokenSet.create(JSTokenTypes.SEMICOLON, JSTokenTypes.COMMA, JSTokenTypes.RPAR,
                                                                  JSTokenTypes.RBRACKET, JSTokenTypes.DOT, JSElementTypes.ARGUMENT_LIST,
                                                                  JSStubElementTypes.PARAMETER_LIST);
  private static final TokenSet NO_SPACE_AFTER = TokenSet.create(JSTokenTypes.LPAR, JSTokenTypes.LBRACKET, JSTokenTypes.DOT);

  private final ASTNode myChild1;
  private final ASTNode myChild2;

  public JSSpacingProcessor(ASTNode parent, ASTNode child1, ASTNode child2, CodeStyleSettings settings, Language dialect) {
    myChild1 = child1;
    myChild2 = child2;
  }

  public Spacing calcSpacing() {
    // Example: if child1 is '(' the result is 0, whatever follows. An identifier followed by '='
    // gives 1. DOT sits in both sets, so '.' gets no space on either side.
    int spaces = NO_SPACE_AFTER.contains(myChild1.getElementType()) || NO_SPACE_BEFORE.contains(myChild2.getElementType()) ? 0 : 1;
    // The minimum and maximum are equal, which forces exactly that many spaces. minLineFeeds 0,
    // keepLineBreaks true and keepBlankLines 1 keep existing breaks, with at most one blank line.
    return Spacing.createSpacing(spaces, spaces, 0, true, 1);
  }
}
