package androidx.core.widget

/** Marks a class whose instances hand out values by type; it asks nothing of them. */
interface g_2
