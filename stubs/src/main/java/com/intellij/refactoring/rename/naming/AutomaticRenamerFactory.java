// Stand-in for the host's automatic renamer extension (com.intellij.automaticRenamerFactory): offers a renamer of related elements when an element is renamed.
package com.intellij.refactoring.rename.naming;

import com.intellij.psi.PsiElement;
import com.intellij.usageView.UsageInfo;

import java.util.Collection;

public interface AutomaticRenamerFactory {
  boolean isApplicable(PsiElement element);

  String getOptionName();

  boolean isEnabled();

  void setEnabled(boolean enabled);

  AutomaticRenamer createRenamer(PsiElement element, String newName, Collection<UsageInfo> usages);
}
