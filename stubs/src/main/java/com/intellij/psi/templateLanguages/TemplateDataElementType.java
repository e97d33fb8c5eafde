// Stand-in for the host's root type of a template's data tree: the template language's lexer splits the text; data text stays as leaves of the text type, the template's own pieces become outer elements; the data language does not parse it further.
package com.intellij.psi.templateLanguages;

import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.lang.LanguageParserDefinitions;
import com.intellij.lexer.Lexer;
import com.intellij.psi.impl.source.tree.CompositeElement;
import com.intellij.psi.impl.source.tree.LeafPsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.IFileElementType;

public class TemplateDataElementType extends IFileElementType {
  private final IElementType myTemplateElementType;
  private final IElementType myOuterElementType;

  public TemplateDataElementType(String debugName, Language language, IElementType templateElementType, IElementType outerElementType) {
    super(debugName, language);
    myTemplateElementType = templateElementType;
    myOuterElementType = outerElementType;
  }

  @Override
  public ASTNode parseContents(ASTNode chameleon) {
    CharSequence text = chameleon.getChars();
    Lexer lexer = LanguageParserDefinitions.INSTANCE.forLanguage(getLanguage()).createLexer(null);
    CompositeElement holder = new CompositeElement(this);
    int start = 0;
    boolean data = true;
    for (lexer.start(text); lexer.getTokenType() != null; lexer.advance()) {
      boolean tokenIsData = lexer.getTokenType() == myTemplateElementType;
      if (tokenIsData != data && lexer.getTokenStart() > start) {
        holder.addChild(piece(data, text.subSequence(start, lexer.getTokenStart())));
        start = lexer.getTokenStart();
      }
      data = tokenIsData;
    }
    if (text.length() > start) holder.addChild(piece(data, text.subSequence(start, text.length())));
    return holder.getFirstChildNode();
  }

  private ASTNode piece(boolean data, CharSequence text) {
    return data ? new LeafPsiElement(myTemplateElementType, text) : new OuterLanguageElementImpl(myOuterElementType, text);
  }
}
