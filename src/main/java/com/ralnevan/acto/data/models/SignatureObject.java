/*
 * Holds whether a signature exists, read by Gson from signature_exists into signatureCompleted.
 */
package com.ralnevan.acto.data.models;

import com.google.gson.annotations.SerializedName;

public class SignatureObject {
    @SerializedName("signature_exists")
    public boolean signatureCompleted;

    public SignatureObject(){}

    public boolean isSignatureCompleted() {
        return signatureCompleted;
    }
}
