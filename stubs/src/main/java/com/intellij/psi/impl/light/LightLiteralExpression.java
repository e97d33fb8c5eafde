// Stand-in for the host's Java literal, in memory: its text and value; its references come from the registered reference providers.
package com.intellij.psi.impl.light;

import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiLanguageInjectionHost;
import com.intellij.psi.PsiLiteralExpression;
import com.intellij.psi.PsiReference;
import com.intellij.psi.impl.source.resolve.reference.ReferenceProvidersRegistry;

public class LightLiteralExpression extends LightElement implements PsiLiteralExpression, PsiLanguageInjectionHost {
  private final String myText;

  /** A literal of the Java text: "\"a\"", "1", "true". */
  public LightLiteralExpression(String text) {
    super(null);
    myText = text;
  }

  @Override
  public Object getValue() {
    // Only string, boolean and int literals give a value in this stub, and any other text gives
    // null, while IntelliJ's Java literals also give char, long, float and double values.
    if (myText.startsWith("\"") && myText.endsWith("\"") && myText.length() > 1) {
      return StringUtil.unescapeStringCharacters(myText.substring(1, myText.length() - 1));
    }
    if (myText.equals("true") || myText.equals("false")) return Boolean.valueOf(myText);
    try {
      return Integer.valueOf(myText);
    }
    catch (NumberFormatException e) {
      return null;
    }
  }

  @Override
  public String getText() {
    return myText;
  }

  @Override
  public int getTextLength() {
    return myText.length();
  }

  @Override
  public PsiReference[] getReferences() {
    return ReferenceProvidersRegistry.getReferencesFromProviders(this);
  }

  @Override
  public PsiReference getReference() {
    PsiReference[] references = getReferences();
    return references.length == 0 ? null : references[0];
  }

  @Override
  public void accept(com.intellij.psi.PsiElementVisitor visitor) {
    if (visitor instanceof com.intellij.psi.JavaElementVisitor) ((com.intellij.psi.JavaElementVisitor)visitor).visitLiteralExpression(this);
    else visitor.visitElement(this);
  }

  @Override
  public LightLiteralExpression copy() {
    return new LightLiteralExpression(myText);
  }
}
