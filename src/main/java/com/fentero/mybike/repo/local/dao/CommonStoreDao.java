/*
 * Room DAO for common_store_table: fetch one store by id, delete all rows or one by id, insert one
 * and get its row id, and list every row sorted by id.
 */
package com.fentero.mybike.repo.local.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.fentero.mybike.models.tables.CommonStore;

import java.util.List;

@Dao
public interface CommonStoreDao {

    @Query("select * from common_store_table where id = :id")
    CommonStore selectCommonStore(long id);

    @Query("delete from common_store_table")
    void delete();

    @Query("delete from common_store_table where id = :id")
    int deleteCommonStoreWithId(long id);

    @Insert
    long insertCommonStore(CommonStore commonStore);

    @Query("select * from common_store_table order by id")
    List<CommonStore> getCommonStore();
}
