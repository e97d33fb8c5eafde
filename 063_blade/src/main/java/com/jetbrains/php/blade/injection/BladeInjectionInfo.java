/*
 * Describes how one Blade construct is wrapped for PHP lexing: a PHP prefix and suffix placed
 * around its text, the lengths of the Blade delimiters around it, and the content's token type.
 * Its methods map ranges in the wrapped PHP text back to the Blade text and cut substrings with
 * clamped bounds.
 */
package com.jetbrains.php.blade.injection;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.tree.IElementType;
import com.jetbrains.php.blade.psi.BladeTokenTypes;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Represents text of php code which takes place of original text inside a blade template.
 * <br/>
 * In case of a directive parameter, the original blade text is surrounded by parentheses.
 */
public class BladeInjectionInfo {
  @NotNull
  @NonNls
  private final String myPhpPrefix;
  @NotNull
  @NonNls
  private final String myPhpSuffix;
  /**
   * Only the lengths of the Blade delimiters are kept; they shift converted ranges past the
   * opening delimiter.
   */
  private final int myBladePrefixLength;
  private final int myBladeSuffixLength;
  @NotNull
  private final IElementType myContentType;

  /**
   * Directive parameters are wrapped in one-character parentheses in Blade, and their content type
   * is DIRECTIVE_PARAMETER_CONTENT.
   */
  public static BladeInjectionInfo createForDirective(@NotNull @NonNls String phpPrefix,
                                                      @NotNull @NonNls String phpSuffix) {
    return new BladeInjectionInfo(phpPrefix, phpSuffix, "(", ")", BladeTokenTypes.DIRECTIVE_PARAMETER_CONTENT);
  }

  public BladeInjectionInfo(@NotNull @NonNls String phpPrefix,
                            @NotNull @NonNls String phpSuffix,
                            @NotNull @NonNls String bladePrefix,
                            @NotNull @NonNls String bladeSuffix,
                            @NotNull IElementType contentType) {
    myPhpPrefix = phpPrefix;
    myPhpSuffix = phpSuffix;
    myContentType = contentType;
    myBladePrefixLength = bladePrefix.length();
    myBladeSuffixLength = bladeSuffix.length();
  }

  @SuppressWarnings("ConstantConditions")
  @NotNull
  public String getPhpPrefix() {
    return myPhpPrefix;
  }

  @SuppressWarnings("ConstantConditions")
  @NotNull
  public String getPhpSuffix() {
    return myPhpSuffix;
  }

  public int getBladePrefixLength() {
    return myBladePrefixLength;
  }

  public int getBladeSuffixLength() {
    return myBladeSuffixLength;
  }

  @SuppressWarnings("ConstantConditions")
  @NotNull
  public IElementType getContentType() {
    return myContentType;
  }

  /**
   * @param injected range in the injected php text, which includes the php prefix and suffix
   */
  @Nullable
  public TextRange convertInjectedRangeToInnerVisible(TextRange injected, int length, boolean showEmptyBorderIntersections) {
    // Here length is the length of the whole PHP text. Ranges lying wholly in the prefix or suffix
    // give null, and so do ranges only touching the border unless showEmptyBorderIntersections is
    // set. Otherwise the range is clamped to the code and shifted by the Blade prefix. Example:
    // prefix 6, suffix 2, length 20, Blade prefix 1, injected (4,10): start max(-2,0)=0, end
    // min(4,12)=4, giving (1,5).
    if (injected.getEndOffset() < getPhpPrefix().length() || injected.getStartOffset() > length - getPhpSuffix().length()) {
      return null;
    }
    else if (!showEmptyBorderIntersections && (injected.getEndOffset() == getPhpPrefix().length()
                                               || injected.getStartOffset() == length - getPhpSuffix().length())) {
      return null;
    }
    else {
      int start = Math.max(injected.getStartOffset() - getPhpPrefix().length(), 0);
      int end = Math.min(injected.getEndOffset() - getPhpPrefix().length(), length - getPhpSuffix().length() - getPhpPrefix().length());
      return TextRange.create(getBladePrefixLength() + start, getBladePrefixLength() + end);
    }
  }

  public String decode(@NotNull TextRange rangeInsideHost, String text) {
    // Both bounds are clamped to the text length, so a range running past the end yields a shorter
    // or empty string.
    return text.substring(Math.min(rangeInsideHost.getStartOffset(), text.length()), Math.min(rangeInsideHost.getEndOffset(), text.length()));
  }

  @Override
  public @NonNls String toString() {
    return "BIInfo{" +
           "prefix='" + myPhpPrefix + '\'' +
           ", suffix='" + myPhpSuffix + '\'' +
           '}';
  }
}
