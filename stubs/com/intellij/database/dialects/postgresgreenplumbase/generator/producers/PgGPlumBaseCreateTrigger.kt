// Stand-in for the host IDE's trigger create producer shared by the Postgres-like dialects: a
// trigger on its table, written from its turn, events (an update of its columns), condition, called
// routine and the routine's arguments.
package com.intellij.database.dialects.postgresgreenplumbase.generator.producers

import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.producers.CreateProducer
import com.intellij.database.dialects.base.generator.producers.name
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseTrigger
import com.intellij.database.model.TrigEvent
import com.intellij.database.model.basic.BasicColumniation
import com.intellij.database.model.basic.BasicTrigger

/**
 * "create trigger <name> <before|after|instead of> <events> on <table> for each <row|statement>
 * [when (<condition>)] execute procedure <routine>(<arguments>)", an update event written "update of <columns>".
 */
class PgGPlumBaseCreateTrigger(context: ScriptingContext, element: PgGPlumBaseTrigger) : CreateProducer<PgGPlumBaseTrigger>(context, element) {
  override fun ScriptingContext.NewCodingAdapter.produceHeader() {
    val trigger = element as BasicTrigger
    val turn = trigger.turn.name.lowercase()
    val routine = checkNotNull(element.callRoutineRef) { "a trigger's routine is not set" }
    val columns = (element as BasicColumniation).colNames
    +"create trigger" + quote(element.name) + turn.substringBeforeLast('_').replace('_', ' ') +
    trigger.events.sorted().joinToString(" or ") {
      it.name.lowercase() + if (it == TrigEvent.UPDATE && columns.isNotEmpty()) columns.joinToString(", ", " of ") { c -> quote(c) } else ""
    } + "on" + fqName(element.parent!!) + "for each" + turn.substringAfterLast('_') + trigger.condition?.let { "when ($it)" } +
    "execute procedure" + quote(routine) -
    element.callArgs.joinToString(", ", "(", ")")
  }
}
