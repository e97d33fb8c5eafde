/*
 * Presents a Java method as a callable template type: its parameters and return type are taken
 * from the PSI method with the generic substitutor applied, so a method on List<String> reports
 * String where the declaration says E. The parameter list is built once at construction, while the
 * result type is computed on each call from the stored method and substitutor.
 */
package com.intellij.freemarker.psi.variables;

import com.intellij.freemarker.psi.FtlType;
import com.intellij.psi.GenericsUtil;
import com.intellij.psi.PsiEllipsisType;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiParameter;
import com.intellij.psi.PsiSubstitutor;
import com.intellij.psi.PsiType;
import com.intellij.util.Function;
import com.intellij.util.containers.ContainerUtil;

import org.jetbrains.annotations.NotNull;

public class FtlMethodType extends FtlCallableType {

  private final PsiMethod myMethod;

  private final PsiSubstitutor mySubstitutor;

  public FtlMethodType(final PsiMethod method, final PsiSubstitutor substitutor) {
    super(
      false,
      ContainerUtil.map(method.getParameterList().getParameters(), new Function<PsiParameter, FtlParameter>() {
        @Override
        public FtlParameter fun(final PsiParameter p) {
          final PsiType type = substitutor.substitute(p.getType());
          FtlParameter result = new FtlLightParameter("ifYouSeeThisFireABug", p, FtlPsiType.wrap(type)) {
            @NotNull
            @Override
            public String getName() {
              // The name is read from the Java parameter rather than from the constructor
              // argument, and is asserted to be non-null.
              String name = p.getName();
              assert name != null;
              return name;
            }

            @Override
            public boolean isVararg() {
              return type instanceof PsiEllipsisType;
            }
          };
          return result;
        }
      }, FtlParameter.EMPTY_ARRAY)

    );
    myMethod = method;
    mySubstitutor = substitutor;
  }


  /**
   * Equality and hash code rest on the method alone; the substitutor takes no part.
   */
  @Override
  public boolean equals(final Object o) {
    if (this == o) return true;
    if (!(o instanceof FtlMethodType)) return false;

    final FtlMethodType that = (FtlMethodType)o;

    if (myMethod != null ? !myMethod.equals(that.myMethod) : that.myMethod != null) return false;

    return true;
  }

  @Override
  public int hashCode() {
    return myMethod != null ? myMethod.hashCode() : 0;
  }

  public PsiMethod getMethod() {
    return myMethod;
  }

  @Override
  public FtlType getResultType() {
    // Wildcards are replaced after substitution, so the wrapped result is a type such as
    // List<Number> rather than List<? extends Number>.
    return FtlPsiType.wrap(GenericsUtil.eliminateWildcards(mySubstitutor.substitute(myMethod.getReturnType())));
  }

}
