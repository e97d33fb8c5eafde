/*
 * Turns Apache config text into tokens with a small state machine: myState records whether the
 * lexer is at a line start, in a directive's arguments, at a section tag's name or in the tag's
 * arguments, and QUOTED is or-ed onto an arguments state between quotes. start sets the buffer
 * range and state and lexes the first token. Each advance lexes one token from where the previous
 * one ended, sets its type and the state for the next token, and yields a null type at the buffer
 * end. A newline token always returns the state to LINE_START.
 */
package com.intellij.lang.apacheConfig.lexer;

import com.intellij.lexer.LexerBase;
import com.intellij.psi.TokenType;
import com.intellij.psi.tree.IElementType;

/**
 * Splits an Apache config file into tokens, line by line. The first word of a line is an
 * IDENTIFIER (after "<" or "</" for a section tag), the other words are ARG_LEXEMs; a quoted
 * argument is one lexem between two QUOTE tokens. A line starting with '#' is a comment. A backslash at
 * the end of a line continues the directive on the next line.
 */
public class ApacheConfigLexer extends LexerBase {
    private static final int LINE_START = 0;
    private static final int ARGUMENTS = 1;
    private static final int TAG_NAME = 2;
    private static final int TAG_ARGUMENTS = 3;
    /** Added to an arguments state between the quotes of an argument. */
    private static final int QUOTED = 4;

    private CharSequence myBuffer;
    private int myBufferEnd;
    private int myStart;
    private int myEnd;
    private int myState;
    /**
     * The state before the current token was lexed, which getState reports, so lexing restarted at
     * this token's start with this state yields the same token.
     */
    private int myTokenState;
    private IElementType myType;

    @Override
    public void start(CharSequence buffer, int startOffset, int endOffset, int initialState) {
        myBuffer = buffer;
        myBufferEnd = endOffset;
        myEnd = startOffset;
        myState = initialState;
        advance();
    }

    @Override
    public void advance() {
        myStart = myEnd;
        myTokenState = myState;
        if (myStart >= myBufferEnd) {
            myType = null;
            return;
        }
        char c = myBuffer.charAt(myStart);
        myEnd = myStart + 1;
        // Taken before the state changes, so '>' ends a word and closes a tag only while a tag is
        // being lexed.
        boolean inTag = myState == TAG_NAME || myState == TAG_ARGUMENTS;
        if (c == '\n') {
            myState = LINE_START;
            myType = TokenType.WHITE_SPACE;
        } else if ((myState & QUOTED) != 0) {
            if (c == '"') {
                myState &= ~QUOTED;
                myType = ApacheConfigTokenTypes.QUOTE;
            } else {
                myEnd = myStart;
                while (myEnd < myBufferEnd && myBuffer.charAt(myEnd) != '\n' && myBuffer.charAt(myEnd) != '"') {
                    if (myBuffer.charAt(myEnd++) == '\\' && myEnd < myBufferEnd && myBuffer.charAt(myEnd) != '\n') myEnd++;
                }
                myType = ApacheConfigTokenTypes.ARG_LEXEM;
            }
        } else if (c == '"' && (myState == ARGUMENTS || myState == TAG_ARGUMENTS)) {
            myState |= QUOTED;
            myType = ApacheConfigTokenTypes.QUOTE;
        } else if (c == '\\' && myState != LINE_START && myEnd < myBufferEnd && myBuffer.charAt(myEnd) == '\n') {
            myEnd++;
            myType = TokenType.WHITE_SPACE;
        } else if (Character.isWhitespace(c)) {
            while (myEnd < myBufferEnd && myBuffer.charAt(myEnd) != '\n' && Character.isWhitespace(myBuffer.charAt(myEnd))) myEnd++;
            myType = TokenType.WHITE_SPACE;
        } else if (myState == LINE_START && c == '#') {
            while (myEnd < myBufferEnd && myBuffer.charAt(myEnd) != '\n') myEnd++;
            myType = ApacheConfigTokenTypes.END_OF_LINE_COMMENT;
        } else if (myState == LINE_START && c == '<') {
            if (myEnd < myBufferEnd && myBuffer.charAt(myEnd) == '/') {
                myEnd++;
                myType = ApacheConfigTokenTypes.END_SECTION_START;
            } else {
                myType = ApacheConfigTokenTypes.START_SECTION_START;
            }
            myState = TAG_NAME;
        } else if (inTag && c == '>') {
            myType = ApacheConfigTokenTypes.SECTION_END;
            myState = ARGUMENTS;
        } else {
            // A word that begins with a quote in a non-argument state runs through its closing
            // quote, or to the line end, as one token.
            if (c == '"') {
                while (myEnd < myBufferEnd && myBuffer.charAt(myEnd) != '\n') {
                    char s = myBuffer.charAt(myEnd++);
                    if (s == '"') break;
                    if (s == '\\' && myEnd < myBufferEnd && myBuffer.charAt(myEnd) != '\n') myEnd++;
                }
            } else {
                // White space ends a word, and so do '>' in a section tag and a line-continuing backslash.
                while (myEnd < myBufferEnd && !Character.isWhitespace(myBuffer.charAt(myEnd)) && !(inTag && myBuffer.charAt(myEnd) == '>')
                        && !(myBuffer.charAt(myEnd) == '\\' && myEnd + 1 < myBufferEnd && myBuffer.charAt(myEnd + 1) == '\n')) myEnd++;
            }
            // The first word of a line becomes an IDENTIFIER and the name after "<" or "</" does
            // too; later words are ARG_LEXEMs. Example: <Files ~ "a b"> gives START_SECTION_START,
            // IDENTIFIER Files, ARG_LEXEM ~, QUOTE, ARG_LEXEM a b, QUOTE, SECTION_END, with white
            // space between.
            if (myState == LINE_START || myState == TAG_NAME) {
                myType = ApacheConfigTokenTypes.IDENTIFIER;
                myState = myState == LINE_START ? ARGUMENTS : TAG_ARGUMENTS;
            } else {
                myType = ApacheConfigTokenTypes.ARG_LEXEM;
            }
        }
    }

    @Override
    public int getState() {
        return myTokenState;
    }

    @Override
    public IElementType getTokenType() {
        return myType;
    }

    @Override
    public int getTokenStart() {
        return myStart;
    }

    @Override
    public int getTokenEnd() {
        return myEnd;
    }

    @Override
    public CharSequence getBufferSequence() {
        return myBuffer;
    }

    @Override
    public int getBufferEnd() {
        return myBufferEnd;
    }
}
