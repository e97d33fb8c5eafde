// Stand-in for the host's Java code style: a variable is named after its type (class name with a small first letter).
package com.intellij.psi.codeStyle;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiClassType;
import com.intellij.psi.PsiExpression;
import com.intellij.psi.PsiType;

public class JavaCodeStyleManager {
  private static final JavaCodeStyleManager ourInstance = new JavaCodeStyleManager();

  public static JavaCodeStyleManager getInstance(Project project) {
    return ourInstance;
  }

  /** The property name where one is given, else a name from the type ("FooBar" gives "fooBar", "int" gives "i"). */
  public SuggestedNameInfo suggestVariableName(VariableKind kind, String propertyName, PsiExpression expression, PsiType type) {
    String name;
    if (propertyName != null) name = propertyName;
    else if (type instanceof PsiClassType) {
      String className = ((PsiClassType)type).getClassName();
      name = Character.toLowerCase(className.charAt(0)) + className.substring(1);
    }
    else name = type == null ? "value" : type.getPresentableText().substring(0, 1);
    return new SuggestedNameInfo(new String[]{name});
  }

  public com.intellij.psi.PsiElement shortenClassReferences(com.intellij.psi.PsiElement element) {
    return element;
  }
}
