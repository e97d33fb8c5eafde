/*
 * Models a method parameter annotated with Spring's PathVariable as a JAM element. The variable
 * name comes from the annotation's value attribute, or from the parameter's own name when that
 * attribute yields nothing. The static block binds the annotation meta to the parameter meta and
 * adds a producer, so each element contributes the one target that getPomTarget computes.
 */
package com.intellij.spring.web.mvc.jam;

import com.intellij.ide.presentation.Presentation;
import com.intellij.jam.JamElement;
import com.intellij.jam.JamPomTarget;
import com.intellij.jam.JamStringAttributeElement;
import com.intellij.jam.annotations.JamPsiConnector;
import com.intellij.jam.reflect.JamAnnotationMeta;
import com.intellij.jam.reflect.JamAttributeMeta;
import com.intellij.jam.reflect.JamParameterMeta;
import com.intellij.jam.reflect.JamStringAttributeMeta;
import com.intellij.pom.PomTarget;
import com.intellij.psi.PsiParameter;
import com.intellij.psi.PsiTarget;
import com.intellij.util.Consumer;
import com.intellij.util.PairConsumer;

import org.jetbrains.annotations.NotNull;

@Presentation(typeName = "Path Variable")
public abstract class MVCPathVariable implements JamElement {
  private static final JamStringAttributeMeta.Single<String> VALUE_META = JamAttributeMeta.singleString("value");
  private static final JamAnnotationMeta ANNOTATION_META =
    new JamAnnotationMeta("org.springframework.web.bind.annotation.PathVariable").addAttribute(VALUE_META);
  public static final JamParameterMeta<MVCPathVariable> META =
    new JamParameterMeta<MVCPathVariable>(MVCPathVariable.class);

  public PsiTarget getPomTarget() {
    //noinspection ConstantConditions
    final JamStringAttributeElement<String> value = ANNOTATION_META.getAttribute(getPsiElement(), VALUE_META);
    // A value written as a literal gets a target built from this element and that attribute.
    // Without a literal, the parameter itself is the target.
    if (value.getPsiLiteral() != null) {
      return new JamPomTarget(this, value);
    }
    return getPsiElement();
  }

  @JamPsiConnector
  @NotNull
  public abstract PsiParameter getPsiElement();

  @NotNull
  public String getName() {
    // For example, PathVariable("id") on a parameter userId gives "id", while a bare PathVariable
    // on the same parameter gives "userId".
    final String value = ANNOTATION_META.getAttribute(getPsiElement(), VALUE_META).getStringValue();
    if (value != null) {
      return value;
    }
    //noinspection ConstantConditions
    return getPsiElement().getName();
  }

  static {
    META.addAnnotation(ANNOTATION_META);
    // Field initializers run in textual order, so META and ANNOTATION_META already exist when this
    // block runs.
    META.addPomTargetProducer(new PairConsumer<MVCPathVariable, Consumer<PomTarget>>() {
      public void consume(MVCPathVariable mvcPathVariable, Consumer<PomTarget> pomTargetConsumer) {
        pomTargetConsumer.consume(mvcPathVariable.getPomTarget());
      }
    });
  }
}
