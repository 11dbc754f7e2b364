// Stand-in for the host IDE's owner-aware producer mixin: a producer of an element that has an
// owner writes, after the element's create statement, the statement that gives it to its owner.
package com.intellij.database.dialects.postgresbase.generator.producers

import com.intellij.database.dialects.base.generator.producers.ElementProducer
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner

interface PgBaseOwnerAwareProducer

/** Writes "alter <object type> <qualified name> owner to <role>" when the element has an owner. */
fun <P> P.produceOwner() where P : ElementProducer<*>, P : PgBaseOwnerAwareProducer {
  val owner = (element as? PgBaseObjectWithOwner)?.ownerRef ?: return
  statement { +"alter" + getObjectType() + fqName() + "owner to" + quote(owner) }
}
