package com.intellij.lang.apacheConfig.psi;

import com.intellij.lang.apacheConfig.ApacheConfigLanguage;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.IFileElementType;

/**
 * Nodes of an Apache config tree: a directive line, a section with its body, one argument.
 */
public interface ACElementTypes {
    IFileElementType FILE = new IFileElementType("APACHE_CONFIG_FILE", ApacheConfigLanguage.INSTANCE);
    IElementType DIRECTIVE = new IElementType("DIRECTIVE", ApacheConfigLanguage.INSTANCE);
    IElementType SECTION = new IElementType("SECTION", ApacheConfigLanguage.INSTANCE);
    IElementType ARGUMENT = new IElementType("ARGUMENT", ApacheConfigLanguage.INSTANCE);
}
