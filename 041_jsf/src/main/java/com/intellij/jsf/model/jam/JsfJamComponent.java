/*
 * Models a class annotated with javax.faces.component.FacesComponent, reading the annotation's
 * "value" attribute. The META producer feeds getPsiTarget to the POM layer, and
 * getIdentifyingPsiElement converts the same target back to PSI. A non-blank value names the
 * component through that attribute. Otherwise the class itself serves as the target under a
 * decapitalized alias, and renaming that alias renames the class.
 */
package com.intellij.jsf.model.jam;

import com.intellij.ide.presentation.Presentation;
import com.intellij.jam.JamElement;
import com.intellij.jam.JamPomTarget;
import com.intellij.jam.JamStringAttributeElement;
import com.intellij.jam.annotations.JamPsiConnector;
import com.intellij.jam.annotations.JamPsiValidity;
import com.intellij.jam.reflect.JamAnnotationMeta;
import com.intellij.jam.reflect.JamAttributeMeta;
import com.intellij.jam.reflect.JamClassMeta;
import com.intellij.jam.reflect.JamStringAttributeMeta;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.pom.PomTarget;
import com.intellij.pom.references.PomService;
import com.intellij.psi.PsiAnnotation;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiTarget;
import com.intellij.psi.targets.AliasingPsiTarget;
import com.intellij.util.Consumer;
import com.intellij.util.PairConsumer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Presentation(typeName = "@FacesComponent")
public abstract class JsfJamComponent implements JamElement {

  /**
   * Each component contributes exactly one POM target, the one chosen by getPsiTarget.
   */
  public static final JamClassMeta<JsfJamComponent> META = new JamClassMeta<JsfJamComponent>(JsfJamComponent.class).addPomTargetProducer(new PairConsumer<JsfJamComponent, Consumer<PomTarget>>() {
    public void consume(final JsfJamComponent jsfJamComponent, final Consumer<PomTarget> targetConsumer) {
      targetConsumer.consume(jsfJamComponent.getPsiTarget());
    }
  });

  private static final JamStringAttributeMeta.Single<String> NAME_VALUE_META = JamAttributeMeta.singleString("value");

  /**
   * Describes the annotation and its single "value" attribute, and is used for both annotation and
   * attribute lookups.
   */
  private final JamAnnotationMeta myMeta = new JamAnnotationMeta("javax.faces.component.FacesComponent").addAttribute(NAME_VALUE_META);

  @JamPsiConnector
  @NotNull
  public abstract PsiClass getPsiElement();

  @JamPsiValidity
  public abstract boolean isPsiValid();

  @Nullable
  public PsiAnnotation getAnnotation() {
    return myMeta.getAnnotation(getPsiElement());
  }

  @Nullable
  private JamStringAttributeElement<String> getNamedStringAttributeElement() {
    return myMeta == null ? null : myMeta.getAttribute(getPsiElement(), NAME_VALUE_META);
  }

  @Nullable
  public String getComponentName() {
    final JamStringAttributeElement<String> namedStringAttributeElement = getNamedStringAttributeElement();
    return namedStringAttributeElement == null ? null : namedStringAttributeElement.getStringValue();
  }

  @NotNull
  public PsiElement getIdentifyingPsiElement() {
    // Throws IllegalStateException when the target cannot be converted to a PSI element, so
    // callers never receive null.
    final PsiElement element = PomService.convertToPsi(getPsiElement().getProject(), getPsiTarget());
    if (element == null) {
      throw new IllegalStateException();
    }
    return element;
  }

  public PsiTarget getPsiTarget() {
    final JamStringAttributeElement<String> namedAttributeValue = getNamedStringAttributeElement();
    // Blank values count as absent. For example, @FacesComponent("myButton") targets the
    // attribute, while @FacesComponent(" ") on class MyButton falls back to the alias "myButton".
    if (namedAttributeValue != null && !StringUtil.isEmptyOrSpaces(namedAttributeValue.getStringValue())) {
      return new JamPomTarget(this, namedAttributeValue);
    }

    return getAliasingPsiTarget();
  }

  private PsiTarget getAliasingPsiTarget()
   {
    return new AliasingPsiTarget(getPsiElement()) {
      public String getNameAlias(final @Nullable String delegatePsiTargetName) {
        return StringUtil.decapitalize(delegatePsiTargetName);
      }

      @NotNull
      public AliasingPsiTarget setAliasName(@NotNull final String newAliasName) {
        // Renaming the alias to "fooBar" first renames the class targets to "FooBar" and then
        // updates the alias. If the base call returns null, an IllegalStateException is thrown.
        renameTargets(StringUtil.capitalize(newAliasName));
        final AliasingPsiTarget target = super.setAliasName(newAliasName);
        if (target == null) {
          throw new IllegalStateException();
        }
        return target;
      }
    };

  }


}
