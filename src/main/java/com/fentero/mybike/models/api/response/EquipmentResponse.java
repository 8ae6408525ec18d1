package com.fentero.mybike.models.api.response;

import com.fentero.mybike.models.tables.Equipment;
import java.util.List;

/**
 * The equipment list of equipment/load; status "S" means success.
 */
public class EquipmentResponse {

    private String status;

    private List<Equipment> equipments;

    public String getStatus() {
        return status;
    }

    public List<Equipment> getEquipments() {
        return equipments;
    }
}
