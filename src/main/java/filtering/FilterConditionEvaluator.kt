package filtering

/** Evaluates one filter condition ([filterCondition]) of a campaign against tracked attributes. */
class FilterConditionEvaluator(val filterCondition: Any)
