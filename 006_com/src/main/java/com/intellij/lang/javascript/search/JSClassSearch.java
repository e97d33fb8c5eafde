package com.intellij.lang.javascript.search;

import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.Processor;
import com.intellij.util.Query;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Searches for the classes below a class. Candidates are the classes declared in the class's own file (the
 * project-wide class index is not kept here).
 */
public class JSClassSearch {
  /**
   * The classes extending the class; with checkDeep also those extending them.
   */
  public static Query<JSClass> searchClassInheritors(JSClass clazz, boolean checkDeep, GlobalSearchScope scope) {
    return query(below(clazz, checkDeep, false));
  }

  /**
   * The classes implementing the interface (or an interface extending it, with checkDeep), and with checkDeep
   * their subclasses.
   */
  public static Query<JSClass> searchInterfaceImplementations(JSClass clazz, boolean checkDeep, GlobalSearchScope scope) {
    return query(below(clazz, checkDeep, true));
  }

  private static Set<JSClass> below(JSClass clazz, boolean checkDeep, boolean implementations) {
    PsiFile file = clazz.getContainingFile();
    Collection<JSClass> candidates = file == null ? new ArrayList<JSClass>() : PsiTreeUtil.findChildrenOfType(file, JSClass.class);
    Set<JSClass> result = new LinkedHashSet<JSClass>();
    List<JSClass> bases = new ArrayList<JSClass>();
    bases.add(clazz);
    for (int i = 0; i < bases.size(); i++) {
      JSClass base = bases.get(i);
      for (JSClass candidate : candidates) {
        if (result.contains(candidate) || candidate == clazz) continue;
        if (contains(candidate.getSuperClasses(), base) || implementations && contains(candidate.getImplementedInterfaces(), base)) {
          result.add(candidate);
          if (checkDeep) bases.add(candidate);
        }
      }
    }
    return result;
  }

  private static boolean contains(JSClass[] classes, JSClass clazz) {
    for (JSClass c : classes) {
      if (c == clazz || clazz.isEquivalentTo(c)) return true;
    }
    return false;
  }

  private static Query<JSClass> query(final Collection<JSClass> classes) {
    return new Query<JSClass>() {
      @Override
      public boolean forEach(Processor<? super JSClass> consumer) {
        for (JSClass c : classes) {
          if (!consumer.process(c)) return false;
        }
        return true;
      }
    };
  }
}
