/*
 * Create producer for Greenplum tables. `register` sends column, key, foreign key and check
 * children to this table's own operation, and sends rules, triggers and indices to the root
 * operation as separate statements. `produceElementList` then writes each of the table's own child
 * operations as one clause of the element list. The footer here writes only a foreign table's
 * server and options, and the local table's producer overrides it.
 */
package com.intellij.database.dialects.greenplum.generator.producers

import com.intellij.database.dialects.base.generator.BaseCreateGenerator
import com.intellij.database.dialects.base.generator.Operation
import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.producers.CreateLikeTable
import com.intellij.database.dialects.greenplum.generator.GPlumScriptGeneratorHelper
import com.intellij.database.dialects.greenplum.model.GPlumForeignTable
import com.intellij.database.dialects.greenplum.model.GPlumTable
import com.intellij.database.dialects.postgresbase.generator.producers.PgBaseOwnerAwareProducer
import com.intellij.database.model.ObjectKind

open class GPlumCreateTable<T : GPlumTable>(
  context: ScriptingContext,
  element: T,
) : CreateLikeTable<T>(context, element), PgBaseOwnerAwareProducer {

  override fun getObjectType(): String = GPlumScriptGeneratorHelper.getTableTerm(element)

  override fun register(generator: BaseCreateGenerator, root: Operation): Operation {
    val operation = super.register(generator, root)
    // Columns and constraints are written in the element list; rules, triggers and indices as
    // statements of their own. Partitions are left to the local table's footer.
    element.getDasChildren(null).forEach {
      when (it.kind) {
        ObjectKind.COLUMN, ObjectKind.KEY, ObjectKind.FOREIGN_KEY, ObjectKind.CHECK -> generator.prepareElement(it, operation)
        ObjectKind.RULE, ObjectKind.TRIGGER, ObjectKind.INDEX -> generator.prepareElement(it, root)
        else -> Unit
      }
    }
    return operation
  }

  override fun produceElementList() {
    processOperationsNoDeps { operation ->
      sqlClause {
        produceChild(operation)
      }
    }
  }

  override fun shouldProduceChildren(): Boolean = true

  /** A foreign table's server and options, e.g. "server s options (format 'csv')". */
  override fun produceFooter() {
    // A table that is not a foreign table gets no footer from this class.
    val table = element as? GPlumForeignTable ?: return
    sqlClause {
      table.server?.let { +"server" + quote(it.name) }
      // An empty option list writes no options clause. Each option is split at its first '=' only,
      // so "format=csv" gives the quoted name followed by the value as a string. An option with no
      // '=' is written as it stands.
      if (table.options.isNotEmpty()) {
        (+"options (" - table.options.joinToString { option ->
          option.split('=', limit = 2).let { if (it.size == 2) quote(it[0]) + " " + it[1].sqlString else option }
        }) - ")"
      }
    }
  }
}
