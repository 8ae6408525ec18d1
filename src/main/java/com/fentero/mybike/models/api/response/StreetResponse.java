package com.fentero.mybike.models.api.response;

import java.io.Serializable;
import java.util.List;

/**
 * The streets of a district, from address/get_street.
 */
public class StreetResponse {

    private List<Street> streets;

    public List<Street> getStreets() {
        return streets;
    }

    /**
     * One street of a district.
     */
    public static class Street implements Serializable {

        private int id;

        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
