// Stand-in for com.google.firebase.Timestamp (Firebase, AAR only): a point in time as seconds
// since the epoch and the nanoseconds within that second.
package com.google.firebase

class Timestamp(val seconds: Long, val nanoseconds: Int)
