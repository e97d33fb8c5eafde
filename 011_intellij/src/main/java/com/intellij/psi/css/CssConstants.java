package com.intellij.psi.css;

import com.intellij.psi.PsiReferenceProvider;
import com.intellij.psi.css.impl.util.CssInHtmlClassOrIdReferenceProvider;
import com.intellij.psi.xml.XmlAttribute;

/**
 * What the CSS support hands other plug-ins: the provider of class and id references in markup attribute values.
 */
public final class CssConstants {
  public static final ClassOrIdProviderKey CSS_CLASS_OR_ID_KEY_PROVIDER = new ClassOrIdProviderKey();

  private CssConstants() {
  }

  /** Gives a provider of the class and id references in the value of any attribute (style classes of components). */
  public static final class ClassOrIdProviderKey {
    private ClassOrIdProviderKey() {
    }

    public PsiReferenceProvider getProvider() {
      return new CssInHtmlClassOrIdReferenceProvider() {
        @Override
        protected boolean isSuitableAttribute(String attrName, XmlAttribute xmlAttribute) {
          return true;
        }
      };
    }
  }
}
