/*
 * Lets JAM find methods with the CorrelationStrategy annotation and model them as method
 * endpoints.
 */
package com.intellij.spring.integration.model.jam;

import com.intellij.jam.reflect.JamAnnotationMeta;
import com.intellij.jam.reflect.JamMethodMeta;

/**
 * JAM model of a method annotated with CorrelationStrategy; it has no channel attributes.
 */
public abstract class SpringIntegrationJamCorrelationStrategy extends SpringIntegrationJamMethodEndpoint {
  /**
   * Matched by fully qualified name, so the annotation class need not be on this plugin's
   * classpath.
   */
  private static final JamAnnotationMeta ANNOTATION_META = new JamAnnotationMeta("org.springframework.integration.annotation.CorrelationStrategy");

  /**
   * The class is abstract; JAM supplies the instances.
   */
  public static final JamMethodMeta<SpringIntegrationJamCorrelationStrategy> METHOD_META =
    new JamMethodMeta<SpringIntegrationJamCorrelationStrategy>(SpringIntegrationJamCorrelationStrategy.class).addAnnotation(ANNOTATION_META);
}
