/*
 * Lets package-scan discovery recognise a class annotated with @EnableJpaRepositories. It looks
 * the annotation up on the class and, when present, wraps the class in an EnableJpaRepository,
 * otherwise it returns null.
 */
package com.intellij.spring.data.model.jam;

import com.intellij.codeInsight.AnnotationUtil;
import com.intellij.psi.PsiAnnotation;
import com.intellij.psi.PsiClass;
import com.intellij.spring.model.jam.stereotype.SpringPackageScanDiscoverer;
import com.intellij.spring.model.xml.context.SpringBeansPackagesScan;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class EnableJpaRepositoryDiscoverer extends SpringPackageScanDiscoverer {
  @Nullable
  public SpringBeansPackagesScan getSpringComponentScan(@NotNull PsiClass psiClass) {
    if (psiClass == null) {
      throw new IllegalArgumentException("Argument 0 for @NotNull parameter of com/intellij/spring/data/model/jam/EnableJpaRepositoryDiscoverer.getSpringComponentScan must not be null");
    }
    PsiAnnotation annotation = AnnotationUtil.findAnnotation(psiClass, new String[]{"org.springframework.data.jpa.repository.config.EnableJpaRepositories"});

    // The annotation is used only as a presence test, and the model is built from the class so it
    // locates the annotation through its own meta.
    return annotation != null ? new EnableJpaRepository(psiClass) : null;
  }
}
