package sdkconfig

import region.DataCenterRegion

/**
 * The data center an instance's requests go to: [dataCenter] names it (a [DataCenterRegion]'s
 * name, DATA_CENTER_1 unless set) and [baseUrl] is the address its API answers at, scheme and
 * authority (and a base path, if any). Point [baseUrl] elsewhere (a local server in runs and tests)
 * to send every request there.
 */
class DataCenterConfig(var dataCenter: String = DataCenterRegion.DATA_CENTER_1.name) {
    var baseUrl: String = "https://sdk-01.moengage.com"
}
