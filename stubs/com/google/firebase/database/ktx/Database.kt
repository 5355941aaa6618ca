// Stand-in for the Firebase Realtime Database Kotlin extension Firebase.database: the one
// in-memory database of this process.
package com.google.firebase.database.ktx

import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.ktx.Firebase

val Firebase.database: FirebaseDatabase
    get() = FirebaseDatabase.getInstance()
