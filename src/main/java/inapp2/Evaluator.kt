package inapp2

/** The in-app controller, under the name its trigger matching logs it by (it matches tracked events against the events and attributes a trigger waits for). */
typealias Evaluator = InAppController
