/*
 * Holds a response's error and message text; only message has a getter.
 */
package com.ralnevan.acto.data.models;

public class ResponseMessage {

    String error;
    String message;

    public ResponseMessage(){}

    public String getMessage(){
        return message;
    }
}
