/*
 * Declares the inserts, updates, bulk delete and two grouped reads on helper_table that
 * HelperDao_Impl carries out. A caller first lists sub-groups with getGroup and then fetches the
 * articles of one of them by name with getSubGroup.
 */
package com.fentero.mybike.repo.local.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.fentero.mybike.models.HelperGroup;
import com.fentero.mybike.models.tables.Helper;

import java.util.List;

@Dao
public interface HelperDao {

    @Insert
    void insertAll(Helper... helpers);

    @Update
    void updateAll(Helper... helpers);

    @Query("delete from helper_table")
    void deleteAll();

    /**
     * One entry per sub-group, in group order.
     */
    @Query("select groupName, subGroupName from helper_table group by groupName, subGroupName order by min(groupSort), min(id)")
    List<HelperGroup> getGroup();

    /**
     * Filters on the sub-group name alone, so the group name is not part of the match.
     */
    @Query("select * from helper_table where subGroupName = :subGroupName order by id")
    List<Helper> getSubGroup(String subGroupName);
}
