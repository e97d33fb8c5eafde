/*
 * Builds the Apache config tree by recursive descent: parse wraps all items in the root node,
 * parseItem chooses a directive, section or error by the current token, parseSection recurses
 * through parseItem until a closing tag, and parseTag and parseArguments consume the pieces of a
 * tag and a run of arguments. Each branch consumes at least one token or stops at eof, so the
 * loops end, and malformed input gets error markers instead of stopping the parse.
 */
package com.intellij.lang.apacheConfig.parser;

import com.intellij.lang.ASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.lang.apacheConfig.lexer.ApacheConfigTokenTypes;
import com.intellij.lang.apacheConfig.psi.ACElementTypes;
import com.intellij.psi.tree.IElementType;

/**
 * file := (directive | section)*; directive := IDENTIFIER argument*;
 * section := "<" IDENTIFIER argument* ">" (directive | section)* "</" IDENTIFIER ">".
 */
public class ApacheConfigParser implements PsiParser, ApacheConfigTokenTypes {
    @Override
    public ASTNode parse(IElementType root, PsiBuilder builder) {
        PsiBuilder.Marker file = builder.mark();
        while (!builder.eof()) {
            parseItem(builder);
        }
        file.done(root);
        return builder.getTreeBuilt();
    }

    private static void parseItem(PsiBuilder builder) {
        IElementType type = builder.getTokenType();
        if (type == IDENTIFIER) {
            PsiBuilder.Marker directive = builder.mark();
            builder.advanceLexer();
            parseArguments(builder);
            directive.done(ACElementTypes.DIRECTIVE);
        } else if (type == START_SECTION_START) {
            parseSection(builder);
        } else if (type == END_SECTION_START) {
            PsiBuilder.Marker error = builder.mark();
            parseTag(builder);
            error.error("Closing tag without a section");
        } else {
            // Any other token, such as an ARG_LEXEM or '>' with no directive before it, is
            // reported and skipped one token at a time.
            builder.error("Directive expected");
            builder.advanceLexer();
        }
    }

    private static void parseSection(PsiBuilder builder) {
        PsiBuilder.Marker section = builder.mark();
        parseTag(builder);
        // The first closing tag of any name ends the innermost open section, because names are not
        // compared. Example: in <IfModule m>, <>, a directive, </IfModule>, </IfModule>, the
        // unnamed section closes at the first end tag and IfModule at the second.
        while (!builder.eof() && builder.getTokenType() != END_SECTION_START) {
            parseItem(builder);
        }
        if (builder.eof()) {
            builder.error("Closing tag expected");
        } else {
            parseTag(builder);
        }
        section.done(ACElementTypes.SECTION);
    }

    /** "<" or "</", the name, the arguments and ">". */
    private static void parseTag(PsiBuilder builder) {
        // Skips "<" or "</" unchecked; parseItem and parseSection call this only on one of those
        // tokens.
        builder.advanceLexer();
        if (builder.getTokenType() == IDENTIFIER) {
            builder.advanceLexer();
        } else {
            builder.error("Section name expected");
        }
        parseArguments(builder);
        if (builder.getTokenType() == SECTION_END) {
            builder.advanceLexer();
        } else {
            builder.error("'>' expected");
        }
    }

    private static void parseArguments(PsiBuilder builder) {
        // For a quoted argument the ARGUMENT node covers only the lexem between the quotes, so its
        // text has no quotes; an empty pair "" still gives an empty ARGUMENT.
        while (builder.getTokenType() == ARG_LEXEM || builder.getTokenType() == QUOTE) {
            // A quoted argument is the text between its quotes.
            boolean quoted = builder.getTokenType() == QUOTE;
            if (quoted) builder.advanceLexer();
            PsiBuilder.Marker argument = builder.mark();
            if (builder.getTokenType() == ARG_LEXEM) builder.advanceLexer();
            argument.done(ACElementTypes.ARGUMENT);
            if (quoted && builder.getTokenType() == QUOTE) builder.advanceLexer();
        }
    }
}
