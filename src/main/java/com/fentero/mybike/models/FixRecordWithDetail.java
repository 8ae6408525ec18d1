/*
 * Pairs one FixRecord with its list of FixDetail rows through two public fields.
 */
package com.fentero.mybike.models;

import com.fentero.mybike.models.tables.FixDetail;
import com.fentero.mybike.models.tables.FixRecord;

import java.util.List;

public class FixRecordWithDetail {
    public FixRecord record;
    public List<FixDetail> details;
}
