/*
 * Adapts a model callback to RxJava's Consumer by holding a model, a Context and eleven further
 * values fixed at construction, then passing all of them, with each emitted response, to the
 * model's _lambda$updateCustomNotice$6$CustomNoticeModel. The constructor only stores the values.
 * accept is the only other method, so the values passed on never change between emissions.
 */
package com.fentero.mybike.viewmodel;

import android.content.Context;

import com.fentero.mybike.models.api.response.BaseResponse;

import io.reactivex.functions.Consumer;

public final class CustomNoticeUpdateConsumer implements Consumer {
   private final CustomNoticeModel model;
   private final Context context;
   private final long longValue;
   private final String firstText;
   private final String secondText;
   private final int firstNumber;
   private final String thirdText;
   private final String fourthText;
   private final String fifthText;
   private final int secondNumber;
   private final int thirdNumber;
   private final String sixthText;
   private final boolean flag;

   public CustomNoticeUpdateConsumer(CustomNoticeModel model, Context context, long longValue, String firstText, String secondText, int firstNumber, String thirdText, String fourthText, String fifthText, int secondNumber, int thirdNumber, String sixthText, boolean flag) {
      this.model = model;
      this.context = context;
      this.longValue = longValue;
      this.firstText = firstText;
      this.secondText = secondText;
      this.firstNumber = firstNumber;
      this.thirdText = thirdText;
      this.fourthText = fourthText;
      this.fifthText = fifthText;
      this.secondNumber = secondNumber;
      this.thirdNumber = thirdNumber;
      this.sixthText = sixthText;
      this.flag = flag;
   }

   @Override
   public final void accept(Object response) throws Exception {
      // The emitted item is cast to BaseResponse before the call, so an item of any other type
      // makes accept throw ClassCastException to the RxJava chain instead of reaching the model.
      this.model
         ._lambda$updateCustomNotice$6$CustomNoticeModel(this.context, this.longValue, this.firstText, this.secondText, this.firstNumber, this.thirdText, this.fourthText, this.fifthText, this.secondNumber, this.thirdNumber, this.sixthText, this.flag, (BaseResponse)response);
   }
}
