/*
 * Reads problems such as errors and warnings from lines of tool output, using a user pattern with
 * $FILE_PATH$, $LINE$, $COLUMN$ and $MESSAGE$ placeholders. The constructor puts a capture group
 * in place of each placeholder and numbers the groups by the order the placeholders appear. find
 * and the console filter share that pattern and those numbers through createResult. The filter
 * also resolves the matched path to a local file and links the path text to a position in that
 * file.
 */
package com.intellij.plugins.watcher.problems;

import com.intellij.execution.filters.Filter;
import com.intellij.execution.filters.HyperlinkInfo;
import com.intellij.execution.filters.OpenFileHyperlinkInfo;
import com.intellij.openapi.progress.ProcessCanceledException;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.SystemInfo;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.tools.FilterInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.io.LocalFileFinder;

public class TaskProblemFinder {
  @NonNls public static final String FILE_PATH_MACROS = "$FILE_PATH$";
  @NonNls public static final String LINE_MACROS = "$LINE$";
  @NonNls public static final String COLUMN_MACROS = "$COLUMN$";
  @NonNls public static final String MESSAGE_MACROS = "$MESSAGE$";

  /**
   * Windows paths may begin with a drive letter and colon and may contain spaces; FILE_PATH_REGEXP
   * allows neither, so on other systems a path ends at the first space.
   */
  @NonNls public static final String WIN_FILE_PATH_REGEXP = "((?:\\p{Alpha}\\:)?[0-9 a-z_A-Z\\-\\\\./]+)";
  @NonNls public static final String FILE_PATH_REGEXP = "([0-9a-z_A-Z\\-\\\\./]+)";
  /**
   * Greedy, so the message runs to the last point where the rest of the expression can still match.
   */
  @NonNls public static final String MESSAGE_REGEXP= "(.*)";
  public static final String NUMBER_REGEXP = "([0-9]+)";

  /**
   * One-based capture-group numbers for each placeholder in myPattern, or -1 when the expression
   * lacks that placeholder.
   */
  private final int myFileRegister;
  private final int myLineRegister;
  private final int myColumnRegister;
  private final int myMessageRegister;

  // Replacement keys
  @NonNls private static final String FILE_STR = "file";
  @NonNls private static final String LINE_STR = "line";
  @NonNls private static final String COLUMN_STR = "column";
  @NonNls private static final String MESSAGE_STR = "message";

  private final Pattern myPattern;

  public TaskProblemFinder(String expression) {
    this(expression, SystemInfo.isWindows);
  }

  public TaskProblemFinder(String expression, boolean isWindows) {
    // Positions are taken in the unmodified expression and cover only each placeholder's first
    // occurrence; they serve only to rank placeholders left to right.
    int filePathIndex = expression.indexOf(FILE_PATH_MACROS);
    int lineIndex = expression.indexOf(LINE_MACROS);
    int columnIndex = expression.indexOf(COLUMN_MACROS);
    int messageIndex = expression.indexOf(MESSAGE_MACROS);

    // TreeMap keeps its keys sorted, so iterating it visits the placeholders in order of
    // appearance.
    TreeMap<Integer, String> map = new TreeMap<Integer, String>();

    if (filePathIndex != -1) {
      String filePathRegexp = isWindows ? WIN_FILE_PATH_REGEXP : FILE_PATH_REGEXP;
      expression = StringUtil.replace(expression, FILE_PATH_MACROS, filePathRegexp);
      map.put(new Integer(filePathIndex), FILE_STR);
    }
    if (lineIndex != -1) {
      expression = StringUtil.replace(expression, LINE_MACROS, NUMBER_REGEXP);
      map.put(new Integer(lineIndex), LINE_STR);
    }
    if (columnIndex != -1) {
      expression = StringUtil.replace(expression, COLUMN_MACROS, NUMBER_REGEXP);
      map.put(new Integer(columnIndex), COLUMN_STR);
    }
    if (messageIndex != -1) {
      expression = StringUtil.replace(expression, MESSAGE_MACROS, MESSAGE_REGEXP);
      map.put(new Integer(messageIndex), MESSAGE_STR);
    }

    // The nth placeholder from the left becomes group n. For "$FILE_PATH$:$LINE$: $MESSAGE$" the
    // file, line and message registers become 1, 2 and 3, and the column stays -1. This count
    // lines up with the matcher only when the expression has no capturing groups of its own before
    // a placeholder.
    int count = 0;
    for (Iterator i = map.keySet().iterator(); i.hasNext();) {
      count++;
      Integer integer = (Integer)i.next();
      String s = map.get(integer);
      if (FILE_STR.equals(s)) {
        filePathIndex = count;
      }
      else if (LINE_STR.equals(s)) {
        lineIndex = count;
      }
      else if (COLUMN_STR.equals(s)) {
        columnIndex = count;
      }
      else if (MESSAGE_STR.equals(s)) {
        messageIndex = count;
      }
    }

    myFileRegister = filePathIndex;
    myLineRegister = lineIndex;
    myColumnRegister = columnIndex;
    myMessageRegister = messageIndex;

    myPattern = Pattern.compile(expression);
  }

  public static List<TaskProblemDescription> findProblems(FilterInfo[] filters, List<String> lines) {
    return findProblems(filters, lines, SystemInfo.isWindows);
  }

  /**
   * Each filter's expression is compiled once and tried on every line. A line gives at most one
   * description per filter, and the results are ordered by filter, then by line.
   */
  public static List<TaskProblemDescription> findProblems(FilterInfo[] filters, List<String> lines, boolean isWindows) {
    List<TaskProblemDescription> result = new ArrayList<TaskProblemDescription>();
    for (FilterInfo filter : filters) {
      TaskProblemFinder finder = new TaskProblemFinder(filter.getRegExp(), isWindows);
      for (String line : lines) {
        TaskProblemDescription description = finder.find(line);
        if (description != null) {
          result.add(description);
        }
      }
    }

    return result;
  }

  @Nullable
  public TaskProblemDescription find(String line) {
    final Matcher matcher = myPattern.matcher(line);
    // find accepts a match anywhere in the line, so the expression need not cover the whole line.
    if (matcher.find()) {
      return createResult(matcher);
    }

    return null;
  }

  private TaskProblemDescription createResult(Matcher matcher) {
    String column = getGroup(matcher, myColumnRegister);
    String filePath = getGroup(matcher, myFileRegister);
    String line = getGroup(matcher, myLineRegister);
    String message = getGroup(matcher, myMessageRegister);

    return new TaskProblemDescription(filePath, parseInt(line), parseInt(column), message);
  }

  /**
   * Line and column groups hold only digits, but a run too long for an int throws
   * NumberFormatException and gives null, like an absent group.
   */
  private static Integer parseInt(@Nullable String value) {
    try {
      return value == null ? null : Integer.valueOf(value);
    }
    catch (NumberFormatException e) {
      return null;
    }
  }

  @Nullable
  private static String getGroup(Matcher matcher, int index) {
    // Index -1 from an absent placeholder gives null, as does an index above groupCount or a group
    // that took no part in the match.
    return 0 <  index && index <= matcher.groupCount() ? matcher.group(index) : null;
  }

  public Filter getFilter(final Project project) {
    return new Filter() {
      @Nullable
      public Filter.Result applyFilter(final String line, final int entireLength) {
        try {
          Matcher matcher = myPattern.matcher(line);
          if (matcher.find()) {
            TaskProblemDescription description = createResult(matcher);
            return createFilterResult(line, matcher, description, entireLength);
          }

          return null;
        }
        catch (ProcessCanceledException e) {
          return null;
        }
      }

      private Filter.Result createFilterResult(String line, Matcher matcher, TaskProblemDescription description, int entireLength) {
        HyperlinkInfo hyperlink = createOpenFileHyperlink(description);
        // No link is made when the path is missing or resolves to no file, so the line stays
        // plain.
        if (hyperlink == null) {
          return null;
        }

        // A non-null hyperlink means the description has a path, which needs a valid file
        // register, so this group index is in range.
        final String pathInLine = matcher.group(myFileRegister);
        assert pathInLine != null;

        // start is an absolute offset in the text area, so we have to compute position of line start fragment
        int offset = entireLength - line.length();
        // entireLength counts the text up to the end of this line, so subtracting the line length
        // gives the line's start. With entireLength 120 and a 20-character line, offset is 100,
        // and a path at index 4 is linked from 104. The first occurrence of the path text is used.
        int start = offset + line.indexOf(pathInLine);

        return new Result(start, start + pathInLine.length(), hyperlink);
      }

      @Nullable
      private HyperlinkInfo createOpenFileHyperlink(TaskProblemDescription description) {
        if (description.getPath() == null) {
          return null;
        }

        String fileName = FileUtil.toSystemIndependentName(description.getPath());

        VirtualFile file = LocalFileFinder.findFile(fileName);
        if (file == null) {
          return null;
        }

        int line = description.getLine() == null ? 1 : description.getLine();
        int column = description.getColumn() == null ? 1 : description.getColumn();

        //noinspection ConstantConditions
        return new OpenFileHyperlinkInfo(project, file, line - 1, column - 1);
      }
    };
  }
}
