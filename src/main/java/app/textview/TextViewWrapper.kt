package app.textview

import android.widget.TextView

/** Wraps a [view] whose text is read. */
class TextViewWrapper(val view: TextView)
