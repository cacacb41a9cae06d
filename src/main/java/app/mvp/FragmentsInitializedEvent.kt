package app.mvp

import app.events.Event
import java.util.UUID

/**
 * Event posted by [ToolbarFragment] when a fragment's view is created or its hidden state changes.
 */
class FragmentsInitializedEvent(
  id: String = UUID.randomUUID().toString()
) : Event() {

  /**
   * Equality and hash depend only on this id. A default id is random, so default-built events
   * never equal each other.
   */
  private val id: String = id

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FragmentsInitializedEvent) return false
    if (id != other.id) return false
    return true
  }

  override fun hashCode(): Int {
    return id.hashCode()
  }

  override fun toString(): String {
    return "FrgamentsInitializedEvent(id=$id)"
  }
}
