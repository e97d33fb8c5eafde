/*
 * Supplies the fake language used by the duplicate-finder tests, where a file holds lines and each
 * line is a PSI element with a text and a range. The profile's visitor treats a visited node's
 * children as fragments. It records every node it visits, counts finished runs and notes whether
 * its settings editor was applied, so tests can see which files were walked and in what order. Its
 * lower bound of 3 and its index support are fixed.
 */
package com.intellij.dupLocator;

import com.intellij.dupLocator.treeHash.FragmentsCollector;
import com.intellij.dupLocator.util.PsiFragment;
import com.intellij.lang.Language;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.UserDataHolderBase;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;

/** A test language whose files are lines, and a duplicates profile that hashes each line (cost: its length). */
final class LinePsi {
  /**
   * This is one shared instance, and isMyLanguage compares by identity, so every file and line
   * must return this object.
   */
  static final Language LANGUAGE = new Language("DupLines") {
  };

  static final class LineFile extends UserDataHolderBase implements PsiFile {
    final VirtualFile virtualFile;
    final List<Line> lines = new ArrayList<>();

    LineFile(String name, String... lines) {
      // The virtual file has only a name and a path under "/lines/"; result nodes report this
      // object as their file.
      virtualFile = new VirtualFile() {
        @Override
        public String getName() {
          return name;
        }

        @Override
        public String getPath() {
          return "/lines/" + name;
        }
      };
      // Each line starts one past the end of the previous line, as if the lines were joined by
      // single newlines: "ab" and "cde" get 0 to 2 and 3 to 6.
      int offset = 0;
      for (String line : lines) {
        this.lines.add(new Line(this, line, new TextRange(offset, offset + line.length())));
        offset += line.length() + 1;
      }
    }

    @Override
    public Language getLanguage() {
      return LANGUAGE;
    }

    @Override
    public VirtualFile getVirtualFile() {
      return virtualFile;
    }

    @Override
    public PsiFile getContainingFile() {
      return this;
    }

    @Override
    public PsiElement[] getChildren() {
      // The lines are the children that the visitor walks, copied into a new array on each call.
      return lines.toArray(PsiElement.EMPTY_ARRAY);
    }

    @Override
    public FileViewProvider getViewProvider() {
      // The view provider lists only this file.
      return new FileViewProvider() {
        @Override
        public List<PsiFile> getAllFiles() {
          return List.of(LineFile.this);
        }
      };
    }
  }

  static final class Line extends UserDataHolderBase implements PsiElement {
    final LineFile file;
    final String text;
    final TextRange range;

    Line(LineFile file, String text, TextRange range) {
      this.file = file;
      this.text = text;
      this.range = range;
    }

    @Override
    public Language getLanguage() {
      return LANGUAGE;
    }

    @Override
    public PsiFile getContainingFile() {
      return file;
    }

    @Override
    public String getText() {
      return text;
    }

    @Override
    public TextRange getTextRange() {
      return range;
    }
  }

  static final class LineProfile extends DuplicatesProfile {
    final List<PsiElement> visited = new ArrayList<>();
    int finished;
    boolean applied;

    @Override
    public DuplocateVisitor createVisitor(FragmentsCollector collector) {
      return new DuplocateVisitor() {
        // Records the node, then offers each child line as a one-element fragment. The key is the
        // String hash of the line's text and the cost is its length, so equal lines collide and
        // lines shorter than 3 fall under the bound.
        public void visitNode(PsiElement node) {
          visited.add(node);
          for (PsiElement line : node.getChildren()) {
            collector.add(line.getText().hashCode(), line.getText().length(), new PsiFragment(line));
          }
        }

        // Tests count this to check that the end of hashing was signalled once.
        public void hashingFinished() {
          finished++;
        }
      };
    }

    @Override
    public boolean isMyLanguage(Language language) {
      return language == LANGUAGE;
    }

    /**
     * Every language gets the same state, with a lower bound of 3 and an editor whose apply only
     * sets applied.
     */
    @Override
    public DuplocatorState getDuplocatorState(Language language) {
      return new DuplocatorState() {
        public int getLowerBound() {
          return 3;
        }

        public DuplocatorSettingsEditor createEditor() {
          return new DuplocatorSettingsEditor() {
            public JComponent getComponent() {
              return new JPanel();
            }

            public void apply() {
              applied = true;
            }
          };
        }
      };
    }

    /**
     * Declares index support, which lets a scope of more than 500 files take the two-pass index
     * path in the tests.
     */
    @Override
    public boolean supportIndex() {
      return true;
    }
  }
}
