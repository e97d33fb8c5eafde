// Stand-in for the host's Java modifier names.
package com.intellij.psi;

public interface PsiModifier {
  String PUBLIC = "public";
  String PRIVATE = "private";
  String PROTECTED = "protected";
  String STATIC = "static";
  String ABSTRACT = "abstract";
}
