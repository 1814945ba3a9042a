package com.obralix.calculator.data.models.event

import com.obralix.calculator.data.models.unit_convert.Unit

/** Posted on EventBus when a unit or currency is picked in a unit list. */
class EventSelectUnit(val unit: Unit)
