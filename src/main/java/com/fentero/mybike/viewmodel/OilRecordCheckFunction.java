/*
 * Adapts a model method to RxJava's Function3: it holds five values fixed at construction and, on
 * apply, passes them with the three combined inputs to the model's
 * _lambda$checkInsertion$3$OilRecordDetailViewModel, returning that method's result.
 */
package com.fentero.mybike.viewmodel;

import com.fentero.mybike.models.tables.OilRecord;

import io.reactivex.functions.Function3;

import java.util.List;

public final class OilRecordCheckFunction implements Function3 {
   private final OilRecordDetailViewModel model;
   private final long firstLong;
   private final long secondLong;
   private final String firstText;
   private final OilRecord record;
   private final String secondText;

   public OilRecordCheckFunction(OilRecordDetailViewModel model, long firstLong, long secondLong, String firstText, OilRecord record, String secondText) {
      this.model = model;
      this.firstLong = firstLong;
      this.secondLong = secondLong;
      this.firstText = firstText;
      this.record = record;
      this.secondText = secondText;
   }

   @Override
   public final Object apply(Object first, Object second, Object third) throws Exception {
      // The casts fix the input order: two Lists, then a String. An input of another type throws
      // ClassCastException inside the stream.
      return this.model._lambda$checkInsertion$3$OilRecordDetailViewModel(this.firstLong, this.secondLong, this.firstText, this.record, this.secondText, (List)first, (List)second, (String)third);
   }
}
