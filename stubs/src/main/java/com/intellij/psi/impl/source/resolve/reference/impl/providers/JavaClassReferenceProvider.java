// Stand-in for the host's Java class reference provider: its options (default package, JVM names, dollar names) for the reference sets made with it.
package com.intellij.psi.impl.source.resolve.reference.impl.providers;

import com.intellij.openapi.util.Key;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceProvider;
import com.intellij.util.ProcessingContext;

import java.util.HashMap;
import java.util.Map;

public class JavaClassReferenceProvider extends PsiReferenceProvider {
  public static final Key<String> DEFAULT_PACKAGE = Key.create("DEFAULT_PACKAGE");
  public static final Key<Boolean> JVM_FORMAT = Key.create("JVM_FORMAT");
  public static final Key<Boolean> ALLOW_DOLLAR_NAMES = Key.create("ALLOW_DOLLAR_NAMES");
  private final Map<Key<?>, Object> myOptions = new HashMap<>();

  public <T> void setOption(Key<T> option, T value) {
    myOptions.put(option, value);
  }

  @SuppressWarnings("unchecked")
  public <T> T getOption(Key<T> option) {
    return (T)myOptions.get(option);
  }

  /**
   * The stub parses the element's whole text from offset 0; the host takes the value text and its
   * offset through ElementManipulators.
   */
  @Override
  public PsiReference[] getReferencesByElement(PsiElement element, ProcessingContext context) {
    return new JavaClassReferenceSet(element.getText(), element, 0, false, this).getReferences();
  }
}
