/*
 * Declares the queries on product_table: a bulk insert and clear, a distinct brand list, and
 * lookups that return products, or single text columns, by name and brand or through the
 * vehicle_table row with a given id.
 */
package com.fentero.mybike.repo.local.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.fentero.mybike.models.tables.Products;

import java.util.List;

@Dao
public interface ProductDao {

    @Insert
    void insertOne(Products products);

    @Query("delete from product_table")
    void deleteAll();

    @Query("select brand from product_table group by brand order by brand")
    List<String> getBrands();

    @Query("select * from product_table where brand = :brand order by id")
    List<Products> getProductByBrand(String brand);

    @Query("select yearTypeBeansString from product_table where name = :prdName and brand = :prdBrand")
    String getProductAvgFuel(String prdName, String prdBrand);

    /**
     * Joins on productName against name only, not on brand, so a name shared by several products
     * can match more than one row.
     */
    @Query("select P.yearTypeBeansString from product_table P join vehicle_table V on V.productName = P.name where V.id = :vid")
    String getProductAvgFuel(long vid);

    @Query("select P.avgFuel from product_table P join vehicle_table V on V.productName = P.name where V.id = :vid")
    String getProductAvgFuel2(long vid);

}
