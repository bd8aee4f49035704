/*
 * Unchecked failure carrying the text that resolveFallbackMessage shows; DataTransformers and
 * StatusTransformers throw it for failed or empty envelopes.
 */
package com.sybetor.electrombile.api.exception;

public final class ApiException extends RuntimeException {

    private final String errorMessage;

    public ApiException(String errorMessage) {
        super(errorMessage);
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

}
