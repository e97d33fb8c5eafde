package com.jetbrains.localization;

import com.intellij.psi.tree.IElementType;

/**
 * The tokens of a .po file: the entry keywords, quoted strings and comments.
 */
public interface LocaleTokenTypes {
    IElementType MSGCTXT = new IElementType("MSGCTXT", LocaleLanguage.INSTANCE);
    IElementType MSGID = new IElementType("MSGID", LocaleLanguage.INSTANCE);
    IElementType MSGID_PLURAL = new IElementType("MSGID_PLURAL", LocaleLanguage.INSTANCE);
    IElementType MSGSTR = new IElementType("MSGSTR", LocaleLanguage.INSTANCE);
    /** msgstr[N], the translation of the N-th plural form. */
    IElementType MSGSTR_PLURAL = new IElementType("MSGSTR_PLURAL", LocaleLanguage.INSTANCE);
    IElementType COMMENT = new IElementType("COMMENT", LocaleLanguage.INSTANCE);
    IElementType STRING = new IElementType("STRING", LocaleLanguage.INSTANCE);
}
