/*
 * Ties a Java EE or persistence model element of type T to the PSI that declares it, and renames
 * it together with its accessors. getModelElementFromMetaData finds a model element in one of
 * three ways: from an XML tag through DOM, from a Java member through the shared persistence model
 * browser, or otherwise through JamCommonUtil, and it keeps only instances of the class given to
 * the constructor. Usage searches start from the element's identifying PSI element. renameField
 * queues that element and each accessor into one RenameProcessor before running it.
 */
package com.intellij.javaee;

import com.intellij.find.findUsages.FindUsagesHandler;
import com.intellij.javaee.model.annotations.JavaeeRefactoringSupport;
import com.intellij.javaee.model.common.CommonModelElement;
import com.intellij.javaee.util.JamCommonUtil;
import com.intellij.openapi.util.Condition;
import com.intellij.persistence.PersistenceHelper;
import com.intellij.persistence.model.PersistentAttribute;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiField;
import com.intellij.psi.PsiMember;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.util.PsiUtilCore;
import com.intellij.psi.xml.XmlTag;
import com.intellij.refactoring.rename.RenameProcessor;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.DomManager;

import org.jetbrains.annotations.NotNull;

public abstract class JavaeeFieldRefactoringSupport<T extends CommonModelElement> extends JavaeeRefactoringSupport<T, PsiMember> {
  /**
   * Runtime class used to filter candidates, since T itself is erased; all three lookup paths in
   * getModelElementFromMetaData test against it.
   */
  private final Class<T> myFieldClass;

  public JavaeeFieldRefactoringSupport(Class<T> fieldClass) {
    // Matches the PsiMember type argument given to the superclass.
    super(PsiMember.class);
    myFieldClass = fieldClass;
  }

  protected
  FindUsagesHandler createFindUsagesHandler(@NotNull final T field, @NotNull final PsiElement originalElement) {
    return new FindUsagesHandler(field.getIdentifyingPsiElement()) {
      @NotNull
      public PsiElement[] getSecondaryElements() {
        // When the search began at a Java member, that member alone is the secondary element; from
        // any other starting point, such as an XML tag, the accessors are used instead.
        if (originalElement instanceof PsiMember) {
          return new PsiElement[]{originalElement};
        }

        return PsiUtilCore.toPsiElementArray(getAccessors(field));
      }
    };
  }

  public T getModelElementFromMetaData(final PsiElement psiElement) {
    if (psiElement instanceof XmlTag) {
      final XmlTag tag = (XmlTag)psiElement;
      final DomElement element = DomManager.getDomManager(tag.getProject()).getDomElement(tag);
      // A tag with no DOM element, or with a DOM element of another class, yields null.
      return myFieldClass.isInstance(element) ? (T)element : null;
    }
    if (psiElement instanceof PsiMember) {
      final PsiMember psiMember = (PsiMember)psiElement;
      // Picks the first persistent attribute of the member that is an instance of the filter
      // class, or null if there is none.
      return (T)ContainerUtil.find(PersistenceHelper.getHelper().getSharedModelBrowser().getPersistenceAttributes(psiMember),
                                new Condition<PersistentAttribute>() {
                                  public boolean value(final PersistentAttribute t) {
                                    return myFieldClass.isInstance(t);
                                  }
                                });
    }
    final Object element = JamCommonUtil.getModelObject(psiElement);
    // Last fallback, the JAM model object of the element, again accepted only if it has the filter
    // class.
    return element != null && myFieldClass.isInstance(element) ? (T)element : null;
  }

  public final void renameField(final T field, final String newName, boolean previewUsages, final boolean searchInComments,
                                final boolean searchTextOccurrences) {
    // The identifying element is the primary rename target; each accessor is added below with its
    // own new name.
    final RenameProcessor processor =
      new RenameProcessor(field.getPsiManager().getProject(), field.getIdentifyingPsiElement(), newName, searchInComments,
                          searchTextOccurrences){
        @Override
        protected boolean isGlobalUndoAction() {
          return true;
        }
      };
    processor.setPreviewUsages(previewUsages);

    for (final PsiElement accessor : getAccessors(field)) {
      if (accessor instanceof PsiMethod) {
        final PsiMethod method = (PsiMethod)accessor;
        final String name = method.getName();
        // A method whose name starts with "get" or "is" gets a getter name of the same kind. Every
        // other method gets a setter name.
        final String propertyName = name.startsWith("get") || name.startsWith("is")
                                    ? JavaeeUtil.suggestGetterName(newName, name.startsWith("is")) : JavaeeUtil.suggestSetterName(newName);
        processor.addElement(accessor, propertyName);
      } else if (accessor instanceof PsiField) {
        // A field accessor takes the new name unchanged.
        processor.addElement(accessor, newName);
      } else {
        // Any other accessor kind throws before run is reached, so nothing gets renamed.
        throw new AssertionError("Invalid accessor: " + accessor);
      }
    }

    // Runs only after every accessor has been added, so the element and all its accessors are
    // renamed in one refactoring, with a preview if one was requested.
    processor.run();
  }
}
