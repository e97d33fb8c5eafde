/*
 * Tests two description providers against fake tools. Each tool is an executable shell script in a
 * temporary folder that prints fixed output for any arguments, so the parsing is checked without
 * the real tool. The providers are found among the registered extensions by class and asked to
 * build a tool description from the script's path. The assertions pin the commands, parameters,
 * defaults, options and help HTML each parser derives from that output.
 */
package com.jetbrains.php.framework.generators;

import com.intellij.openapi.progress.EmptyProgressIndicator;
import com.jetbrains.php.framework.data.FrameworkCommand;
import com.jetbrains.php.framework.data.FrameworkConfigurationDescription;
import com.jetbrains.php.framework.generators.composer.ComposerDescriptionProvider;
import com.jetbrains.php.framework.generators.zendtool.second.Zend2DescriptionProvider;
import com.jetbrains.php.framework.ui.FrameworkPathDialog;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.*;

class FrameworkDescriptionProvidersTest {
  @TempDir
  Path dir;

  /** A tool that is a shell script printing the text (the tools themselves are not here). */
  private String tool(String name, String output) throws IOException {
    // The quoted heredoc delimiter keeps the shell from expanding $ or backquotes in the output,
    // and the script ignores its arguments, so every call prints the same text.
    Path script = Files.writeString(dir.resolve(name), "#!/bin/sh\ncat <<'EOF'\n" + output + "\nEOF\n");
    // The script is run directly, so it must be executable; this needs a POSIX file system.
    Files.setPosixFilePermissions(script, PosixFilePermissions.fromString("rwxr-xr-x"));
    return script.toString();
  }

  /**
   * Returns the first registered provider that is an instance of the class; if none is, the test
   * fails with the class in the message.
   */
  private static <T extends AbstractFrameworkDescriptionProvider<?>> T provider(Class<T> type) {
    for (FrameworkDescriptionProvider provider : FrameworkDescriptionProvider.EP_NAME.getExtensions()) {
      if (type.isInstance(provider)) return type.cast(provider);
    }
    throw new AssertionError(type);
  }

  /** Composer's commands come from its Symfony Console listing (list --xml), aliases as commands of their own. */
  @Test
  void symfonyConsoleTool() throws Exception {
    // The text block's common indentation is stripped, so the printed output starts at the XML
    // declaration.
    String composer = tool("composer", """
      <?xml version="1.0" encoding="UTF-8"?>
      <symfony>
        <commands>
          <command id="install" name="install">
            <usage>install [--dry-run] [packages1] ... [packagesN]</usage>
            <description>Installs the project dependencies</description>
            <help>The &lt;info&gt;install&lt;/info&gt; command reads composer.json</help>
            <aliases><alias>i</alias></aliases>
            <arguments><argument name="packages" is_required="0" is_array="1"><description>Packages</description></argument></arguments>
            <options><option name="--dry-run" shortcut="" accept_value="0"><description>Simulate</description></option></options>
          </command>
        </commands>
      </symfony>""");
    FrameworkConfigurationDescription description =
      provider(ComposerDescriptionProvider.class).createDescription(new String[]{composer}, null, new EmptyProgressIndicator());
    // The provider chooses the alias itself; the invoke text is the script path it was given.
    assertEquals("c", description.getAlias());
    assertEquals(composer, description.getInvokeText());
    // The alias i follows install as a command of its own.
    assertEquals(List.of("install", "i"), description.getCommands().stream().map(FrameworkCommand::getName).toList());
    FrameworkCommand install = description.getCommands().get(0);
    // The optional array argument packages gets the text "null" as its default.
    assertEquals("null", install.getParams().get(0).getDefaultValue());
    assertEquals("--dry-run", install.getOptions().get(0).getName());
    // The escaped info tags in the help become bold tags; the whole help is shown if the check
    // fails.
    assertTrue(install.getHelp().contains("The <b>install</b> command reads composer.json"), install.getHelp());
  }

  /** ZFTool's usage text gives the commands with their parameters (optional ones have a default) and help rows. */
  @Test
  void zendTool() throws Exception {
    // Named php, the script stands where the PHP interpreter goes in the invoke text; it ignores
    // the zftool.phar argument it receives.
    String php = tool("php", """
      ZFTool - Zend Framework 2 command line Tool
      -----------------------------------------------
      Module creation:
        zftool.phar create module <name> [<path>]    create a module
        <name>    the name of the module

      Basic information:
        zftool.phar modules [list]    show loaded modules
        zftool.phar version | --version    display current Zend Framework version""");
    FrameworkPathDialog.Data data = FrameworkPathDialog.Data.parseInvokeText(php + " zftool.phar");
    FrameworkConfigurationDescription description =
      provider(Zend2DescriptionProvider.class).createDescription(data, null, new EmptyProgressIndicator());
    // Keyed by name because the command order is not checked; a duplicate name would make toMap
    // throw.
    Map<String, FrameworkCommand> commands = description.getCommands().stream().collect(Collectors.toMap(FrameworkCommand::getName, c -> c));
    assertEquals(List.of("create module", "modules", "version"), commands.keySet().stream().sorted().toList());
    // [list] is optional, so its default is the text "null", while the required <name> of create
    // module has a Java null.
    assertEquals("null", commands.get("modules").getParams().get(0).getDefaultValue());
    FrameworkCommand create = commands.get("create module");
    assertEquals(List.of("name", "path"), create.getParams().stream().map(FrameworkCommand.Parameter::getName).toList());
    assertNull(create.getParams().get(0).getDefaultValue());
    // Each usage line and its description become cells of a help table row.
    assertTrue(commands.get("modules").getHelp().contains("modules [list]</b></td><td>show loaded modules"), commands.get("modules").getHelp());
    // The angle brackets of the parameter row are escaped in the HTML.
    assertTrue(create.getHelp().contains("<td>&lt;name&gt;</td><td>the name of the module</td>"), create.getHelp());
  }
}
