/*
 * Lexes a character range one token at a time, with no lexer state. start records the range and
 * reads the first token. Each advance then scans the next token from where the last one ended, so
 * the tokens cover the range with no gaps. The token's bounds and type stay in fields until the
 * next advance, and a null type marks the end.
 */
package com.jetbrains.localization;

import com.intellij.lexer.LexerBase;
import com.intellij.psi.TokenType;
import com.intellij.psi.tree.IElementType;

import java.util.Map;

/**
 * Splits a .po file into keywords, strings, comments and white space. A comment runs from '#' to
 * the end of the line; a string from '"' to the next unescaped '"' or the end of the line. A word
 * that is no keyword, and any other character, is a bad character.
 */
public class LocaleLexer extends LexerBase {
    /**
     * Keywords are found by exact, case-sensitive spelling.
     */
    private static final Map<String, IElementType> KEYWORDS = Map.of(
        "msgctxt", LocaleTokenTypes.MSGCTXT,
        "msgid", LocaleTokenTypes.MSGID,
        "msgid_plural", LocaleTokenTypes.MSGID_PLURAL,
        "msgstr", LocaleTokenTypes.MSGSTR);

    private CharSequence myBuffer;
    private int myBufferEnd;
    private int myStart;
    private int myEnd;
    private IElementType myType;


    @Override
    public void start(CharSequence buffer, int startOffset, int endOffset, int initialState) {
        myBuffer = buffer;
        myBufferEnd = endOffset;
        // The lexer ignores initialState, because getState is always 0.
        myEnd = startOffset;
        advance();
    }

    @Override
    public void advance() {
        myStart = myEnd;
        if (myStart >= myBufferEnd) {
            // A null type means the range is used up.
            myType = null;
            return;
        }
        char c = myBuffer.charAt(myStart);
        // Every token takes at least one character, so each advance moves forward.
        myEnd = myStart + 1;
        // Character.isWhitespace counts newlines, so one white space token can cover several
        // lines.
        if (Character.isWhitespace(c)) {
            while (myEnd < myBufferEnd && Character.isWhitespace(myBuffer.charAt(myEnd))) myEnd++;
            myType = TokenType.WHITE_SPACE;
        } else if (c == '#') {
            while (myEnd < myBufferEnd && myBuffer.charAt(myEnd) != '\n') myEnd++;
            myType = LocaleTokenTypes.COMMENT;
        } else if (c == '"') {
            // The closing quote is taken into the string, but a newline is not, so an unclosed
            // string ends at the end of its line.
            while (myEnd < myBufferEnd && myBuffer.charAt(myEnd) != '\n') {
                char s = myBuffer.charAt(myEnd++);
                if (s == '"') break;
                // A backslash skips the character after it, so \" does not close the string, but
                // the skip never takes a newline or runs past the end.
                if (s == '\\' && myEnd < myBufferEnd && myBuffer.charAt(myEnd) != '\n') myEnd++;
            }
            myType = LocaleTokenTypes.STRING;
        } else if (Character.isLetter(c)) {
            while (myEnd < myBufferEnd && (Character.isLetter(myBuffer.charAt(myEnd)) || myBuffer.charAt(myEnd) == '_')) myEnd++;
            myType = KEYWORDS.getOrDefault(myBuffer.subSequence(myStart, myEnd).toString(), TokenType.BAD_CHARACTER);
            // Only "msgstr" directly followed by '[', at least one digit and ']' becomes one
            // MSGSTR_PLURAL token, as in "msgstr[12]". For "msgstr[]" the token stays MSGSTR and
            // '[' is lexed next.
            if (myType == LocaleTokenTypes.MSGSTR && myEnd < myBufferEnd && myBuffer.charAt(myEnd) == '[') {
                int close = myEnd + 1;
                while (close < myBufferEnd && Character.isDigit(myBuffer.charAt(close))) close++;
                if (close > myEnd + 1 && close < myBufferEnd && myBuffer.charAt(close) == ']') {
                    myEnd = close + 1;
                    myType = LocaleTokenTypes.MSGSTR_PLURAL;
                }
            }
        } else {
            // Any other character is a one-character bad token.
            myType = TokenType.BAD_CHARACTER;
        }
    }

    @Override
    public int getState() {
        return 0;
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
