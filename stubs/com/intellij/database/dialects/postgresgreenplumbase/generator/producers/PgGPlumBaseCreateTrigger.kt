// Stand-in for the host IDE's trigger create producer shared by the Postgres-like dialects: a
// trigger on its table, written from its turn, events, called routine and the routine's arguments.
package com.intellij.database.dialects.postgresgreenplumbase.generator.producers

import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.producers.CreateProducer
import com.intellij.database.dialects.base.generator.producers.name
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseTrigger
import com.intellij.database.model.basic.BasicTrigger

/** "create trigger <name> <before|after|instead of> <events> on <table> for each <row|statement> execute procedure <routine>(<arguments>)". */
class PgGPlumBaseCreateTrigger(context: ScriptingContext, element: PgGPlumBaseTrigger) : CreateProducer<PgGPlumBaseTrigger>(context, element) {
  override fun ScriptingContext.NewCodingAdapter.produceHeader() {
    val turn = (element as BasicTrigger).turn.name.lowercase()
    val routine = checkNotNull(element.callRoutineRef) { "a trigger's routine is not set" }
    +"create trigger" + quote(element.name) + turn.substringBeforeLast('_').replace('_', ' ') +
    element.events.sorted().joinToString(" or ") { it.name.lowercase() } + "on" + fqName(element.parent!!) +
    "for each" + turn.substringAfterLast('_') + "execute procedure" + quote(routine) -
    element.callArgs.joinToString(", ", "(", ")")
  }
}
