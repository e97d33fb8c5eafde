// Stand-in for the Spring plug-in's bean converter helpers: a bean's completion variant is its name.
package com.intellij.spring.model.converters;

import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;

public class SpringBeanConverterUtil {
  public static LookupElement createCompletionVariant(SpringBeanPointer pointer) {
    return pointer.getName() == null ? null : LookupElementBuilder.create(pointer.getName());
  }
}
