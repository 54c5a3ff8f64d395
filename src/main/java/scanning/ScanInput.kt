package scanning

/** What starts a scan once the scanner is ready. */
class ScanInput
