package com.ralnevan.acto.data.models;

/**
 * Answer of the user status endpoint. The app only passes it on through a LiveData that no screen
 * reads, so none of its fields are mapped.
 */
public class UserStatus {
}
