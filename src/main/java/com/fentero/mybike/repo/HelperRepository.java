/*
 * Serves grouped help entries from a local DAO and seeds, refreshes or clears them using the fixed
 * data that PrePopulateData.populateBankData supplies; there is no remote side.
 */
package com.fentero.mybike.repo;

import com.fentero.mybike.models.HelperGroup;
import com.fentero.mybike.models.tables.Helper;
import com.fentero.mybike.repo.local.AppDatabase;
import com.fentero.mybike.repo.local.PrePopulateData;
import com.fentero.mybike.repo.local.dao.HelperDao;

import java.util.List;

public class HelperRepository {
    private static HelperRepository repository;
    private HelperDao helperDao;

    /**
     * Returns a fresh instance per call, replacing the stored one.
     */
    public static HelperRepository getInstance(AppDatabase database) {
        repository = new HelperRepository(database);
        return repository;
    }

    private HelperRepository(AppDatabase database) {
        helperDao = database.helperDao();
        repository = this;
    }

    public List<HelperGroup> getAllHelperData(){
        return helperDao.getGroup();
    }

    public List<Helper> getSubGroup(String group){
        return helperDao.getSubGroup(group);
    }

    /**
     * Both insertAll and updateAll pass whatever populateBankData returns; only the DAO operation
     * differs.
     */
    public void insertAll(){
        helperDao.insertAll(PrePopulateData.populateBankData());
    }

    public void updateAll(){
        helperDao.updateAll(PrePopulateData.populateBankData());
    }

    public void delateAll(){
        helperDao.deleteAll();
    }
}
