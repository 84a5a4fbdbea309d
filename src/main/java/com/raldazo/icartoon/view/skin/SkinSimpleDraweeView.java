/*
 * Fresco drawee view that gives itself 6dp rounded corners at construction on Iym and Kmh
 * platforms, unless rounding is already set. The view tag picks the style: no tag means rounding
 * with a white overlay, the tag "book" means rounding without an overlay, and any other tag leaves
 * the view square. On Kmh this applies only inside an Activity whose local class name lacks
 * "novel".
 */
package com.raldazo.icartoon.view.skin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.PlatformBean;

public class SkinSimpleDraweeView extends SimpleDraweeView {

    public SkinSimpleDraweeView(Context context) {
        this(context, null);
    }

    public SkinSimpleDraweeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinSimpleDraweeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        try {
            if(PlatformBean.isIym()){
                // Rounding that is already configured, for example from layout attributes, is left
                // untouched.
                if(getHierarchy().getRoundingParams() == null){
                    Object roundingFlag = getTag();
                    if(null == roundingFlag){
                        // The 6dp radius is converted to pixels for the device density, and all
                        // four corners use it.
                        int corner = PhoneHelper.getInstance().dp2Px(6.0F);
                        // The overlay color paints the corner areas white instead of clipping the
                        // image itself.
                        getHierarchy().setRoundingParams(new RoundingParams().setOverlayColor(Color.WHITE).setCornersRadii(corner, corner, corner, corner));
                    }else if("book".equals(roundingFlag)){
                        int corner = PhoneHelper.getInstance().dp2Px(6.0F);
                        getHierarchy().setRoundingParams(new RoundingParams().setCornersRadii(corner, corner, corner, corner));
                    }
                }
            }else if(PlatformBean.isKmh()){
                // Non-Activity contexts skip rounding entirely on Kmh.
                if(context instanceof Activity){
                    String clsName = ((Activity)context).getLocalClassName();
                    if(!TextUtils.isEmpty(clsName) && clsName.contains("novel")){
                        // Images on novel screens stay square.
                        return;
                    }
                    if(getHierarchy().getRoundingParams() == null){
                        Object roundingFlag = getTag();
                        if(null == roundingFlag){
                            int corner = PhoneHelper.getInstance().dp2Px(6.0F);
                            getHierarchy().setRoundingParams(new RoundingParams().setOverlayColor(Color.WHITE).setCornersRadii(corner, corner, corner, corner));
                        }else if("book".equals(roundingFlag)){
                            int corner = PhoneHelper.getInstance().dp2Px(6.0F);
                            getHierarchy().setRoundingParams(new RoundingParams().setCornersRadii(corner, corner, corner, corner));
                        }
                    }
                }
            }
        }catch (Throwable e){
            // Any exception or error from the platform checks or hierarchy calls is only printed,
            // so the constructor still completes.
            e.printStackTrace();
        }
    }
}
