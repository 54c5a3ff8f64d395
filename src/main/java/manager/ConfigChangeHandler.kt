package manager

/** Where a request manager sits among the request managers of its screen. */
interface ConfigChangeHandler
