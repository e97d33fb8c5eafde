// Stand-in for the host's type presentation: a class's type name is its @Presentation typeName, else its simple name.
package com.intellij.ide;

import com.intellij.ide.presentation.Presentation;

public class TypePresentationService {
  public static String getDefaultTypeName(Class<?> aClass) {
    Presentation presentation = aClass.getAnnotation(Presentation.class);
    return presentation != null && !presentation.typeName().isEmpty() ? presentation.typeName() : aClass.getSimpleName();
  }
}
