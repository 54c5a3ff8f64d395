// Stands in for Firebase transport's com.google.android.datatransport.cct.CctBackendFactory
// (transport-backend-cct AAR): the factory the backend registry instantiates by class name.
package com.google.android.datatransport.cct

open class CctBackendFactory
