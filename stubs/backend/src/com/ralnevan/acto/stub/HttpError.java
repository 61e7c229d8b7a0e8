package com.ralnevan.acto.stub;

/**
 * Thrown by a handler to answer with an error status. The body is a JSON object
 * {"name", "message", "code", "status"}, which also reads as the app's ResponseMessage.
 */
public class HttpError extends RuntimeException {

    private static final long serialVersionUID = 1L;

    final int status;

    public HttpError(int status, String message) {
        super(message);
        this.status = status;
    }

    static HttpError badRequest(String message) {
        return new HttpError(400, message);
    }

    static HttpError unauthorized() {
        return new HttpError(401, "Your request was made with invalid credentials.");
    }

    static HttpError forbidden() {
        return new HttpError(403, "You are not allowed to perform this action.");
    }

    static HttpError notFound(String what) {
        return new HttpError(404, what + " not found.");
    }

    static HttpError invalid(String message) {
        return new HttpError(422, message);
    }

    String statusName() {
        switch (status) {
            case 400: return "Bad Request";
            case 401: return "Unauthorized";
            case 403: return "Forbidden";
            case 404: return "Not Found";
            case 405: return "Method Not Allowed";
            case 422: return "Data Validation Failed.";
            default: return "Error";
        }
    }
}
