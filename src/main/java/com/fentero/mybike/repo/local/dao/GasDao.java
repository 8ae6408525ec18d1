/*
 * Declares the reads, inserts and bulk delete on gas_table that GasDao_Impl carries out, one SQL
 * statement per method, so callers depend on this interface rather than on the implementation.
 */
package com.fentero.mybike.repo.local.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.fentero.mybike.models.tables.Gas;

import java.util.List;

@Dao
public interface GasDao {

    @Insert
    void insertAllGas(Gas... gas);

    @Insert
    void insertGas(Gas gas);

    @Query("select * from gas_table where id = :id")
    Gas getSingleGasData(long id);

    @Query("select * from gas_table order by id")
    List<Gas> getAllGas();

    /**
     * Returns how many rows were removed.
     */
    @Query("delete from gas_table")
    int deleteAllGas();

    /**
     * The price of the company's fuel whose type matches the LIKE pattern, or null.
     */
    @Query("select price from gas_table where company = :company and type like :type limit 1")
    String getGasPrice(String company, String type);
}
