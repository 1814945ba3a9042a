package com.obralix.calculator.data.models.event

/** What the screens hear on EventBus: the toolbar's menu actions (posted by MainActivity) and their own signals. */
enum class Event {
    ACTION_SHARE,
    ACTION_SHOW_HISTORY,
    ACTION_SHOW_GENERAL_HISTORY,
    ACTION_SHOW_CALCULATION_FORMULA,
    CLEAR_ALL_EDITTEXT,
    GPA_SORT,
    GPA_RESET,
    LOAN_RESET,
    SAVINGS_RESET,
    REFRESH_CURRENCY,
    CHANGE_MODE_CONVERT_UNIT,
    WORLD_TIME_EDIT,
    WORLD_TIME_SORT,
    CHANGE_TIME,
    STOP_CONVERT_EDITED_WORLD_TIME,
    BACK_FROM_LOAN_DETAIL,
    RECALCULATE_OVULATION,
    REINIT_OVULATION_FRAGMENT,
    UPDATE_NOTE_EVENT_DATA
}
