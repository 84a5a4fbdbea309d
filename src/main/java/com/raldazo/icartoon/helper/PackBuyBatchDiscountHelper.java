/*
 * Works out a tag text and a type for a comic's purchase screen. It first asks
 * IntelligentPaySystemHelper for the code-3 rule; if free days remain, the result is type 1 with a
 * days text. Only when there are none does it request the comic's batch discount, and from its end
 * day and discount type it picks type 2 with a discount text, or type 0 with an empty string. The
 * pair goes to CallBack on the thread where the last listener runs.
 */
package com.raldazo.icartoon.helper;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.threadpool.FutureListener;
import com.canyinghao.canokhttp.threadpool.Job;
import com.canyinghao.canokhttp.threadpool.ThreadPool;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.BatchDiscountBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.db.IntelligentPayBean;
import com.raldazo.icartoon.utils.Utils;

import okhttp3.Response;

public class PackBuyBatchDiscountHelper {
  /**
   * Created once, under the class lock, on the first getInstance call.
   */
  private static PackBuyBatchDiscountHelper sInstance;

  public static PackBuyBatchDiscountHelper getInstance() {
    if (sInstance == null) {
      synchronized(PackBuyBatchDiscountHelper.class) {
        if (sInstance == null) {
          sInstance = new PackBuyBatchDiscountHelper();
        }
      }
    }

    return sInstance;
  }

  /**
   * type is 0 for no tag, 1 for free-read days and 2 for a batch discount, as set below.
   */
  public interface CallBack {
    void onResult(int type, String string);
  }

  private PackBuyBatchDiscountHelper() {}

  //拉去文案
  public void getTagTypeAndString(final String comic_id, final CallBack callBack) {
    //拼接文案
    IntelligentPaySystemHelper.getInstance().getIntelligentPayBean(3, new FutureListener<IntelligentPayBean>() {
      // Fields of the anonymous listener carry the free-read result into the nested discount
      // callback.
      String mResult;
      int mType;

      @Override
      public void onFutureDone(IntelligentPayBean payBean) {
        if (payBean != null) {
          int left_day = payBean.left_day;
          if (left_day == 1) {
            mResult = App.getInstance().getString(R.string.read_free_chapter_tag_tips2);
            mType = 1;
          } else if (left_day > 1) {
            mResult = App.getInstance().getString(R.string.read_free_chapter_tag_tips1, left_day);
            mType = 1;
          } else {
            mResult = "";
            mType = 0;
          }
        } else {
          mResult = "";
          mType = 0;
        }
        // After the free-read step mResult is empty exactly when mType is 0, so this branch means
        // there are no free days.
        if (TextUtils.isEmpty(mResult) && mType != 1) {
          getBatchDiscountBean(comic_id, new FutureListener<BatchDiscountBean>() {
            @Override
            public void onFutureDone(BatchDiscountBean batchDiscountBean) {
              try {
                // A discount whose act_type is "system" gives no tag.
                if (batchDiscountBean == null || "system".equals(batchDiscountBean.act_type)) {
                  mResult = "";
                  mType = 0;
                } else {
                  int endDay = Utils.getCPDEndDay(batchDiscountBean);
                  // When discount_type is neither 1 nor 2, mType still becomes 2 while mResult
                  // stays the empty string set before.
                  if(endDay==1){
                    if(batchDiscountBean.discount_type==1){
                      // discount_amount is divided by 10 for display, so 85 is shown as "8.5".
                      mResult = App.getInstance().getString(R.string.pack_buy_comic_details_hint2, String.valueOf(batchDiscountBean.discount_amount/10.0d));
                    }else if(batchDiscountBean.discount_type==2){
                      mResult = App.getInstance().getString(R.string.pack_buy_comic_details_hint4);
                    }
                    mType = 2;
                  }else if(endDay>1){
                    if(batchDiscountBean.discount_type==1){
                      mResult = App.getInstance().getString(R.string.pack_buy_comic_details_hint1, String.valueOf(batchDiscountBean.discount_amount/10.0d), String.valueOf(endDay));
                    }else if(batchDiscountBean.discount_type==2){
                      mResult = App.getInstance().getString(R.string.pack_buy_comic_details_hint3, String.valueOf(endDay));
                    }
                    mType = 2;
                  }else{
                    mResult = "";
                    mType = 0;
                  }
                }
              } catch (Throwable e) {
                e.printStackTrace();
              }

              // If comic_id is empty, getBatchDiscountBean returns without calling its listener,
              // so callBack is never reached.
              if (callBack != null) {
                callBack.onResult(mType, mResult);
              }
            }
          });
        } else {
          if (callBack != null) {
            callBack.onResult(mType, mResult);
          }
        }
      }
    });
  }

  public void getBatchDiscountBean(final String cpd_id, FutureListener<BatchDiscountBean> listener) {
    // An empty id returns with no job started and no listener call.
    if (TextUtils.isEmpty(cpd_id)) {
      return;
    }
    ThreadPool.getInstance().submit(new Job<BatchDiscountBean>() {
      @Override
      public BatchDiscountBean run() {
        try {
          // GET getbatchdiscount with comic_id; any failure gives a null result to the listener.
          Response response = CanOkHttp.getInstance()
              .url(Utils.getInterfaceApi("getbatchdiscount"))
              .add("comic_id", cpd_id)
              .setCacheType(0)
              .get()
              .execute();
          String result = dealResponse(response);
          ResultBean bean = Utils.getResultBean(result);
          if (bean != null && bean.status == 0) {
            return JSON.parseObject(bean.data, BatchDiscountBean.class);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        return null;
      }
    }, listener);
  }

  /**
   * Returns the body text of a successful response; a failed one is closed and gives "".
   */
  private String dealResponse(Response response) {
    if (response != null && response.isSuccessful()) {
      try {
        return response.body().string();
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else if (response != null) {
      response.close();
    }
    return "";
  }
}
