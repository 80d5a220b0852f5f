package com.assistant.app.net.http;

/**
 * Result of one HttpClient request, delivered on the main thread. Callers override the pair they
 * use: a parsed reply goes to onSuccess and onResponse, a failed request (no connection, an HTTP
 * error status or an unreadable body) to onFailure and onError.
 */
public abstract class ResponseCallback<T> {

    public void onSuccess(T result) {
    }

    public void onResponse(T result) {
    }

    public void onFailure(Exception e) {
    }

    public void onError(Exception e) {
    }
}
