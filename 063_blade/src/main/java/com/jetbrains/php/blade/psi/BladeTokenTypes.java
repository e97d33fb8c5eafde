/*
 * Declares the token types BladeLexer emits: template text, the whitespace before a parameter,
 * comments, the three-part parameter and block tokens, and one token per directive. Each block
 * kind has its own start, content and end types, so the parser can close a block only on its
 * matching end. The debug names are what token dumps print, as in "TEXT_BLOCK_START[3,5]";
 * directive tokens print as "DIRECTIVE @if".
 */
package com.jetbrains.php.blade.psi;

import com.intellij.psi.tree.IElementType;

public interface BladeTokenTypes {
  /** Template text that Blade leaves as it is (HTML). */
  IElementType HTML_TEMPLATE = new BladeTokenType("HTML_TEMPLATE");
  /** White space between a directive and its parameter. */
  IElementType WHITESPACE = new BladeTokenType("WHITESPACE");
  /**
   * Everything from "{{--" to the matching "--}}", or to the buffer end when there is no "--}}";
   * the parser definition declares it a comment.
   */
  IElementType BLADE_COMMENT = new BladeTokenType("BLADE_COMMENT");

  /**
   * A parameter is lexed as "(", the content up to the matching ")" with parentheses balanced and
   * quoted strings skipped, and ")". For "()" there is no content token.
   */
  IElementType DIRECTIVE_LBRACE = new BladeTokenType("DIRECTIVE_LBRACE");
  IElementType DIRECTIVE_PARAMETER_CONTENT = new BladeTokenType("DIRECTIVE_PARAMETER_CONTENT");
  IElementType DIRECTIVE_RBRACE = new BladeTokenType("DIRECTIVE_RBRACE");

  /**
   * The three blocks are "{{ }}", "{{{ }}}" and "@{{ }}"; content is all text up to the first
   * closer, which is "}}}" for the escaped block and "}}" for the other two.
   */
  IElementType TEXT_BLOCK_START = new BladeTokenType("TEXT_BLOCK_START");
  IElementType TEXT_BLOCK_CONTENT = new BladeTokenType("TEXT_BLOCK_CONTENT");
  IElementType TEXT_BLOCK_END = new BladeTokenType("TEXT_BLOCK_END");
  IElementType ESCAPED_TEXT_BLOCK_START = new BladeTokenType("ESCAPED_TEXT_BLOCK_START");
  IElementType ESCAPED_TEXT_BLOCK_CONTENT = new BladeTokenType("ESCAPED_TEXT_BLOCK_CONTENT");
  IElementType ESCAPED_TEXT_BLOCK_END = new BladeTokenType("ESCAPED_TEXT_BLOCK_END");
  IElementType RAW_TEXT_BLOCK_START = new BladeTokenType("RAW_TEXT_BLOCK_START");
  IElementType RAW_TEXT_BLOCK_CONTENT = new BladeTokenType("RAW_TEXT_BLOCK_CONTENT");
  IElementType RAW_TEXT_BLOCK_END = new BladeTokenType("RAW_TEXT_BLOCK_END");

  /**
   * Any of these may take a parenthesized parameter: the lexer decides from what follows the
   * directive, not from its type, and the parser wraps the directive together with that parameter.
   */
  BladeDirectiveElementType EXTENDS_DIRECTIVE = new BladeDirectiveElementType("@extends");
  BladeDirectiveElementType INCLUDE_DIRECTIVE = new BladeDirectiveElementType("@include");
  BladeDirectiveElementType FOREACH_DIRECTIVE = new BladeDirectiveElementType("@foreach");
  BladeDirectiveElementType IF_DIRECTIVE = new BladeDirectiveElementType("@if");
  BladeDirectiveElementType ELSEIF_DIRECTIVE = new BladeDirectiveElementType("@elseif");
  BladeDirectiveElementType WHILE_DIRECTIVE = new BladeDirectiveElementType("@while");
  BladeDirectiveElementType SECTION_DIRECTIVE = new BladeDirectiveElementType("@section");
  BladeDirectiveElementType YIELD_DIRECTIVE = new BladeDirectiveElementType("@yield");
  BladeDirectiveElementType UNLESS_DIRECTIVE = new BladeDirectiveElementType("@unless");
  BladeDirectiveElementType FOR_DIRECTIVE = new BladeDirectiveElementType("@for");
  BladeDirectiveElementType LANG_DIRECTIVE = new BladeDirectiveElementType("@lang");
  BladeDirectiveElementType CHOICE_DIRECTIVE = new BladeDirectiveElementType("@choice");
  BladeDirectiveElementType EACH_DIRECTIVE = new BladeDirectiveElementType("@each");
  BladeDirectiveElementType FORELSE_DIRECTIVE = new BladeDirectiveElementType("@forelse");

  BladeDirectiveElementType ELSE_DIRECTIVE = new BladeDirectiveElementType("@else");
  BladeDirectiveElementType ENDIF_DIRECTIVE = new BladeDirectiveElementType("@endif");
  BladeDirectiveElementType ENDFOREACH_DIRECTIVE = new BladeDirectiveElementType("@endforeach");
  BladeDirectiveElementType ENDFOR_DIRECTIVE = new BladeDirectiveElementType("@endfor");
  BladeDirectiveElementType ENDWHILE_DIRECTIVE = new BladeDirectiveElementType("@endwhile");
  BladeDirectiveElementType ENDUNLESS_DIRECTIVE = new BladeDirectiveElementType("@endunless");
  BladeDirectiveElementType EMPTY_DIRECTIVE = new BladeDirectiveElementType("@empty");
  BladeDirectiveElementType ENDFORELSE_DIRECTIVE = new BladeDirectiveElementType("@endforelse");
  BladeDirectiveElementType STOP_DIRECTIVE = new BladeDirectiveElementType("@stop");
  BladeDirectiveElementType SHOW_DIRECTIVE = new BladeDirectiveElementType("@show");
  BladeDirectiveElementType ENDSECTION_DIRECTIVE = new BladeDirectiveElementType("@endsection");
  BladeDirectiveElementType PARENT_DIRECTIVE = new BladeDirectiveElementType("@parent");
}
