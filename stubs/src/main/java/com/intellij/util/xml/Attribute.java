// Stand-in for the host's DOM annotation @Attribute: the XML attribute a getter's value maps to (by default the getter's name in dashed form).
package com.intellij.util.xml;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Attribute {
  String value() default "";
}
