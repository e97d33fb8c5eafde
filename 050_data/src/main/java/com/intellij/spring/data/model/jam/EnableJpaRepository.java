/*
 * Models an @EnableJpaRepositories annotation on a class as a component scan, reusing the package
 * and filter handling of SpringComponentScan. Its scanned beans are the module's repository
 * candidates, as filtered by the shared component-scan helper.
 */
package com.intellij.spring.data.model.jam;

import com.intellij.jam.reflect.JamAnnotationMeta;
import com.intellij.jam.reflect.JamClassMeta;
import com.intellij.openapi.module.Module;
import com.intellij.psi.PsiAnnotation;
import com.intellij.psi.PsiClass;
import com.intellij.spring.data.model.jpa.JpaRepositoriesUtil;
import com.intellij.spring.model.jam.stereotype.SpringComponentScan;
import com.intellij.spring.model.jam.utils.SpringJamUtils;
import com.intellij.spring.model.xml.CommonSpringBean;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class EnableJpaRepository extends SpringComponentScan {
  /**
   * The attribute layout is built from attribute metas inherited from SpringComponentScan, and
   * getAnnotationMeta hands it to the parent, so the inherited scan logic reads this annotation
   * instead of a component-scan annotation.
   */
  public static final JamAnnotationMeta ANNOTATION_META =
    new JamAnnotationMeta("org.springframework.data.jpa.repository.config.EnableJpaRepositories")
            .addAttribute(VALUE_ATTRIBUTE_META)
            .addAttribute(BASE_PACKAGE_ATTR_META)
            .addAttribute(USE_DEFAULT)
            .addAttribute(INCLUDE_FILTERS_ATTR_META)
            .addAttribute(EXCLUDE_FILTERS_ATTR_META);

  /**
   * This class-level meta is registered by SpringDataSemContributor, which binds each instance to
   * the annotation through ANNOTATION_META.
   */
  public static final JamClassMeta<EnableJpaRepository> META = new JamClassMeta(EnableJpaRepository.class).addAnnotation(ANNOTATION_META);


  public EnableJpaRepository(@NotNull PsiClass psiElement) {
    // The null check sits in a static helper because the super call must be the constructor's
    // first statement.
    super(checkNotNull(psiElement));
  }

  private static PsiClass checkNotNull(PsiClass psiElement) {
    if (psiElement == null) {
      throw new IllegalArgumentException("Argument 0 for @NotNull parameter of com/intellij/spring/data/model/jam/EnableJpaRepository.<init> must not be null");
    }
    return psiElement;
  }

  /**
   * Builds the model directly from the annotation element rather than from the annotated class.
   */
  public EnableJpaRepository(PsiAnnotation value) {
    super(value);
  }

  protected JamAnnotationMeta getAnnotationMeta() {
    return ANNOTATION_META;
  }

  @NotNull
  public Set<CommonSpringBean> getScannedElements(@NotNull Module module) {
    if (module == null) {
      throw new IllegalArgumentException("Argument 0 for @NotNull parameter of com/intellij/spring/data/model/jam/EnableJpaRepository.getScannedElements must not be null");
    }
    // The candidates are all repositories of the module, cached by JpaRepositoriesUtil, and
    // SpringJamUtils picks the ones that fall under this scan.
    Set componentScanStereotypeElements = SpringJamUtils.getComponentScanStereotypeElements(module, this, JpaRepositoriesUtil.getAllRepositories(module));

    // Keeps the @NotNull return contract, so a null from the helper surfaces as
    // IllegalStateException instead of leaking to callers.
    if (componentScanStereotypeElements == null) {
      throw new IllegalStateException("@NotNull method com/intellij/spring/data/model/jam/EnableJpaRepository.getScannedElements must not return null");
    }
    return componentScanStereotypeElements;
  }
}
