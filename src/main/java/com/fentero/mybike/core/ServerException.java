/*
 * Unchecked exception that carries a numeric code and a message in public fields.
 */
package com.fentero.mybike.core;

public class ServerException extends RuntimeException {

    public String message;
    public int code;

    public ServerException(int code) {
        this.code = code;
        this.message = "XXXXX";
    }

    /**
     * This constructor leaves code at its default of 0.
     */
    public ServerException(String message) {
        super();
        this.message = message;
    }
}
