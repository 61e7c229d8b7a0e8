/*
 * Declares an empty model with no fields, methods or behaviour.
 */
package com.ralnevan.acto.data.models;

public class MessageDetailsModel {

}
