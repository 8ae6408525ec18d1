/*
 * Declares the queries on the user table. Every update has no WHERE clause and so changes all
 * rows, returning the number of rows it changed.
 */
package com.fentero.mybike.repo.local.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.fentero.mybike.models.tables.User;

import java.util.List;

@Dao
public interface UserDao {

    @Insert
    void insert(User user);

    @Query("delete from user")
    void delete();

    @Query("select * from user")
    List<User> getUser();

    @Query("update user set email=:mail")
    int updateMail(String mail);

    @Query("update user set birth=:birth")
    int updateBirth(String birth);

    @Query("update user set nickname=:nickName")
    int updateNickName(String nickName);

    @Query("update user set fullname=:name")
    int updateName(String name);

    /**
     * Reads isImgUpdated from the table. With several rows, only the first row's value is
     * returned.
     */
    @Query("select isImgUpdated from user")
    boolean getImgUpdated();

    @Query("update user set isImgUpdated=:imgUpdated")
    int setImgUpdated(boolean imgUpdated);
}
