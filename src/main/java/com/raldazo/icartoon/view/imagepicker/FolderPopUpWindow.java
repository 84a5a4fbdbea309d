/*
 * Shows a full-width popup that holds a ListView over the caller's adapter. Row clicks go to a
 * listener that can be set after construction. Each dismissal, whether by an outside touch or
 * through onClick, then calls the onDissClick callback passed to the constructor.
 */
package com.raldazo.icartoon.view.imagepicker;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.dialog.BasePopupWindow;

/** 文件夹选择PopUpWindow */
public class FolderPopUpWindow extends BasePopupWindow implements View.OnClickListener {

    private ListView listView;
    private OnItemClickListener onItemClickListener;
    /**
     * Called after every dismissal with a null View.
     */
    private View.OnClickListener onDissClick;
    public FolderPopUpWindow(Context context, BaseAdapter adapter, View.OnClickListener onDissClick) {
        super(context);
        this.onDissClick = onDissClick;
        View view = View.inflate(context, R.layout.pop_image_picker_folder, null);
        listView = (ListView) view.findViewById(R.id.listView);
        listView.setAdapter(adapter);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // Transparent background; together with focusable and outside-touchable, a touch outside
        // the popup dismisses it.
        setBackgroundDrawable(new ColorDrawable(0));
        setAnimationStyle(0);

        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The field is read at click time, so a listener set later still receives clicks;
                // with none set, clicks are ignored.
                if(onItemClickListener !=null){
                    onItemClickListener.onItemClick(parent,view,position,id);
                }
            }
        });

    }

    @Override
    public void dismiss() {
        super.dismiss();
        if(onDissClick !=null){
            // Passes null, so the callback must not use its View argument.
            onDissClick.onClick(null);
        }
    }

    public interface OnItemClickListener{
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    public void setSelection(int index){
        listView.setSelection(index);
    }

    @Override
    public void onClick(View v) {
        // Closing goes through dismiss, so onDissClick fires here too.
        dismiss();
    }
}
