package inapp2

/** Matches enriched events against the events and attributes a trigger waits for. */
class Evaluator
