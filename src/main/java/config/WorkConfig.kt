package config

import threading.ThreadLimit

/** How background work is set up: its worker limit and the client's platform settings. */
class WorkConfig(val workerFactory: ThreadLimit, val clientConfig: ClientConfig)
