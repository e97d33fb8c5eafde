/*
 * Extends the base symbol visitor so that, when it walks a script tag that has a data-main
 * attribute, that value is stored as a single custom entry under REQUIRE_DATA_MAIN_KEY. Base tag
 * handling then runs for every tag and supplies the returned namespace.
 */
package com.intellij.lang.javascript.index;

import com.intellij.psi.PsiFile;
import com.intellij.psi.xml.XmlTag;

public class JavaScriptSymbolVisitor extends JSSymbolVisitor {

  public static final String REQUIRE_DATA_MAIN_KEY = "js.require.data.main";

  public JavaScriptSymbolVisitor(final JSNamespace namespace,
                                 JSSymbolUtil.JavaScriptSymbolProcessorEx symbolVisitor,
                                 final PsiFile file) {
    super(namespace, symbolVisitor, file);
  }

  protected JSNamespace processXmlTag(final XmlTag element) {
    if ("script".equals(element.getName())) {
      final String dataMain = element.getAttributeValue("data-main");
      if (dataMain != null) {
        storeCustomSingleEntry(REQUIRE_DATA_MAIN_KEY, dataMain);
      }
    }

    return super.processXmlTag(element);
  }
}
