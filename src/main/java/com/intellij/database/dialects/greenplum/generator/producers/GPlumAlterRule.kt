package com.intellij.database.dialects.greenplum.generator.producers

import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.producers.AlterProducerBase
import com.intellij.database.dialects.base.generator.producers.name
import com.intellij.database.dialects.greenplum.model.GPlumRule
import com.intellij.database.model.ElementAlteration

/**
 * A rule is renamed on its table: "alter rule r on t rename to r2"; a changed rule is dropped and
 * created again.
 */
class GPlumAlterRule(
  context: ScriptingContext,
  alteration: ElementAlteration<GPlumRule>,
) : AlterProducerBase<GPlumRule>(context, alteration) {

  /**
   * The old name comes from the source, the new one from the element.
   */
  override fun produceRename() = statement {
    +"alter rule" + quote(source.name) + "on" + fqName(element.likeStoredTable!!) + "rename to" + quote(element.name)
  }
}
