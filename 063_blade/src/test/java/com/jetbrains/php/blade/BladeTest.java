/*
 * Tests the Blade plugin against a host project in a temporary directory. The tests cover lexing
 * with PHP injection and restoring a position, parsing a template file into a tree, editing and
 * resetting the directive mapping, mapping injected ranges back into the host text, and a round
 * trip through the settings page. The tokens helper drains a lexer into strings of type and range,
 * which the assertions compare.
 */
package com.jetbrains.php.blade;

import com.intellij.idea.HostProject;
import com.intellij.idea.Main;
import com.intellij.lang.ParserDefinition;
import com.intellij.lexer.Lexer;
import com.intellij.lexer.LexerPosition;
import com.intellij.openapi.options.Configurable;
import com.intellij.openapi.util.TextRange;
import com.jetbrains.php.blade.injection.BladeInjectionInfo;
import com.jetbrains.php.blade.injection.BladeInjectionMappingService;
import com.jetbrains.php.blade.injection.BladeInjectionMappingService.InjectionData;
import com.jetbrains.php.blade.parser.BladeElementTypes;
import com.jetbrains.php.blade.parser.BladeParserDefinition;
import com.jetbrains.php.blade.ui.BladeConfigurable;
import com.jetbrains.php.lang.lexer.PhpTokenTypes;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class BladeTest {
  @TempDir
  Path dir;

  /**
   * Prints each token as its debug name plus [start,end] and advances until the type is null; it
   * reads from the lexer's current position, not from the start.
   */
  private static List<String> tokens(Lexer lexer) {
    List<String> result = new ArrayList<>();
    for (; lexer.getTokenType() != null; lexer.advance()) {
      result.add(lexer.getTokenType() + "[" + lexer.getTokenStart() + "," + lexer.getTokenEnd() + "]");
    }
    return result;
  }

  /** Blocks and mapped directive parameters are lexed as PHP at their template offsets; the start parses a template. */
  @Test
  void injectingLexer() throws Exception {
    HostProject project = new HostProject("blade", dir.toString());
    Lexer lexer = new BladeParserDefinition().createLexer(project);
    String text = "<b>{{ $a }}</b>@if ($b)x@endif";
    lexer.start(text);
    List<String> all = tokens(lexer);
    // Content inside a block or parameter comes out as PHP tokens ("white space", "variable")
    // between Blade's own delimiter tokens, all at template offsets, e.g. "$b" at [20,22].
    assertEquals(List.of("HTML_TEMPLATE[0,3]", "TEXT_BLOCK_START[3,5]", "white space[5,6]", "variable[6,8]", "white space[8,9]",
                         "TEXT_BLOCK_END[9,11]", "HTML_TEMPLATE[11,15]", "DIRECTIVE @if[15,18]", "WHITESPACE[18,19]",
                         "DIRECTIVE_LBRACE[19,20]", "variable[20,22]", "DIRECTIVE_RBRACE[22,23]", "HTML_TEMPLATE[23,24]",
                         "DIRECTIVE @endif[24,30]"), all);

    // a position inside the PHP code is restored with it
    lexer.start(text);
    while (lexer.getTokenType() != PhpTokenTypes.VARIABLE) lexer.advance();
    // The first VARIABLE is "$a" at [6,8], at index 3 of the full list.
    LexerPosition position = lexer.getCurrentPosition();
    // Three advances pass white space and "}}" and stop at "</b>", back in Blade template text, so
    // the restore must bring back the state inside the PHP code as well.
    for (int i = 0; i < 3; i++) lexer.advance();
    assertEquals("HTML_TEMPLATE", lexer.getTokenType().toString());
    lexer.restore(position);
    // The tokens after the restore equal the full run from index 3 onward.
    assertEquals(all.subList(3, all.size()), tokens(lexer));
    // started again while inside the PHP code, it lexes the new buffer from its start
    lexer.restore(position);
    lexer.start(text);
    assertEquals(all, tokens(lexer));

    Path template = Files.writeString(dir.resolve("t.blade.php"), "@include('a')\n{{{ $x }}}");
    String tree = Main.parse(template, "Blade");
    // The dump shows each node as an indented type name and each token with its text in
    // parentheses; "@include" and its parameter form one DIRECTIVE node.
    assertTrue(tree.contains("  DIRECTIVE\n    DIRECTIVE @include('@include')\n    DIRECTIVE_PARAMETER\n"), tree);
    // The escaped block's start token is Blade's, while the white space and "$x" inside it are PHP
    // tokens.
    assertTrue(tree.contains("  ESCAPED_TEXT_BLOCK\n    ESCAPED_TEXT_BLOCK_START('{{{')\n    white space(' ')\n    variable('$x')"), tree);
  }

  /** PHP around each directive's parameter; the mapping is saved, loaded and reset; injected ranges map into the host. */
  @Test
  void injectionMapping() {
    BladeInjectionMappingService service = new BladeInjectionMappingService();
    // A service built directly has the default mapping: "@foreach" has a PHP prefix and
    // "@endforeach" has no info.
    assertEquals("<?php foreach(", service.getInfo(BladeElementTypes.DIRECTIVE_PARAMETER, "@foreach").getPhpPrefix());
    assertNull(service.getInfo(BladeElementTypes.DIRECTIVE_PARAMETER, "@endforeach"));

    BladeInjectionMappingService.BladeState state = service.getState();
    // A row for a new directive is added and the "@if" row is replaced by one whose info is null.
    // After loadState, "@datetime" is found and "@if" has no info; resetToDefaults drops the added
    // row and brings the "@if" prefix back.
    state.getDataList().add(new InjectionData("@datetime", true, "<?php echo with(", ")->format('m/d/Y'); ?>"));
    state.getDataList().replaceAll(d -> d.getDirective().equals("@if") ? new InjectionData("@if", null) : d);
    service.loadState(state);
    assertEquals("<?php echo with(", service.getInfo(BladeElementTypes.DIRECTIVE_PARAMETER, "@datetime").getPhpPrefix());
    assertNull(service.getInfo(BladeElementTypes.DIRECTIVE_PARAMETER, "@if"));
    service.resetToDefaults();
    assertNull(service.getInfo(BladeElementTypes.DIRECTIVE_PARAMETER, "@datetime"));
    assertEquals("<?php if (", service.getInfo(BladeElementTypes.DIRECTIVE_PARAMETER, "@if").getPhpPrefix());

    // "@{{ x }}" is injected as "{{ x }}": " x " at [2,5] of 7 is [3,6] of the host
    BladeInjectionInfo raw = BladeInjectionMappingService.getNonDirectiveInfo(BladeElementTypes.RAW_TEXT_BLOCK);
    assertEquals(TextRange.create(3, 6), raw.convertInjectedRangeToInnerVisible(TextRange.create(2, 5), 7, false));
    // A range over the injected "{{", [0,2], lies outside " x " and gives null.
    assertNull(raw.convertInjectedRangeToInnerVisible(TextRange.create(0, 2), 7, false));
  }

  /** The settings page edits the project's mapping. */
  @Test
  void settingsPage() throws Exception {
    HostProject project = new HostProject("blade", dir.toString());
    Configurable configurable = new BladeConfigurable(project);
    assertNotNull(configurable.createComponent());
    configurable.reset();
    // Right after reset, the form equals the stored mapping.
    assertFalse(configurable.isModified());

    // The casts assume the component is a scroll pane whose view is the table; the reset that
    // follows fills the rows.
    javax.swing.JTable table = (javax.swing.JTable)((javax.swing.JScrollPane)configurable.createComponent()).getViewport().getView();
    configurable.reset();
    for (int row = 0; row < table.getRowCount(); row++) {
      // Column 0 holds the directive and column 1 the injection checkbox, so unchecking "@yield"
      // changes the mapping and isModified turns true.
      if (table.getValueAt(row, 0).equals("@yield")) table.setValueAt(false, row, 1);
    }
    assertTrue(configurable.isModified());
    configurable.apply();
    // After apply, the service has no info for "@yield", and the form matches the stored mapping
    // again.
    assertNull(BladeInjectionMappingService.getInstance(project).getInfo(BladeElementTypes.DIRECTIVE_PARAMETER, "@yield"));
    assertFalse(configurable.isModified());
  }
}
