// Stand-in for the host's Java class reference set: a dotted name ("a.b.C", with '$' for nested classes where allowed) as one reference per name; each resolves to the class of the name up to it, else the package; a lone name also in the provider's default package.
package com.intellij.psi.impl.source.resolve.reference.impl.providers;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.JavaPsiFacade;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceBase;
import com.intellij.psi.search.GlobalSearchScope;

import java.util.ArrayList;
import java.util.List;

public class JavaClassReferenceSet {
  private final String myText;
  private final PsiElement myElement;
  private final int myStartInElement;
  private final JavaClassReferenceProvider myProvider;

  public JavaClassReferenceSet(String text, PsiElement element, int startInElement, boolean isStatic, JavaClassReferenceProvider provider) {
    myText = text;
    myElement = element;
    myStartInElement = startInElement;
    myProvider = provider;
  }

  /**
   * Always false here, so '$' never splits a name; the host looks at the provider's
   * ALLOW_DOLLAR_NAMES option.
   */
  public boolean isAllowDollarInNames() {
    return false;
  }

  public PsiReference[] getReferences() {
    List<PsiReference> result = new ArrayList<>();
    String separators = isAllowDollarInNames() ? ".$" : ".";
    int start = 0;
    for (int i = 0; i <= myText.length(); i++) {
      if (i == myText.length() || separators.indexOf(myText.charAt(i)) >= 0) {
        result.add(new ClassReference(new TextRange(myStartInElement + start, myStartInElement + i), myText.substring(0, i), start == 0));
        start = i + 1;
      }
    }
    return result.toArray(PsiReference.EMPTY_ARRAY);
  }

  private final class ClassReference extends PsiReferenceBase<PsiElement> {
    private final String myQualifiedName;
    private final boolean myFirst;

    ClassReference(TextRange range, String qualifiedName, boolean first) {
      super(JavaClassReferenceSet.this.myElement, range);
      myQualifiedName = qualifiedName.replace('$', '.');
      myFirst = first;
    }

    @Override
    public PsiElement resolve() {
      JavaPsiFacade facade = JavaPsiFacade.getInstance(myElement.getProject());
      GlobalSearchScope scope = GlobalSearchScope.allScope(myElement.getProject());
      PsiClass aClass = facade.findClass(myQualifiedName, scope);
      String defaultPackage = myProvider.getOption(JavaClassReferenceProvider.DEFAULT_PACKAGE);
      if (aClass == null && myFirst && defaultPackage != null) aClass = facade.findClass(defaultPackage + "." + myQualifiedName, scope);
      return aClass != null ? aClass : facade.findPackage(myQualifiedName);
    }

    /**
     * This stub offers no completion variants; the host's class references list classes and
     * packages.
     */
    @Override
    public Object[] getVariants() {
      return new Object[0];
    }
  }
}
