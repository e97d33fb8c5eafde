// Stand-in for the host's inspection profile: changes to a tool's settings are applied to the tool instance the profile is given.
package com.intellij.codeInspection;

import com.intellij.openapi.util.Key;
import com.intellij.psi.PsiElement;
import com.intellij.util.Consumer;

public interface InspectionProfile {
  <T> void modifyToolSettings(Key<T> shortNameKey, PsiElement element, Consumer<T> toolConsumer);
}
