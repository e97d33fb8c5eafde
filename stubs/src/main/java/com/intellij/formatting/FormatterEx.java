// Stand-in for the host's formatter: lays out a model's leaf blocks by the spacings their parents give, indents the
// blocks that start a line, lines up blocks that share an alignment, and writes the text into the model's document.
// No line is wrapped (there is no right margin); white space whose spacing is unknown is kept, its lines re-indented.
package com.intellij.formatting;

import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.psi.codeStyle.CommonCodeStyleSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class FormatterEx {
  private static final FormatterEx ourInstance = new FormatterEx();

  public static FormatterEx getInstance() {
    return ourInstance;
  }

  /** A leaf block with the blocks from the root down to it. */
  private static final class Leaf {
    final List<Block> path;

    Leaf(List<Block> path) {
      this.path = path;
    }

    Block block() {
      return path.get(path.size() - 1);
    }
  }

  public void format(FormattingModel model, CodeStyleSettings settings, CommonCodeStyleSettings.IndentOptions options, TextRange affectedRange) {
    FormattingDocumentModel document = model.getDocumentModel();
    String text = document.getText().toString();
    List<Leaf> leaves = new ArrayList<>();
    Map<Block, Integer> firstLeaf = new IdentityHashMap<>();
    collect(model.getRootBlock(), new ArrayList<>(), leaves, firstLeaf);
    if (leaves.isEmpty()) return;
    // Blocks that share an alignment start at the column of the rightmost of them: lay out until those columns hold.
    Map<Alignment, Integer> anchors = new HashMap<>();
    String result = null;
    for (int pass = 0; pass < 5; pass++) {
      Map<Alignment, Integer> found = new HashMap<>();
      result = layout(text, leaves, firstLeaf, options, anchors, found);
      if (found.equals(anchors)) break;
      anchors = found;
    }
    document.setText(result);
  }

  private static void collect(Block block, List<Block> path, List<Leaf> leaves, Map<Block, Integer> firstLeaf) {
    List<Block> here = new ArrayList<>(path);
    here.add(block);
    firstLeaf.put(block, leaves.size());
    List<Block> children = block.isLeaf() ? List.of() : block.getSubBlocks();
    if (children.isEmpty()) {
      leaves.add(new Leaf(here));
      return;
    }
    for (Block child : children) collect(child, here, leaves, firstLeaf);
  }

  private static String layout(String text, List<Leaf> leaves, Map<Block, Integer> firstLeaf, CommonCodeStyleSettings.IndentOptions options,
                               Map<Alignment, Integer> anchors, Map<Alignment, Integer> found) {
    StringBuilder out = new StringBuilder();
    Map<Block, Integer> startColumns = new IdentityHashMap<>();
    Map<Block, Boolean> startsLine = new IdentityHashMap<>();
    // per alignment, the line its last block started on: only the first block of an alignment on a line is aligned
    Map<Alignment, Integer> alignedLines = new HashMap<>();
    int line = 0;
    TextRange first = leaves.get(0).block().getTextRange();
    out.append(text, 0, first.getStartOffset());
    for (int i = 0; i < leaves.size(); i++) {
      Leaf leaf = leaves.get(i);
      TextRange range = leaf.block().getTextRange();
      boolean newLine;
      if (i == 0) {
        newLine = out.length() == 0 || out.charAt(out.length() - 1) == '\n';
      }
      else {
        Leaf prev = leaves.get(i - 1);
        String gap = text.substring(prev.block().getTextRange().getEndOffset(), range.getStartOffset());
        if (!gap.trim().isEmpty()) {
          // text no block covers stays as it is
          out.append(gap);
          newLine = out.charAt(out.length() - 1) == '\n';
          line += StringUtil.countNewLines(gap);
        }
        else {
          Spacing spacing = spacing(prev, leaf);
          int lineFeeds = lineFeeds(gap, spacing);
          newLine = lineFeeds > 0;
          line += lineFeeds;
          if (newLine) {
            for (int n = 0; n < lineFeeds; n++) out.append('\n');
          }
          else {
            out.append(" ".repeat(spaces(gap, spacing)));
          }
        }
      }
      for (Block b : leaf.path) {
        if (firstLeaf.get(b) == i) startsLine.put(b, newLine);
      }
      if (newLine) {
        out.append(" ".repeat(Math.max(0, indent(leaf, i, firstLeaf, startsLine, startColumns, options))));
      }
      // a block with an alignment starts no left of the other blocks of that alignment
      for (Block b : leaf.path) {
        if (firstLeaf.get(b) != i || b.getAlignment() == null) continue;
        Integer lastLine = alignedLines.put(b.getAlignment(), line);
        if (lastLine != null && lastLine == line) continue;
        Integer anchor = anchors.get(b.getAlignment());
        int column = column(out);
        if (anchor != null && newLine) {
          out.setLength(out.length() - column);
          out.append(" ".repeat(anchor));
        }
        else if (anchor != null && anchor > column) {
          out.append(" ".repeat(anchor - column));
        }
        found.merge(b.getAlignment(), column(out), Math::max);
      }
      for (Block b : leaf.path) {
        if (firstLeaf.get(b) == i) startColumns.put(b, column(out));
      }
      out.append(text, range.getStartOffset(), range.getEndOffset());
      line += StringUtil.countNewLines(text.substring(range.getStartOffset(), range.getEndOffset()));
    }
    out.append(text.substring(leaves.get(leaves.size() - 1).block().getTextRange().getEndOffset()));
    return out.toString();
  }

  /** The spacing the nearest common parent of two neighbour leaves gives between its children that hold them. */
  private static Spacing spacing(Leaf prev, Leaf next) {
    int k = 0;
    while (k < prev.path.size() && k < next.path.size() && prev.path.get(k) == next.path.get(k)) k++;
    if (k == 0 || k >= prev.path.size() || k >= next.path.size()) return null;
    return prev.path.get(k - 1).getSpacing(prev.path.get(k), next.path.get(k));
  }

  private static int lineFeeds(String gap, Spacing spacing) {
    int original = StringUtil.countNewLines(gap);
    if (spacing == null) return original;
    int kept = spacing.shouldKeepLineFeeds() ? Math.min(original, spacing.getKeepBlankLines() + 1) : 0;
    return Math.max(spacing.getMinLineFeeds(), kept);
  }

  private static int spaces(String gap, Spacing spacing) {
    int original = gap.indexOf('\n') >= 0 ? 0 : gap.length();
    if (spacing == null) return original;
    int max = Math.max(spacing.getMinSpaces(), spacing.getMaxSpaces());
    return Math.max(spacing.getMinSpaces(), Math.min(original, max));
  }

  /**
   * The column of a leaf that starts a line: the indents of the blocks down to it that start a line (the leaf's own
   * and those of the ancestors that began a line before); a block indented relative to its direct parent counts
   * from where that parent starts, an absolute one from the line's start.
   */
  private static int indent(Leaf leaf, int index, Map<Block, Integer> firstLeaf, Map<Block, Boolean> startsLine,
                            Map<Block, Integer> startColumns, CommonCodeStyleSettings.IndentOptions options) {
    int column = 0;
    for (int k = 1; k < leaf.path.size(); k++) {
      Block block = leaf.path.get(k);
      Block parent = leaf.path.get(k - 1);
      Indent indent = block.getIndent();
      boolean startsHere = firstLeaf.get(block) == index;
      if (indent != null && indent.isAbsolute() && startsHere) {
        column = 0;
        continue;
      }
      if (!Boolean.TRUE.equals(startsLine.get(block))) continue;
      if (indent != null && indent.isRelativeToDirectParent() && startsHere && startColumns.containsKey(parent)) {
        column = startColumns.get(parent) + size(indent, false, options);
        continue;
      }
      column += size(indent, parent.getSubBlocks().indexOf(block) == 0, options);
    }
    return column;
  }

  private static int size(Indent indent, boolean firstChild, CommonCodeStyleSettings.IndentOptions options) {
    if (indent == null) return 0;
    switch (indent.getType()) {
      case NORMAL: return options.INDENT_SIZE;
      case CONTINUATION: return options.CONTINUATION_INDENT_SIZE;
      case CONTINUATION_WITHOUT_FIRST: return firstChild ? 0 : options.CONTINUATION_INDENT_SIZE;
      case SPACES: return indent.getSpaces();
      default: return 0;
    }
  }

  private static int column(StringBuilder out) {
    return out.length() - (out.lastIndexOf("\n") + 1);
  }
}
