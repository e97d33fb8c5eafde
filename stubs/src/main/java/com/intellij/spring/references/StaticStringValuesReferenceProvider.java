// Stand-in for the Spring plug-in's reference provider of fixed values: the value resolves (to its element) when it is one of them, which are its variants.
package com.intellij.spring.references;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.ElementManipulators;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceBase;
import com.intellij.psi.PsiReferenceProvider;
import com.intellij.psi.xml.XmlAttributeValue;
import com.intellij.util.ProcessingContext;

import java.util.Arrays;

public class StaticStringValuesReferenceProvider extends PsiReferenceProvider {
  private final String[] myValues;

  private final boolean mySoft;

  public StaticStringValuesReferenceProvider(String... values) {
    this(false, values);
  }

  /** Soft: a value that is none of them is not reported. */
  public StaticStringValuesReferenceProvider(boolean soft, String... values) {
    myValues = values;
    mySoft = soft;
  }

  @Override
  public PsiReference[] getReferencesByElement(PsiElement element, ProcessingContext context) {
    TextRange range = ElementManipulators.getValueTextRange(element);
    if (element instanceof XmlAttributeValue && ((XmlAttributeValue)element).getValue() != null) {
      int start = element.getText().startsWith("\"") || element.getText().startsWith("'") ? 1 : 0;
      range = new TextRange(start, start + ((XmlAttributeValue)element).getValue().length());
    }
    return new PsiReference[]{new PsiReferenceBase<PsiElement>(element, range, mySoft) {
      @Override
      public PsiElement resolve() {
        return Arrays.asList(myValues).contains(getValue()) ? getElement() : null;
      }

      @Override
      public Object[] getVariants() {
        return myValues.clone();
      }
    }};
  }
}
