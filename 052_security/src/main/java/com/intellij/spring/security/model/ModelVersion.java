/*
 * Tags methods, types or fields with a SpringSecurityVersion, defaulting to 3.0; with CLASS
 * retention it stays in class files but cannot be read by reflection.
 */
package com.intellij.spring.security.model;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.TYPE, ElementType.FIELD})
public @interface ModelVersion {
  SpringSecurityVersion value() default SpringSecurityVersion.SpringSecurity_3_0;
}
