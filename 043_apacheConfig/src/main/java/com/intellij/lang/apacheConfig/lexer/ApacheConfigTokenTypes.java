package com.intellij.lang.apacheConfig.lexer;

import com.intellij.lang.apacheConfig.ApacheConfigLanguage;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

/**
 * Tokens of an Apache config file: the directive name opening a line, its arguments, comments and
 * the brackets of a section tag.
 */
public interface ApacheConfigTokenTypes {
    IElementType IDENTIFIER = new IElementType("IDENTIFIER", ApacheConfigLanguage.INSTANCE);
    IElementType ARG_LEXEM = new IElementType("ARG_LEXEM", ApacheConfigLanguage.INSTANCE);
    /** A quote opening or closing a quoted argument; the argument is the ARG_LEXEM between them. */
    IElementType QUOTE = new IElementType("QUOTE", ApacheConfigLanguage.INSTANCE);
    IElementType END_OF_LINE_COMMENT = new IElementType("END_OF_LINE_COMMENT", ApacheConfigLanguage.INSTANCE);
    /** "<" opening a section tag, "</" opening a section's end tag, ">" closing either. */
    IElementType START_SECTION_START = new IElementType("START_SECTION_START", ApacheConfigLanguage.INSTANCE);
    IElementType END_SECTION_START = new IElementType("END_SECTION_START", ApacheConfigLanguage.INSTANCE);
    IElementType SECTION_END = new IElementType("SECTION_END", ApacheConfigLanguage.INSTANCE);

    TokenSet COMMENTS = TokenSet.create(END_OF_LINE_COMMENT);
}
