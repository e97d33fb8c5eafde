/*
 * Registers semantic providers so that non-annotation classes carrying the RepositoryDefinition or
 * EnableJpaRepositories annotations are modelled as SpringRepositoryDefinition and
 * EnableJpaRepository JAM elements.
 */
package com.intellij.spring.data.jam;

import com.intellij.patterns.PsiClassPattern;
import com.intellij.patterns.PsiJavaPatterns;
import com.intellij.semantic.SemContributor;
import com.intellij.semantic.SemRegistrar;
import com.intellij.spring.data.model.jam.EnableJpaRepository;

public class SpringDataSemContributor extends SemContributor {
  public void registerSemProviders(SemRegistrar registrar) {
    // Annotation types are excluded, so an annotation declaration that carries these annotations
    // is not modelled itself.
    PsiClassPattern psiClassPattern = PsiJavaPatterns.psiClass().nonAnnotationType();

    SpringRepositoryDefinition.META.register(registrar, psiClassPattern.withAnnotation("org.springframework.data.repository.RepositoryDefinition"));
    EnableJpaRepository.META.register(registrar, psiClassPattern.withAnnotation("org.springframework.data.jpa.repository.config.EnableJpaRepositories"));
  }
}
