// Stand-in for the Spring plug-in's annotation naming the class a referenced bean must have: plain.
package com.intellij.spring.model.xml;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.TYPE})
public @interface RequiredBeanType {
  String[] value();
}
