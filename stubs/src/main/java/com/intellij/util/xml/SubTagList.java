// Stand-in for the host's DOM annotation @SubTagList: the sub-tags a list getter's elements map to (by default the getter's name in dashed, singular form).
package com.intellij.util.xml;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SubTagList {
  String value() default "";
}
