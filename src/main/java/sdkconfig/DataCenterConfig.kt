package sdkconfig

import region.DataCenterRegion

/**
 * The data center an instance's requests go to: [dataCenter] names it (a [DataCenterRegion]'s
 * name, DATA_CENTER_1 unless set), [baseUrl] is the address its API answers at and [authorityUrl]
 * the address of the authority service, scheme and authority (and a base path, if any). The system
 * properties "sdk.baseUrl" and "sdk.authorityUrl" set them for a run (the build points them at this
 * machine); a test points an instance's at its own local server.
 */
class DataCenterConfig(var dataCenter: String = DataCenterRegion.DATA_CENTER_1.name) {
    var baseUrl: String = System.getProperty("sdk.baseUrl") ?: "https://sdk-01.moengage.com"

    var authorityUrl: String = System.getProperty("sdk.authorityUrl") ?: "https://o84pey3p61.execute-api.us-east-1.amazonaws.com"
}
