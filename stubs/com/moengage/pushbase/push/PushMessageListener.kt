// Stand-in for MoEngage's com.moengage.pushbase.push.PushMessageListener (MoEngage push SDK, AAR
// only): the class an app extends to customise push handling. Only the constructor is called.
package com.moengage.pushbase.push

open class PushMessageListener
