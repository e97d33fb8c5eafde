/*
 * Finds where an offset falls in the SQL formatter block tree and chooses the indent for a new
 * line there. findEnclosingBlocks descends from the root to the pair of blocks on either side of
 * the offset. adjustEnclosingBlocks may lift the left block of such a pair to a node on its
 * last-child chain whose parent's tail is unformed.
 */
package com.intellij.sql.formatter

import com.intellij.psi.codeStyle.lineIndent.LineIndentProvider
import com.intellij.sql.formatter.model.AdjacentBlocks
import com.intellij.sql.formatter.model.SqlBlock
import com.intellij.sql.formatter.model.SqlCommentBlock
import com.intellij.sql.formatter.model.SqlFlowBlock
import com.intellij.sql.formatter.model.SqlIdentifierBlock
import com.intellij.sql.formatter.model.SqlLeafBlock
import com.intellij.sql.formatter.model.SqlLiteralBlock
import com.intellij.sql.formatter.model.SqlRealRootBlock
import com.intellij.sql.formatter.model.SqlRootBlock

import java.util.Collections

/**
 * Literals and quoted identifiers get an empty indent, comments compute their own from the pair,
 * and other leaves are left unadjusted.
 */
internal fun getLineIndentInsideLeaf(blocks: AdjacentBlocks, caretOffset: Int): String? {
  return when(val b = blocks.block1) {
    is SqlLiteralBlock -> ""
    is SqlIdentifierBlock -> if (b.quoted) "" else LineIndentProvider.DO_NOT_ADJUST
    is SqlCommentBlock -> b.getNewLineIndent(blocks)
    else -> LineIndentProvider.DO_NOT_ADJUST
  }
}


internal fun findEnclosingBlocks(block: SqlBlock, offset: Int): AdjacentBlocks {
  if (block is SqlRealRootBlock) return findEnclosingBlocks(block.nestedBlock, offset)

  val r = block.range
  if (offset <= r.startOffset) return AdjacentBlocks(null, block)
  if (offset >= r.endOffset) return AdjacentBlocks(block, null)

  if (block is SqlLeafBlock) return AdjacentBlocks(block, block)

  // Children are built lazily, so grow has to run before nestedBlocks is read.
  block.grow()
  val children = block.nestedBlocks
  when (val n = children.size) {
    0 -> return AdjacentBlocks(block, block)
    else -> {
      val b0 = children[0]
      val r0 = b0.range
      if (offset <= r0.startOffset) return AdjacentBlocks(null, b0)
      if (offset < r0.endOffset) return findEnclosingBlocks(b0, offset)

      for (i in 1 until n) {
        val b_i = children[i]
        val ri = b_i.range
        if (offset <= ri.startOffset) return AdjacentBlocks(children[i - 1], b_i)
        if (offset < ri.endOffset) return findEnclosingBlocks(b_i, offset)
      }

      // The offset sits in a gap after the last child but before the parent's end, e.g. children
      // ending at 20 in a block spanning 0 to 25, with offset 22.
      if (offset < block.range.endOffset) return AdjacentBlocks(children.last(), null)
      return AdjacentBlocks(block, block)
    }
  }
}

internal fun adjustEnclosingBlocks(blocks: AdjacentBlocks): AdjacentBlocks {
  val block1 = blocks.block1 ?: return blocks
  val b1 = block1
  if (b1 is SqlLeafBlock) return blocks
  val tails = collectTails(b1)
  // Walks upward from the deepest tail; at the first parent whose tail is not formed, its child
  // becomes the left block with nothing on the right.
  for (i in tails.size - 1 downTo 1) {
    val b = tails[i]
    if (!tails[i - 1].tailFormed()) return AdjacentBlocks(b, null)
  }
  return blocks
}

private fun collectTails(block: SqlBlock): List<SqlBlock> {
  return when (block) {
    is SqlLeafBlock -> Collections.singletonList(block)
    else -> {
      val tails = mutableListOf<SqlBlock>()
      var b: SqlBlock? = block
      while (b != null) {
        b.grow()
        tails.add(b)
        b = when(b) {
          is SqlFlowBlock -> b.getLastNestedSqlBlock()
          is SqlRootBlock -> b.nestedBlock
          else -> null
        }
      }
      tails
    }
  }
}
