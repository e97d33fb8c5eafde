// Stand-in for the host's DOM annotation @ClassTemplate: the kind of class a new class for the value is made as; plain.
package com.intellij.util.xml;

import com.intellij.psi.util.ClassKind;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface ClassTemplate {
  ClassKind kind();
}
