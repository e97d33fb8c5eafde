/*
 * Registers the Spring Data JPA and Spring Data repository XML namespaces with the Spring DOM file
 * description, so elements from those schemas in Spring XML files are recognized.
 */
package com.intellij.spring.data.model;

import com.intellij.spring.SpringBeansExtensions;
import com.intellij.spring.SpringDomFileDescription;

import org.jetbrains.annotations.NotNull;

public class SpringDataBeansExtensions implements SpringBeansExtensions {
  public void registerExtensions(@NotNull SpringDomFileDescription description) {
    // Enforces the @NotNull contract, so a null description fails with IllegalArgumentException
    // before anything is registered.
    if (description == null) {
      throw new IllegalArgumentException("Argument 0 for @NotNull parameter of com/intellij/spring/data/model/SpringDataBeansExtensions.registerExtensions must not be null");
    }
    description.registerNamespacePolicy("Spring Data-JPA namespace key", "http://www.springframework.org/schema/data/jpa");
    description.registerNamespacePolicy("Spring Data namespace key", "http://www.springframework.org/schema/data/repository");
  }
}
