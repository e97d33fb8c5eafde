package com.intellij.freemarker.psi.files;

import com.intellij.freemarker.psi.FtlElementTypes;
import com.intellij.freemarker.psi.FtlLanguage;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.psi.templateLanguages.TemplateDataElementType;

/**
 * Root types of a template's two trees: the template's own, and that of its template data, where
 * the template's tags stand as outer elements.
 */
public interface FtlFileElementTypes {
  IFileElementType FILE = new IFileElementType("FTL_FILE", FtlLanguage.INSTANCE);
  IElementType OUTER_ELEMENT = new IElementType("FTL_FRAGMENT", FtlLanguage.INSTANCE);
  IFileElementType TEMPLATE_DATA = new TemplateDataElementType("FTL_TEMPLATE_DATA", FtlLanguage.INSTANCE, FtlElementTypes.TEMPLATE_TEXT, OUTER_ELEMENT);
}
