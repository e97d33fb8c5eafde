/*
 * Builds a file-based index of the hook names that Drupal sources invoke, keyed by name and
 * version, with no values. The input filter admits files by extension. The indexer scans each
 * file's raw text with four regular expressions, and collect turns every match into one key per
 * version: 6 and 7 for the procedural calls, 8 for the module handler methods.
 */
package com.jetbrains.php.drupal.hooks;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.indexing.DataIndexer;
import com.intellij.util.indexing.FileBasedIndex;
import com.intellij.util.indexing.FileBasedIndexExtension;
import com.intellij.util.indexing.FileContent;
import com.intellij.util.indexing.ID;
import com.jetbrains.php.drupal.DrupalVersion;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

/**
 * Hooks that Drupal code invokes, found in the source text of its PHP files. Drupal 6 and 7 call
 * module_invoke_all('hook'), module_invoke($module, 'hook') and drupal_alter('type') (the hook "type_alter");
 * Drupal 8 calls the module handler's invokeAll('hook'), invoke($module, 'hook') and alter('type').
 */
public class DrupalHooksIndex extends FileBasedIndexExtension<DrupalHookIndexDescription, Void> {
  @NonNls public static final ID<DrupalHookIndexDescription, Void> KEY = ID.create("drupal.hooks");

  /**
   * Shared tail of every pattern: optional spaces, then a quoted run of word characters, which is
   * captured; a hook name passed in a variable or built by concatenation does not match.
   */
  private static final String NAME = "\\s*['\"](\\w+)['\"]";
  /**
   * Two alternatives, so the name lands in group 1 for module_invoke_all and in group 2 for
   * module_invoke, whose first argument may hold no comma or parenthesis; module_invoke($module,
   * "cron", $a) captures cron in group 2.
   */
  private static final Pattern INVOKE_7 = Pattern.compile("\\bmodule_invoke_all\\s*\\(" + NAME + "|\\bmodule_invoke\\s*\\([^,()]+," + NAME);
  private static final Pattern ALTER_7 = Pattern.compile("\\bdrupal_alter\\s*\\(" + NAME);
  /**
   * Matches these method names after any -> receiver, so
   * \Drupal::moduleHandler()->invokeAll('help', [$a]) captures help.
   */
  private static final Pattern INVOKE_8 = Pattern.compile("->\\s*invokeAll\\s*\\(" + NAME + "|->\\s*invoke\\s*\\([^,()]+," + NAME);
  private static final Pattern ALTER_8 = Pattern.compile("->\\s*alter\\s*\\(" + NAME);
  /**
   * Checked as plain name suffixes, so mymod.api.php also passes, through .php.
   */
  private static final String[] EXTENSIONS = {".php", ".module", ".inc", ".install", ".profile", ".theme", ".engine"};

  @NotNull
  @Override
  public ID<DrupalHookIndexDescription, Void> getName() {
    return KEY;
  }

  @Override
  public FileBasedIndex.InputFilter getInputFilter() {
    return new FileBasedIndex.InputFilter() {
      @Override
      public boolean acceptInput(VirtualFile file) {
        for (String extension : EXTENSIONS) {
          if (file.getName().endsWith(extension)) {
            return true;
          }
        }
        return false;
      }
    };
  }

  @NotNull
  @Override
  public DataIndexer<DrupalHookIndexDescription, Void, FileContent> getIndexer() {
    return new DataIndexer<DrupalHookIndexDescription, Void, FileContent>() {
      @Override
      public Map<DrupalHookIndexDescription, Void> map(FileContent inputData) {
        Map<DrupalHookIndexDescription, Void> result = new HashMap<DrupalHookIndexDescription, Void>();
        CharSequence text = inputData.getContentAsText();
        collect(INVOKE_7, "", text, result, DrupalVersion.SIX, DrupalVersion.SEVEN);
        collect(ALTER_7, "_alter", text, result, DrupalVersion.SIX, DrupalVersion.SEVEN);
        collect(INVOKE_8, "", text, result, DrupalVersion.EIGHT);
        collect(ALTER_8, "_alter", text, result, DrupalVersion.EIGHT);
        return result;
      }
    };
  }

  private static void collect(Pattern pattern, String suffix, CharSequence text, Map<DrupalHookIndexDescription, Void> result,
                              DrupalVersion... versions) {
    Matcher matcher = pattern.matcher(text);
    while (matcher.find()) {
      // For the single-group alter patterns, group(1) is set on every match, so group(2), which
      // they lack, is never asked for.
      String name = matcher.group(1) != null ? matcher.group(1) : matcher.group(2);
      for (DrupalVersion version : versions) {
        // The suffix turns drupal_alter('form', $form) into the key form_alter.
        result.put(new DrupalHookIndexDescription(name + suffix, version), null);
      }
    }
  }
}
