// Stand-in for the host's reference provider registry: the providers the registered reference contributors (com.intellij.psi.referenceContributor) register, and the DOM values' references, asked where their pattern accepts the element.
package com.intellij.psi.impl.source.resolve.reference;

import com.intellij.idea.PluginDescriptors;
import com.intellij.idea.Registration;
import com.intellij.patterns.ElementPattern;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceContributor;
import com.intellij.psi.PsiReferenceProvider;
import com.intellij.psi.PsiReferenceRegistrar;
import com.intellij.util.ProcessingContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ReferenceProvidersRegistry {
  private static volatile PsiReferenceRegistrar ourRegistrar;

  private ReferenceProvidersRegistry() {
  }

  private static PsiReferenceRegistrar registrar() {
    PsiReferenceRegistrar registrar = ourRegistrar;
    if (registrar == null) {
      registrar = new PsiReferenceRegistrar();
      new com.intellij.util.xml.DomReferenceContributor().registerReferenceProviders(registrar);
      // Every contributor fills one registrar whatever language it is registered for, whereas the
      // host keeps a registrar per language.
      for (Registration r : PluginDescriptors.of("com.intellij.psi.referenceContributor")) {
        if (r.instance() instanceof PsiReferenceContributor) ((PsiReferenceContributor)r.instance()).registerReferenceProviders(registrar);
      }
      ourRegistrar = registrar;
    }
    return registrar;
  }

  public static PsiReference[] getReferencesFromProviders(PsiElement element) {
    List<PsiReference> result = new ArrayList<>();
    for (Object[] pair : registrar().getProviders()) {
      ProcessingContext context = new ProcessingContext();
      if (((ElementPattern<?>)pair[0]).accepts(element, context)) {
        Collections.addAll(result, ((PsiReferenceProvider)pair[1]).getReferencesByElement(element, context));
      }
    }
    return result.toArray(PsiReference.EMPTY_ARRAY);
  }
}
