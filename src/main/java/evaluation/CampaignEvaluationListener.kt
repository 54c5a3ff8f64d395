package evaluation

/** Told the outcome of a trigger evaluation, for the campaigns it concerned. */
interface CampaignEvaluationListener
