package app.util;

/** Which barcode model ran: the bundled (thick) one or the one from Play services (thin). */
public enum ModelType {
    TYPE_THICK,
    TYPE_THIN
}
