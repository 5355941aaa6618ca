// Stand-in for the Firebase Realtime Database class DatabaseError: the in-memory tree never
// cancels a listener, so none is ever created.
package com.google.firebase.database;

public final class DatabaseError {
    private DatabaseError() {
    }
}
