package selection

/** A piece of content a selection can cover. */
interface Selectable
