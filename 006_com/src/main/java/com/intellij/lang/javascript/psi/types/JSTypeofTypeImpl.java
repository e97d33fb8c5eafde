/*
 * Represents a type given by a source text range, and finds the actual type only when asked by
 * locating the expression that spans exactly that range and asking the resolver for its type. The
 * range is held through a smart pointer, so it follows edits to the file. The serialized and
 * simple text forms print the range offsets. Other text formats, class resolution, assignability
 * and equivalence all use the evaluated type instead. Nested typeof types inside a result are
 * evaluated recursively and share one visited-expression set, which stops cycles.
 */
package com.intellij.lang.javascript.psi.types;

import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSType;
import com.intellij.lang.javascript.psi.JSTypeUtils;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.resolve.JSResolveUtil;
import com.intellij.openapi.util.Segment;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.SmartPointerManager;
import com.intellij.psi.SmartPsiFileRange;
import com.intellij.util.Function;
import com.intellij.util.ProcessingContext;

import gnu.trove.THashSet;

import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A typeof() type is resolved against the source context that originated it.
 */
public class JSTypeofTypeImpl extends JSTypeBaseImpl implements JSType {

  /**
   * Keeps tracking the range across document edits; getRange returns null once the range can no
   * longer be tracked.
   */
  private final SmartPsiFileRange myRange;

  public JSTypeofTypeImpl(TextRange range, JSTypeSource source) {
    super(source);
    PsiFile scope = source.getScope();
    // The pointer is created in the source's scope file, which is the same file evaluateType later
    // searches.
    myRange = SmartPointerManager.getInstance(scope.getProject())
      .createSmartPsiFileRangePointer(scope, range);
  }

  @NotNull
  public String getTypeText(TypeTextFormat format) {
    if (format == TypeTextFormat.SERIALIZED || format == TypeTextFormat.SIMPLE) {
      Segment range = myRange.getRange();
      String res;
      // When the range has been lost, the text falls back to the serialized any-type text.
      if (range == null) {
        res = JSAnyType.get(getScope(), false).getTypeText(TypeTextFormat.SERIALIZED);
      } else {
        // For example, a range from 10 to 25 serializes as "#typeof(10,25)".
        res = "#typeof(" + range.getStartOffset() + "," + range.getEndOffset() + ")";
      }
      assert res != null;
      return res;
    } else {
      JSType evaluatedType = evaluateType();
      String res = evaluatedType.getTypeText(format);
      assert res != null;
      return res;
    }
  }

  /**Resolved JSType denoted by this.*/
  @NotNull
  public JSType evaluateType() {
    // Each top-level evaluation starts with an empty visited set.
    JSType res = evaluateType(new THashSet<JSExpression>());
    assert res != null;
    return res;
  }

  @NotNull
  private JSType evaluateType(final Set<JSExpression> processedExpressions) {
    final JSTypeSource source = getSource();
    final PsiElement element = source.getSourceElement();

    // The any type is the default result when the source element is invalid, the range is lost or
    // no expression spans the range exactly.
    JSType res = JSAnyType.get(getScope(), false);
    if (element == null || !element.isValid()) return res;

    final Segment range = myRange.getRange();
    PsiElement typeofElement = range != null ? source.getScope().findElementAt(range.getStartOffset()) : null;

    // Climbs from the leaf at the start offset while elements still start there and end no later
    // than the range end. For range 10..25, a leaf at 10..13 is passed over, a JSExpression at
    // 10..25 is used, and a parent at 10..30 ends the loop.
    while (typeofElement != null && !(typeofElement instanceof PsiFile) && typeofElement.getTextRange().getStartOffset() == range.getStartOffset()
           && typeofElement.getTextRange().getEndOffset() <= range.getEndOffset()) {
      if (typeofElement.getTextRange().getEndOffset() == range.getEndOffset() &&
          typeofElement instanceof JSExpression) {

        // An expression already visited means the typeof types form a cycle, so the any type is
        // returned instead of recursing forever.
        if (processedExpressions.contains(typeofElement)) {
          assert res != null;
          return res;
        }

        processedExpressions.add((JSExpression)typeofElement);

        JSType type = JSResolveUtil.getExpressionJSType((JSExpression)typeofElement);

        if (type != null) {
          final JSTypeSource actualSource = type.getSource();
          // The resolved type keeps its own scope, element and language, but takes this type's
          // explicit-declaration flag.
          final JSTypeSource newSource =
            new JSTypeSource(actualSource.getScope(), actualSource.getSourceElement(), actualSource.getLanguage(), source.isExplicitlyDeclared());

          type = JSTypeUtils.applyCompositeMapping(type, new Function<JSType, JSType>() {
            public JSType fun(final JSType type) {
              if (type instanceof JSTypeofTypeImpl) {
                // Passing the shared set lets cycles through nested typeof types be detected.
                return ((JSTypeofTypeImpl)type).evaluateType(processedExpressions);
              }
              if (type instanceof JSTypeImpl) {
                // update type's source
                return JSNamedType.createType(type.getResolvedTypeText(), newSource, ((JSTypeImpl)type).isStaticOrInstance());
              }
              return type;
            }
          });
          // After each part has been mapped, the whole composite type also gets the new source.
          type = JSTypeUtils.copyWithNewSource(type, newSource);
        }
        if (type != null) res = type;
        assert res != null;
        return res;
      }
      typeofElement = typeofElement.getParent();
    }
    assert res != null;
    return res;
  }

  public @Nullable JSClass resolveClass() {
    return evaluateType().resolveClass();
  }

  public boolean isDirectlyAssignableType(@Nullable JSType type, final @Nullable ProcessingContext context) {
    final JSType typeToCompare = evaluateType();
    return typeToCompare.isDirectlyAssignableType(type, context);
  }

  public boolean isEquivalentTo(@Nullable JSType _type, @Nullable ProcessingContext context) {
    final JSType myType = evaluateType();
    JSType anotherType = _type;

    // A typeof argument is evaluated first, so two typeof types are compared by what they resolve
    // to.
    if (anotherType instanceof JSTypeofTypeImpl) {
      anotherType = ((JSTypeofTypeImpl) anotherType).evaluateType();
    }
    return myType.isEquivalentTo(anotherType, context);
  }
}
