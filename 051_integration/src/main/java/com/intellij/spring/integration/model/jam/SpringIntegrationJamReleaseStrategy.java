package com.intellij.spring.integration.model.jam;

import com.intellij.jam.reflect.JamAnnotationMeta;
import com.intellij.jam.reflect.JamMethodMeta;

/**
 * JAM model of a method annotated with ReleaseStrategy; it has no channel attributes.
 */
public abstract class SpringIntegrationJamReleaseStrategy extends SpringIntegrationJamMethodEndpoint {
  private static final JamAnnotationMeta ANNOTATION_META = new JamAnnotationMeta("org.springframework.integration.annotation.ReleaseStrategy");

  public static final JamMethodMeta<SpringIntegrationJamReleaseStrategy> METHOD_META =
    new JamMethodMeta<SpringIntegrationJamReleaseStrategy>(SpringIntegrationJamReleaseStrategy.class).addAnnotation(ANNOTATION_META);
}
