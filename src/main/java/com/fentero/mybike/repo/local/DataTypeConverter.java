package com.fentero.mybike.repo.local;

import androidx.room.TypeConverter;

import com.fentero.mybike.models.YearTypeBean;
import com.fentero.mybike.utils.GsonUtil;

import java.util.Date;

// Custom Converters Class
public class DataTypeConverter {
    // Method to convert the dateTime to long so we can store in the database
    @TypeConverter
    public long covertDateToLong(Date date) {
        // -1 marks a null Date. A real Date whose getTime() is -1 would therefore come back as
        // null.
        if (date == null) {
            return -1;
        }
        return date.getTime();
    }

    // Method to convert the Long version of the dateTime created above to Date
    @TypeConverter
    public Date covertLongToDate(long time) {
        // Only the -1 sentinel maps back to null. Every other value, including 0, becomes a Date.
        if (time == -1) {
            return null;
        }
        return new Date(time);
    }

    @TypeConverter
    public String yearTypeBeanToString(YearTypeBean bean) {
        // A null bean is stored as SQL NULL rather than as JSON text.
        if (bean == null) {
            return null;
        }
        return GsonUtil.toString(bean);
    }
}
