package app.layout

/** What a picker card shows (a day, month or year cell's content). */
interface UiElement
