package moduleinstall

import gmsclient.ServiceClient

/** A client of the module install service. */
class ModuleInstallServiceClient(private val proxy: ModuleInstallServiceProxy) : ServiceClient {
    override fun service(): Any = proxy
}
