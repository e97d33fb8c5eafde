// Stand-in for the host's DOM annotation @Referencing: the converter that gives a value's references; plain.
package com.intellij.util.xml;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface Referencing {
  Class<?> value();

  boolean soft() default false;
}
