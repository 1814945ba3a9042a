package com.obralix.calculator.data.models.event

/** Posted on the EventBus when a note found by the note search is picked: open that day. */
class EventNote(val date: Long)
