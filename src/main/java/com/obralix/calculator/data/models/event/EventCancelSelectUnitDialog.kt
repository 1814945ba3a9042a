package com.obralix.calculator.data.models.event

import com.obralix.calculator.data.models.unit_convert.CategoryUnit

/** Posted on EventBus when the unit list of a category is closed without a pick. */
class EventCancelSelectUnitDialog(val categoryUnit: CategoryUnit)
