/*
 * Pairs one UpgradeRecord with its list of UpgradeDetail rows through two public fields.
 */
package com.fentero.mybike.models;

import com.fentero.mybike.models.tables.UpgradeDetail;
import com.fentero.mybike.models.tables.UpgradeRecord;

import java.util.List;

public class UpgradeRecordWithDetail {
    public UpgradeRecord record;
    public List<UpgradeDetail> details;
}
