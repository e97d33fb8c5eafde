/*
 * Runs several output filters over tool output lines and checks the fields each macro yields. It
 * then builds a console filter and checks where its link lands, and that a line naming a file that
 * does not exist gets none.
 */
package com.intellij.plugins.watcher.problems;

import com.intellij.execution.filters.Filter;
import com.intellij.execution.filters.OpenFileHyperlinkInfo;
import com.intellij.idea.HostProject;
import com.intellij.tools.FilterInfo;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** Problems read from a tool's output lines through the filter's macros, and console links to their places. */
class TaskProblemFinderTest {
  @Test
  void macrosBecomeGroupsInTheirOrder() {
    FilterInfo[] filters = {new FilterInfo("$FILE_PATH$:$LINE$:$COLUMN$: $MESSAGE$$", "lessc", null),
      new FilterInfo("error: $MESSAGE$ at line $LINE$", "other", null), new FilterInfo("warning: $MESSAGE$", "unanchored", null)};
    // "compiling a.less" matches no filter and gives no problem, so four lines give three
    // problems.
    List<TaskProblemDescription> problems = TaskProblemFinder.findProblems(filters, List.of(
      "compiling a.less", "src/a.less:12:7: missing ';'", "error: bad token at line 99999999999", "warning: unused"), false);

    assertEquals(3, problems.size());
    TaskProblemDescription first = problems.get(0);
    assertEquals("src/a.less", first.getPath());
    assertEquals(12, first.getLine());
    assertEquals(7, first.getColumn());
    assertEquals("missing ';'", first.getMessage());
    TaskProblemDescription second = problems.get(1);
    // The second pattern has no $FILE_PATH$, so no path; its $MESSAGE$ comes before $LINE$, and
    // both are still read.
    assertNull(second.getPath());
    // 99999999999 is above the int maximum 2147483647, so the line is left null.
    assertNull(second.getLine(), "a number too long for an int gives none");
    assertEquals("bad token", second.getMessage());
    assertEquals("unused", problems.get(2).getMessage(), "a message at the end is taken whole");

    // The second constructor argument lets the path hold a drive letter and spaces; without it
    // only "b\\c.less", after the space, is taken.
    assertEquals("b\\c.less", new TaskProblemFinder("$FILE_PATH$:$LINE$", false).find("C:\\a b\\c.less:3").getPath(), "a drive and spaces only on Windows");
    assertEquals("C:\\a b\\c.less", new TaskProblemFinder("$FILE_PATH$:$LINE$", true).find("C:\\a b\\c.less:3").getPath());
  }

  @Test
  void consoleLinksOpenTheFileAtItsPlace(@TempDir Path dir) throws Exception {
    Path file = Files.writeString(dir.resolve("a.less"), "a {}\n");
    Filter filter = new TaskProblemFinder("$FILE_PATH$:$LINE$:$COLUMN$ $MESSAGE$", false).getFilter(HostProject.getDefault());
    String line = file + ":3:9 oops\n";

    // The offset passed is where the line ends in the console text, so a line starting at 100
    // gives a link from 100 to the end of the path.
    Filter.Result result = filter.applyFilter(line, 100 + line.length());
    assertEquals(100, result.getStart());
    assertEquals(100 + file.toString().length(), result.getEnd());
    OpenFileHyperlinkInfo link = (OpenFileHyperlinkInfo)result.getHyperlinkInfo();
    assertEquals(file.toString(), link.getVirtualFile().getPath());
    assertEquals(2, link.getLine());
    assertNull(filter.applyFilter(dir.resolve("missing.less") + ":3:9 oops", 40), "no link to a file that is not there");
  }
}
