/*
 * Declares an empty class with no fields or methods, so its instances carry no data.
 */
package com.fentero.mybike.models.tables;

public class WashDetail {
}
