/*
 * Ties each Spring Integration annotation to its JAM meta, so that the IDE's semantic layer builds
 * the matching JAM element for any Java method or parameter carrying that annotation. Each
 * registration pairs a meta with a PSI pattern that matches the annotation by its fully qualified
 * name. The JAM classes then read annotation attributes through their own annotation metas, so the
 * name in each pattern should agree with the one that class uses (compare the Transformer meta
 * with its line here).
 */
package com.intellij.spring.integration.model.jam;

import com.intellij.patterns.PsiJavaPatterns;
import com.intellij.semantic.SemContributor;
import com.intellij.semantic.SemRegistrar;

public class SpringIntegrationSemContributor extends SemContributor {

  public void registerSemProviders(SemRegistrar registrar) {
    SpringIntegrationJamAggregator.METHOD_META.register(registrar, PsiJavaPatterns.psiMethod().withAnnotation("org.springframework.integration.annotation.Aggregator"));
    SpringIntegrationJamFilter.METHOD_META.register(registrar, PsiJavaPatterns.psiMethod().withAnnotation("org.springframework.integration.annotation.Filter"));
    SpringIntegrationJamGateway.METHOD_META.register(registrar, PsiJavaPatterns.psiMethod().withAnnotation("org.springframework.integration.annotation.Gateway"));
    SpringIntegrationJamPublisher.METHOD_META.register(registrar, PsiJavaPatterns.psiMethod().withAnnotation("org.springframework.integration.annotation.Publisher"));
    SpringIntegrationJamRouter.METHOD_META.register(registrar, PsiJavaPatterns.psiMethod().withAnnotation("org.springframework.integration.annotation.Router"));
    SpringIntegrationJamServiceActivator.METHOD_META.register(registrar, PsiJavaPatterns.psiMethod().withAnnotation("org.springframework.integration.annotation.ServiceActivator"));
    SpringIntegrationJamSplitter.METHOD_META.register(registrar, PsiJavaPatterns.psiMethod().withAnnotation("org.springframework.integration.annotation.Splitter"));
    // Only methods whose annotation matches this name get a SpringIntegrationJamTransformer, so
    // its channel attributes are reachable only through this registration.
    SpringIntegrationJamTransformer.METHOD_META.register(registrar, PsiJavaPatterns.psiMethod().withAnnotation("org.springframework.integration.annotation.Transformer"));
    SpringIntegrationJamCorrelationStrategy.METHOD_META.register(registrar, PsiJavaPatterns.psiMethod().withAnnotation("org.springframework.integration.annotation.CorrelationStrategy"));
    SpringIntegrationJamReleaseStrategy.METHOD_META.register(registrar, PsiJavaPatterns.psiMethod().withAnnotation("org.springframework.integration.annotation.ReleaseStrategy"));
    // Header is the one registration on method parameters rather than methods, and it goes through
    // META instead of METHOD_META.
    SpringIntegrationJamHeader.META.register(registrar, PsiJavaPatterns.psiParameter().withAnnotation("org.springframework.integration.annotation.Header"));
  }

}
