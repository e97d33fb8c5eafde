/*
 * Function parser for ES6 whose attribute list allows at most a leading export keyword.
 */
package com.intellij.lang.ecmascript6.parsing;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.javascript.JSStubElementTypes;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.lang.javascript.parsing.FunctionParser;

public class ES6FunctionParser extends FunctionParser<ES6Parser> {
  protected ES6FunctionParser(ES6Parser funcExParser) {
    super(funcExParser);
  }

  @Override
  public boolean parseAttributesList() {
    // A leading bracket starts a computed member name. No ATTRIBUTE_LIST is created and false is
    // returned.
    if (builder.getTokenType() == JSTokenTypes.LBRACKET) {
      // this does not look like class member modifier list
      return false;
    }
    // The list node is closed even when empty, that is, when no export keyword comes first.
    PsiBuilder.Marker modifierList = builder.mark();
    if (builder.getTokenType() == JSTokenTypes.EXPORT_KEYWORD) {
      builder.advanceLexer();
    }
    modifierList.done(JSStubElementTypes.ATTRIBUTE_LIST);
    return true;
  }
}
