/*
 * Creates one MVCPathVariableReference for each {...} placeholder in a string literal matched by
 * MVCPathVariableReference.PATTERN, and register installs the provider for that pattern. The
 * literal's value is escaped again before ranges are computed, so offsets match the source text
 * even where escapes occur. A literal whose value is not a String yields no references.
 */
package com.intellij.spring.web.mvc.pathVariables;

import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiLiteralExpression;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceProvider;
import com.intellij.psi.PsiReferenceRegistrar;
import com.intellij.spring.model.values.PlaceholderUtils;
import com.intellij.util.Function;
import com.intellij.util.ProcessingContext;
import com.intellij.util.containers.ContainerUtil;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class MVCPathVariableReferenceProvider extends PsiReferenceProvider {

  public static void register(final PsiReferenceRegistrar registrar) {
    registrar.registerReferenceProvider(MVCPathVariableReference.PATTERN, new MVCPathVariableReferenceProvider());
  }

  @NotNull
  public PsiReference[] getReferencesByElement(@NotNull final PsiElement element, @NotNull final ProcessingContext context) {
    // The cast holds because the provider is registered only for the literal-expression pattern.
    final PsiLiteralExpression expression = (PsiLiteralExpression)element;
    final Object value = expression.getValue();
    if (value instanceof String) {
      // Escaping restores sequences such as \n to their two-character source form, keeping
      // placeholder offsets aligned with the literal's text.
      final String escaped = StringUtil.escapeStringCharacters((String)value);
      final Set<TextRange> ranges = PlaceholderUtils.getPlaceholderRanges(escaped, "{", "}");
      final PsiReference[] references = ContainerUtil.map2Array(ranges, PsiReference.class, new Function<TextRange, PsiReference>() {
        public PsiReference fun(final TextRange s) {
          final String rangeSubString = s.substring(escaped);
          final int index = StringUtil.indexOf(rangeSubString, ':');
          // For a placeholder text "id:[0-9]+", the colon is at index 2, so the range shrinks by
          // its length minus 2 and covers only "id". Without a colon, the whole range is kept.
          final TextRange range = index == -1 ? s : s.grown(-(s.getLength() - index));
          return new MVCPathVariableReference(expression,
                                              range);
        }
      });
      if (references != null) return references;
    }
    final PsiReference[] references = PsiReference.EMPTY_ARRAY;
    if (references == null) {
      throw new IllegalStateException("@NotNull method com/intellij/spring/web/mvc/pathVariables/MVCPathVariableReferenceProvider.getReferencesByElement must not return null");
    }
    return references;
  }
}
