/*
 * Describes converter classes for JAM; JsfJamModel.getConverters passes META to JamService to turn
 * FacesConverter-annotated classes into instances of this type.
 */
package com.intellij.jsf.model.jam;

import com.intellij.jam.JamElement;
import com.intellij.jam.annotations.JamPsiConnector;
import com.intellij.jam.reflect.JamClassMeta;
import com.intellij.psi.PsiClass;

import org.jetbrains.annotations.NotNull;

/**
 * A converter class annotated @javax.faces.convert.FacesConverter.
 */
public abstract class JsfJamConverter implements JamElement {
  public static final JamClassMeta<JsfJamConverter> META = new JamClassMeta<JsfJamConverter>(JsfJamConverter.class);

  /**
   * JAM binds this method to the annotated class of each element.
   */
  @JamPsiConnector
  @NotNull
  public abstract PsiClass getPsiElement();
}
