/*
 * Wraps each class that carries the RepositoryDefinition annotation as a repository bean;
 * SpringDataUtil hands META to JAM, which builds one of these per annotated class.
 */
package com.intellij.spring.data.jam;

import com.intellij.jam.JamElement;
import com.intellij.jam.reflect.JamAnnotationMeta;
import com.intellij.jam.reflect.JamClassMeta;
import com.intellij.psi.PsiClass;
import com.intellij.spring.data.model.repository.impl.SpringDataStereotypeComponent;

/**
 * A repository declared by @RepositoryDefinition: a bean of the annotated interface.
 */
public class SpringRepositoryDefinition extends SpringDataStereotypeComponent implements JamElement {
  /**
   * JAM matches classes by this annotation name only, so interfaces without it are never wrapped
   * here.
   */
  public static final JamClassMeta<SpringRepositoryDefinition> META = new JamClassMeta<>(SpringRepositoryDefinition.class)
    .addAnnotation(new JamAnnotationMeta("org.springframework.data.repository.RepositoryDefinition"));

  public SpringRepositoryDefinition(PsiClass psiClass) {
    super(psiClass);
  }
}
