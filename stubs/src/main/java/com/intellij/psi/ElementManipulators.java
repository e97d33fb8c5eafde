// Stand-in for the host's manipulator registry (extension com.intellij.lang.elementManipulator, attribute forClass): the registered manipulator of the element's class, else for an XML attribute value the XML one; a Java string literal's value lies between its quotes.
package com.intellij.psi;

import com.intellij.idea.PluginDescriptors;
import com.intellij.idea.Registration;
import com.intellij.openapi.util.TextRange;

public class ElementManipulators {
  private ElementManipulators() {
  }

  @SuppressWarnings("unchecked")
  public static <T extends PsiElement> ElementManipulator<T> getManipulator(T element) {
    for (Registration r : PluginDescriptors.of("com.intellij.lang.elementManipulator")) {
      try {
        if (Class.forName(r.attribute("forClass")).isInstance(element) && r.instance() != null) return (ElementManipulator<T>)r.instance();
      }
      catch (ClassNotFoundException ignored) {
      }
    }
    return element instanceof com.intellij.psi.xml.XmlAttributeValue
           ? (ElementManipulator<T>)new com.intellij.psi.impl.source.resolve.reference.impl.manipulators.XmlAttributeValueManipulator() : null;
  }

  /** Where the element's value starts in it. */
  public static int getOffsetInElement(PsiElement element) {
    return getValueTextRange(element).getStartOffset();
  }

  /** The manipulator's range; without one, a Java string literal's text between its quotes, else the whole text. */
  public static TextRange getValueTextRange(PsiElement element) {
    ElementManipulator<PsiElement> manipulator = getManipulator(element);
    if (manipulator != null) return manipulator.getRangeInElement(element);
    String text = element.getText();
    boolean quoted = element instanceof PsiLiteralExpression && text.length() > 1 && text.startsWith("\"") && text.endsWith("\"");
    return quoted ? new TextRange(1, text.length() - 1) : new TextRange(0, element.getTextLength());
  }

  /** The element with its value (the manipulator's range) replaced by the text. */
  public static <T extends PsiElement> T handleContentChange(T element, String newContent) {
    return getManipulator(element).handleContentChange(element, getValueTextRange(element), newContent);
  }

  public static String getValueText(PsiElement element) {
    return getValueTextRange(element).substring(element.getText());
  }
}
