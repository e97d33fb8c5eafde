/*
 * Drives the command console end to end in a temporary project holding one tool, a shell script
 * that echoes "hello" and its arguments, under alias t. The first test runs a command from the
 * tool window and then through the Run Command popup, and checks the printed output, the history,
 * the refresh after a command, completion and help for typed text, and that closing stops running
 * commands. The second checks the Composer path dialog's validation and how an invoke text with a
 * quoted path splits into PHP path, script and arguments.
 */
package com.jetbrains.php.framework.ui;

import com.intellij.codeInsight.completion.CodeCompletionHandlerBase;
import com.intellij.codeInsight.completion.CompletionType;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.execution.process.OSProcessHandler;
import com.intellij.idea.HostProject;
import com.intellij.openapi.fileTypes.PlainTextLanguage;
import com.intellij.openapi.util.JDOMUtil;
import com.intellij.openapi.ui.ValidationInfo;
import com.intellij.openapi.ui.popup.JBPopup;
import com.intellij.openapi.wm.IdeFocusManager;
import com.intellij.openapi.wm.ToolWindow;
import com.intellij.openapi.wm.ToolWindowManager;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import com.intellij.ui.EditorTextField;
import com.jetbrains.php.framework.FrameworkCommandHistoryList;
import com.jetbrains.php.framework.FrameworkDocumentationProvider;
import com.jetbrains.php.framework.FrameworkGenerationVfsListener;
import com.jetbrains.php.framework.FrameworkRunConsoleAction;
import com.jetbrains.php.framework.data.FrameworkCommand;
import com.jetbrains.php.framework.data.FrameworkDataService;
import com.jetbrains.php.framework.data.FrameworkDescription;
import com.jetbrains.php.framework.generators.composer.ComposerPathDialog;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import javax.swing.SwingUtilities;
import java.awt.event.KeyEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class FrameworkConsoleTest {
  @TempDir
  Path dir;

  /** The console (tool window or popup) runs a tool's command by its alias and prints its output; completion and help know the tool's commands. */
  @Test
  void console() throws Exception {
    Path script = Files.writeString(dir.resolve("tool.sh"), "#!/bin/sh\necho \"hello $*\"\n");
    Files.setPosixFilePermissions(script, PosixFilePermissions.fromString("rwxr-xr-x"));
    FrameworkDescription tool = new FrameworkDescription("Tool", script.toString(), "t", "", true, null);
    FrameworkCommand run = new FrameworkCommand("run", List.of(), "<p>Runs it</p>", tool);
    Files.createDirectories(dir.resolve(".idea/commandlinetools"));
    // The description is written to disk before the project is created, so the tool file is there
    // from the start.
    Files.writeString(dir.resolve(".idea/commandlinetools/Tool.xml"), JDOMUtil.writeDocument(tool.writeToDocument(List.of(run)), "\n"));
    HostProject project = new HostProject("console", dir.toString());

    // In tool window mode, applying the settings puts the text into the tool window's input rather
    // than into a popup.
    FrameworkDataService.setConsoleInToolWindow(true);
    FrameworkRunConsoleAction.applyConsoleSettings(project, "t run fast", true, false);
    ToolWindow window = ToolWindowManager.getInstance(project).getToolWindow(FrameworkUiUtils.TOOL_WINDOW_ID);
    FrameworkToolWindowComponent component = FrameworkToolWindowComponent.getToolWindowComponent(window.getContentManager());
    assertEquals("t run fast", component.getTextField().getText());
    // Alias t is replaced by the script path, which gets the arguments run fast, so the script
    // prints hello run fast.
    component.executeCommand(component.getTextField().getText());
    FrameworkConsoleViewImpl console = component.getCurrentConsole();
    // waitFor only waits for the process; the output reaches the console later, so the next line
    // polls up to 100 times at 20 ms, about two seconds.
    component.getProcessHandler(console).waitFor();
    for (int i = 0; i < 100 && !console.getText().contains("hello run fast"); i++) Thread.sleep(20);
    assertTrue(console.getText().contains("hello run fast"), console.getText());
    // executeCommand put the text into the history before starting it.
    assertEquals("t run fast", FrameworkCommandHistoryList.getInstance(project).getPrevious());

    // the Run Command popup (the default mode): Enter in its input runs the command in the tool window's console, closing the popup
    FrameworkDataService.setConsoleInToolWindow(false);
    FrameworkRunConsoleAction.applyConsoleSettings(project, "t run slow", true, true);
    // In popup mode, applying the settings leaves the popup's input with the focus.
    EditorTextField popupInput = (EditorTextField)IdeFocusManager.getInstance(project).getFocusOwner();
    // The popup is looked up on the input's document, the same key the Enter handler checks.
    JBPopup popup = popupInput.getDocument().getUserData(FrameworkRunConsoleAction.FRAMEWORK_COMMAND_POPUP_IN_DOCUMENT_KEY);
    // Processing this key event fires the Enter shortcut registered on the input, which runs the
    // text and closes the popup.
    SwingUtilities.processKeyBindings(new KeyEvent(popupInput, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
    assertTrue(popup.isDisposed());
    // The command ran in the same current console, whose stored handler is now the new process.
    component.getProcessHandler(console).waitFor();
    for (int i = 0; i < 100 && !console.getText().contains("hello run slow"); i++) Thread.sleep(20);
    assertTrue(console.getText().contains("hello run slow"), console.getText());

    // The refresh after a generating command runs its follow-up; no file is under a VCS here, so none is offered
    boolean[] refreshed = {false};
    // Called here with no modality state, unlike after a command, and with a follow-up that must
    // run.
    FrameworkGenerationVfsListener.performVfsRefreshNotifyingVcs(project, () -> refreshed[0] = true, null, project.getBaseDir());
    assertTrue(refreshed[0]);

    PsiFile input = PsiFileFactory.getInstance(project).createFileFromText("input.txt", PlainTextLanguage.INSTANCE, "t r");
    input.putUserData(FrameworkDocumentationProvider.FRAMEWORKS_PSI_ELEMENT_KEY, new Object());
    // the registered contributor, run by the host's completion, which matches the typed word "r"
    assertEquals(List.of("t run"), new CodeCompletionHandlerBase(CompletionType.BASIC).complete(input, 3, 1).stream()
      .map(LookupElement::getLookupString).toList());
    PsiFile typed = PsiFileFactory.getInstance(project).createFileFromText("input.txt", PlainTextLanguage.INSTANCE, "t run now");
    typed.putUserData(FrameworkDocumentationProvider.FRAMEWORKS_PSI_ELEMENT_KEY, new Object());
    // Help is the text of the command the typed line names, run of alias t; the trailing word now
    // does not change it.
    assertEquals("<p>Runs it</p>", new FrameworkDocumentationProvider().generateDoc(typed, typed));

    // a command run while another still runs in the console: closing stops both
    component.executeCommand("sleep 30");
    // The first handler is taken now because the second command replaces it in the per-console
    // map.
    OSProcessHandler first = component.getProcessHandler(console);
    component.executeCommand("sleep 30");
    // Stopping walks the list of running processes, not the per-console map, so the first process
    // is stopped too.
    component.tryToCloseProcesses();
    // Waits at most five seconds, far less than the 30 the sleep would take if not stopped.
    assertTrue(first.waitFor(5000));
  }

  /** The path dialogs check what is chosen, and a tool's invoke text gives back its PHP and script paths. */
  @Test
  void pathDialogs() throws Exception {
    Path php = Files.writeString(dir.resolve("php"), "");
    Path phar = Files.writeString(dir.resolve("composer.phar"), "");
    ComposerPathDialog dialog = ComposerPathDialog.getInstance(null);
    // A script path that does not exist must fail validation, with the path in the message.
    dialog.setData(true, php.toString(), dir.resolve("missing.phar").toString());
    ValidationInfo problem = dialog.doValidate();
    assertEquals("Path " + dir.resolve("missing.phar") + " does not name a file", problem.message);
    dialog.setData(true, php.toString(), phar.toString());
    assertNull(dialog.doValidate());
    // The dialog's data gives the PHP path, then the script path.
    assertArrayEquals(new String[]{php.toString(), phar.toString()}, dialog.getUserData());

    // The quotes keep the space in the PHP path from splitting it into two words.
    FrameworkPathDialog.Data data = FrameworkPathDialog.Data.parseInvokeText("\"/opt/my php/php\" zf.php");
    assertEquals("/opt/my php/php", data.getPhpPath(false));
    // With true the path comes back quoted again, as it was written.
    assertEquals("\"/opt/my php/php\"", data.getPhpPath(true));
    // The command is appended after the unquoted PHP path and the script.
    assertArrayEquals(new String[]{"/opt/my php/php", "zf.php", "help"}, data.createCommand("help"));
  }
}
