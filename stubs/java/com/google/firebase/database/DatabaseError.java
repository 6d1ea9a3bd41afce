// Stand-in for the Firebase Realtime Database error: given to onCancelled when the document can't be read.
package com.google.firebase.database;

public class DatabaseError {

    private final String message;
    private final Throwable cause;

    DatabaseError(String message, Throwable cause) {
        this.message = message;
        this.cause = cause;
    }

    public DatabaseException toException() {
        return new DatabaseException("Firebase Database error: " + message, cause);
    }
}
