// Stand-in for the host's JAM element description of PSI members: the element class, its annotations, POM target producers and SEM registrations; an element is made for PSI that carries one of the annotations (any, where none is given), by the class's constructor taking the PSI or, for an abstract class, as a generated subclass whose @JamPsiConnector getters give the PSI (and @JamPsiValidity methods its validity).
package com.intellij.jam.reflect;

import com.intellij.jam.annotations.JamPsiConnector;
import com.intellij.jam.annotations.JamPsiValidity;
import com.intellij.patterns.ElementPattern;
import com.intellij.pom.PomTarget;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiModifierListOwner;
import com.intellij.semantic.SemRegistrar;
import com.intellij.util.Consumer;
import com.intellij.util.PairConsumer;
import net.bytebuddy.ByteBuddy;
import net.bytebuddy.description.modifier.Visibility;
import net.bytebuddy.dynamic.loading.ClassLoadingStrategy;
import net.bytebuddy.implementation.InvocationHandlerAdapter;
import net.bytebuddy.matcher.ElementMatchers;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class JamMemberMeta<Psi extends PsiElement, T> {
  private static final Map<Class<?>, Class<?>> ourGenerated = new ConcurrentHashMap<>();
  private final Class<T> myClass;
  private final List<JamAnnotationMeta> myAnnotations = new ArrayList<>();
  private final List<PairConsumer<T, Consumer<PomTarget>>> myPomTargetProducers = new ArrayList<>();

  public JamMemberMeta(Class<T> aClass) {
    myClass = aClass;
  }

  public JamMemberMeta<Psi, T> addAnnotation(JamAnnotationMeta annotation) {
    myAnnotations.add(annotation);
    return this;
  }

  public List<JamAnnotationMeta> getAnnotations() {
    return myAnnotations;
  }

  public JamMemberMeta<Psi, T> addPomTargetProducer(PairConsumer<T, Consumer<PomTarget>> producer) {
    myPomTargetProducers.add(producer);
    return this;
  }

  /** The POM targets the producers give for the element. */
  public List<PomTarget> getPomTargets(T element) {
    List<PomTarget> result = new ArrayList<>();
    for (PairConsumer<T, Consumer<PomTarget>> producer : myPomTargetProducers) producer.consume(element, result::add);
    return result;
  }

  /** The key its elements are looked up by: the description itself. */
  public JamMemberMeta<Psi, T> getJamKey() {
    return this;
  }

  /** Keeps the description with the pattern of the PSI it serves. */
  public void register(SemRegistrar registrar, ElementPattern<? extends Psi> pattern) {
    registrar.registerSemElementProvider(pattern, this);
  }

  /** The element of the PSI; null where the PSI carries none of the annotations. */
  public T getJamElement(Psi psi) {
    if (psi == null) return null;
    boolean annotated = myAnnotations.isEmpty();
    for (JamAnnotationMeta annotation : myAnnotations) {
      annotated |= psi instanceof PsiModifierListOwner && annotation.getAnnotation((PsiModifierListOwner)psi) != null;
    }
    return annotated ? create(psi) : null;
  }

  private T create(Psi psi) {
    try {
      for (Constructor<?> constructor : myClass.getDeclaredConstructors()) {
        if (constructor.getParameterCount() == 1 && constructor.getParameterTypes()[0].isInstance(psi)) {
          constructor.setAccessible(true);
          return myClass.cast(constructor.newInstance(psi));
        }
      }
      Class<?> generated = ourGenerated.computeIfAbsent(myClass, c ->
        new ByteBuddy().subclass(c).defineField("handler", InvocationHandler.class, Visibility.PUBLIC)
          .method(ElementMatchers.isAnnotatedWith(JamPsiConnector.class).or(ElementMatchers.isAnnotatedWith(JamPsiValidity.class))).intercept(InvocationHandlerAdapter.toField("handler"))
          .make().load(c.getClassLoader(), ClassLoadingStrategy.Default.WRAPPER).getLoaded());
      if (!Modifier.isAbstract(myClass.getModifiers())) throw new IllegalStateException("no constructor of " + myClass + " takes " + psi);
      Object element = generated.getDeclaredConstructor().newInstance();
      generated.getField("handler").set(element, (InvocationHandler)(proxy, method, args) ->
        method.isAnnotationPresent(JamPsiValidity.class) ? (Object)psi.isValid() : psi);
      return myClass.cast(element);
    }
    catch (ReflectiveOperationException e) {
      throw new IllegalStateException("cannot make a JAM element of " + myClass, e);
    }
  }
}
