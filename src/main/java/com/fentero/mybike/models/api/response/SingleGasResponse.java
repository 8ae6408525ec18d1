package com.fentero.mybike.models.api.response;

/**
 * The answer of getPrice; the app reads none of its fields.
 */
public class SingleGasResponse {

}
